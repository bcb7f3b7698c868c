// Stand-in for the Lingver library (com.yariksoffice:lingver), because that library is not available here.
// Only the members the app calls: init, getInstance, setLocale, getLanguage, getLocale.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class Lingver {

    private static final String PREFS_NAME = "lingver";
    private static final String KEY_LANGUAGE = "language";

    private static Lingver instance;

    private final SharedPreferences prefs;
    private final Application application;
    private Locale locale;

    private Lingver(Application application, String defaultLanguage) {
        this.application = application;
        this.prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.locale = new Locale(prefs.getString(KEY_LANGUAGE, defaultLanguage));
    }

    /** Creates the instance, using the stored language or else defaultLanguage, and applies it to the app. */
    public static Lingver init(Application application, String defaultLanguage) {
        // Here init only applies the locale; the real init also registers callbacks that apply it
        // again to activities and on configuration changes.
        instance = new Lingver(application, defaultLanguage);
        instance.apply(application);
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) throw new IllegalStateException("Lingver is not initialized; call Lingver.init first");
        return instance;
    }

    /** Stores language and switches the default locale and the resources of context and the app to it. */
    public void setLocale(Context context, String language) {
        locale = new Locale(language);
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
        apply(context);
        if (context.getApplicationContext() != context) apply(application);
    }

    public String getLanguage() {
        return locale.getLanguage();
    }

    public Locale getLocale() {
        return locale;
    }

    @SuppressWarnings("deprecation")
    private void apply(Context context) {
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
