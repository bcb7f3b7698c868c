/*
 * Writes the language picked in ChoseLanguageActivity into the Setting object. The view whose id
 * is ar_btn yields "ar", and any other view yields "en".
 */
package com.galtevik.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.galtevik.common.model.Setting;
import com.galtevik.elezaby.R;

import d0.b.z_2;

public final class LanguageSaver implements z_2.b {

    @Override
    public final void execute(@NonNull z_2 it) {
        // An existing Setting only has its language updated. When there is none, a new Setting is
        // built with that language and passed to it.c0.
        Setting setting = (Setting) e.c.a.a.a.K(it, it, Setting.class);
        if (setting != null) {
            setting.setLanguage(this.view.getId() != R.id.ar_btn ? "en" : "ar");
        } else {
            setting = new Setting(0, this.view.getId() != R.id.ar_btn ? "en" : "ar", null, null,
                    null, null, null, 124, null);
            it.c0(setting);
        }


    }

    public LanguageSaver(View view) {
        this.view = view;
    }

    public final View view;
}
