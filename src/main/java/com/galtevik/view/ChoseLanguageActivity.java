/*
 * Lets the user pick the app language. clickView takes the tapped view and passes a LanguageSaver
 * for it, a success callback and a TransactionErrorHandler to realm.Y. On success it moves on to
 * ChoseBrunchActivity and finishes. The window fades in and uses an Explode transition when
 * leaving.
 */
package com.galtevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.galtevik.elezaby.R;

import d0.b.z_2;

import app.shop.common.base.AddressActivityCallback;

import f0.p.b.i;

import org.jetbrains.annotations.NotNull;

public final class ChoseLanguageActivity extends AddressActivityCallback {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_language);


        Fade fade = new Fade();
        Window window = getWindow();
        i.f(window, "window");
        window.setEnterTransition(fade);


        Explode explode = new Explode();
        Window window2 = getWindow();
        i.f(window2, "window");
        window2.setExitTransition(explode);
    }

    public final void clickView(@NotNull View view) {
        i.g(view, "view");

        // The realm from z_2.Z() is closed on both outcomes: in the success callback here, and by
        // TransactionErrorHandler on error.
        z_2 realm = z_2.Z();
        realm.Y(new LanguageSaver(view), new z_2.b.b_2() {
            @Override
            public final void a() {
                realm.close();
                ChoseLanguageActivity.this.startActivity(new Intent(ChoseLanguageActivity.this,
                        ChoseBrunchActivity.class));
                // finish removes this screen, so going back from ChoseBrunchActivity does not
                // return to the language choice.
                ChoseLanguageActivity.this.finish();
            }
        }, new TransactionErrorHandler(realm));
    }

}
