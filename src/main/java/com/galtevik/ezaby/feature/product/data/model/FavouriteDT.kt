/*
 * Holds the favourite flag read from the JSON key isFavorit, which defaults to false.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.google.gson.annotations.SerializedName

data class FavouriteDT(@SerializedName("isFavorit") val isFavourite: Boolean = false)
