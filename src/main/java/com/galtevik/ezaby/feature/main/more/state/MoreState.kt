/*
 * Immutable UI state for the More screen, defaulting to English.
 */
package com.galtevik.ezaby.feature.main.more.state

data class MoreState(
    val isLoading: Boolean = false,
    val hasAccount: Boolean = false,
    val language: LanguageType = LanguageType.ENGLISH,
)
