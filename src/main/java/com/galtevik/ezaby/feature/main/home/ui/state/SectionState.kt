/*
 * Tracks one section's loading flag, its loaded value of type T, and any API error.
 */
package com.galtevik.ezaby.feature.main.home.ui.state

import androidx.compose.runtime.Stable
import com.galtevik.ezaby.core.network.APIError

@Stable
data class SectionState<T>(
    val isLoading: Boolean = false,
    val data: T? = null,
    val errorState: APIError? = null
)
