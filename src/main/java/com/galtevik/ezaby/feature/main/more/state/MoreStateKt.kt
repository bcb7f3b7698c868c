/*
 * Maps each language to the string resource used for its display name.
 */
package com.galtevik.ezaby.feature.main.more.state

import com.galtevik.ezaby.R

fun LanguageType.getLanguageRes(): Int {
    return when (this) {
        LanguageType.ARABIC -> R.string.more_screen_language_arabic
        LanguageType.ENGLISH -> R.string.more_screen_language_english
    }
}
