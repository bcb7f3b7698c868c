/*
 * The two app languages, each with its locale code string.
 */
package com.galtevik.ezaby.feature.main.more.state

enum class LanguageType(val value: String) {
    ARABIC("ar"),
    ENGLISH("en")
}
