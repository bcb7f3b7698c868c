/*
 * Base for activities that forces the app's chosen language and a fixed font scale on every
 * activity, and sets right-to-left layout for Arabic.
 */
package com.galtevik.ezaby.core.base

import android.content.Context
import android.content.res.Configuration
import android.view.View

import androidx.activity.ComponentActivity

import com.yariksoffice.lingver.Lingver

import timber.log.Timber

abstract class BaseActivity : ComponentActivity() {

    override fun attachBaseContext(newBase: Context?) {
        val configuration: Configuration? = newBase?.resources?.configuration
        val newOverrideConfig = Configuration(configuration)

        val displayMetrics = newBase?.resources?.displayMetrics
        Timber.v("densityDpi :%s", displayMetrics?.densityDpi)
        Timber.v("density :%s", displayMetrics?.density)

        // A font scale of 1 ignores the user's system text size, so layouts keep their designed
        // size.
        newOverrideConfig.fontScale = 1f

        Timber.v("current lang :%s", Lingver.getInstance().getLanguage())
        newOverrideConfig.setLocale(Lingver.getInstance().getLocale())
        // This runs before super.attachBaseContext, so the locale and font override is already set
        // when the activity's resources are first built.
        applyOverrideConfiguration(newOverrideConfig)

        super.attachBaseContext(newBase)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Check language and set layout direction
        if (Lingver.getInstance().getLanguage() == "ar") {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }
}
