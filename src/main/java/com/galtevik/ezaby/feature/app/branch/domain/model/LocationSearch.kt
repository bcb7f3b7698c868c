/*
 * Pairs an address with its coordinates, and unlike Branch both fields are non-null.
 */
package com.galtevik.ezaby.feature.app.branch.domain.model

data class LocationSearch(
    val address: String,
    val coordinates: Coordinate
)
