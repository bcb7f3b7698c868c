/*
 * Holds the brand screen's loading flag, loaded brands and last API error; the default brands list
 * is a Compose snapshot list.
 */
package com.galtevik.ezaby.feature.app.brand.ui.state

import androidx.compose.runtime.mutableStateListOf

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand

data class BrandUiState(
    val isLoading: Boolean = false,
    val brands: MutableList<Brand> = mutableStateListOf(),
    val apiError: APIError? = null
)
