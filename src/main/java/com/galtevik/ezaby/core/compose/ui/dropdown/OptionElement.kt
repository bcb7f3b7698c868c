/*
 * Immutable option with an id, a title and a selection flag that defaults to unselected.
 */
package com.galtevik.ezaby.core.compose.ui.dropdown

data class OptionElement(
    val id: Int,
    val title: String,
    val isSelected: Boolean = false
)
