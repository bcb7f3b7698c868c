/*
 * Product source kinds, each with a string value such as brands or search; FAVOURITE's value is
 * spelled favorites.
 */
package com.galtevik.ezaby.feature.product.domain.model

enum class ProductSourceType(val value: String) {
    BRAND("brands"),
    CATEGORY("categories"),
    SLIDER("sliders"),
    SECTION("sections"),
    OFFER("offers"),
    FAVOURITE("favorites"),
    SEARCH("search")
}
