/*
 * Picks a Material 3 color scheme, sets the status bar to match the light screen background, and
 * then wraps the content in MaterialTheme with this package's typography.
 */
package com.galtevik.ezaby.core.compose.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Both fixed schemes reuse primaryColor as the tertiary color.
 */
private val DarkColorScheme = darkColorScheme(
    primary = primaryColor,
    secondary = secondaryColor,
    tertiary = primaryColor
)

private val LightColorScheme = lightColorScheme(
    primary = primaryColor,
    secondary = secondaryColor,
    tertiary = primaryColor
)

@Composable
fun EzabyPharmacyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // On Android 12 (API 31) and above, dynamicColor uses the system's dynamic colors, so the
        // custom schemes below apply only on older devices or when dynamicColor is false.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // In edit mode, such as a layout preview, the window setup is skipped, so the Activity cast
    // below does not run there.
    if (!view.isInEditMode) {
        // This runs after every successful composition, keeping the window's status bar settings
        // applied.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = screenBackground.toArgb()
            // Light status bars keep the status bar icons dark against the light screenBackground,
            // and this is set even when darkTheme is true.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
