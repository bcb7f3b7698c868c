/*
 * Destinations the language screen may send the user to next.
 */
package com.galtevik.ezaby.feature.splash.screens.language

enum class LanguageNavigation {
    HOME, PICK_POINT
}
