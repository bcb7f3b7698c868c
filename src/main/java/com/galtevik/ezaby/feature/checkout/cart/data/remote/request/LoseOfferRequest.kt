/*
 * Body for POST cart/lose-offer, which sends id as cartItemId.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.remote.request

import com.google.gson.annotations.SerializedName

data class LoseOfferRequest(
    @SerializedName("cartItemId") val id: Int
)
