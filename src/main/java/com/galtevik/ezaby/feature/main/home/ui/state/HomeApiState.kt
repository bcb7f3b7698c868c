/*
 * Six independent Boolean flags, one per named home request, all false until a copy sets one.
 */
package com.galtevik.ezaby.feature.main.home.ui.state

data class HomeApiState(
    val sliderApiCall: Boolean = false,
    val categoryApiCall: Boolean = false,
    val brandApiCall: Boolean = false,
    val insuranceApiCall: Boolean = false,
    val topDealApiCall: Boolean = false,
    val bestSellerApiCall: Boolean = false
)
