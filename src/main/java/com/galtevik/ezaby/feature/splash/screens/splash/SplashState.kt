/*
 * Immutable splash screen state: loading flag, optional API error and three flags requesting
 * navigation.
 */
package com.galtevik.ezaby.feature.splash.screens.splash

import com.galtevik.ezaby.core.network.APIError

data class SplashState(
    val isLoading: Boolean = false,
    val apiError: APIError? = null,
    val moveToHome: Boolean = false,
    val moveToLanguage: Boolean = false,
    val moveToPickup: Boolean = false
)
