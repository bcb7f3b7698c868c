/*
 * Order status snapshot with no id, zero progress and an empty message until copied.
 */
package com.galtevik.ezaby.feature.main.home.ui.state

data class HomeOrderState(
    val isLoading: Boolean = false,
    val id: Int? = null,
    val progress: Float = 0f,
    val message: String = "",
)
