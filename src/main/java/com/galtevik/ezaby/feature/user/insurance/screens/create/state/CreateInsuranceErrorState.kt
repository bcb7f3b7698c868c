/*
 * Groups six separate ErrorState values for an insurance-creation screen, each defaulting to a
 * freshly constructed ErrorState.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create.state

import com.galtevik.ezaby.core.compose.state.ErrorState

/**
 * As a data class, copy() can replace one entry's ErrorState while keeping the other five
 * unchanged.
 */
data class CreateInsuranceErrorState(
    val nameErrorState: ErrorState = ErrorState(),
    val otherErrorState: ErrorState = ErrorState(),
    val providerErrorState: ErrorState = ErrorState(),
    val nationalErrorState: ErrorState = ErrorState(),
    val cardsErrorState: ErrorState = ErrorState(),
    val uploadErrorState: ErrorState = ErrorState(),
)
