/*
 * Relative endpoint paths for product lists, details, search, filters, favourites and notify
 * requests. Each {id} is a path segment the caller fills, so productOfCategory with 7 becomes
 * products/category/7.
 */
package com.galtevik.ezaby.core.network

internal object ProductUrl {

    const val allProductOffers = "products/offer/all"
    const val allProductBrands = "products/brand/all"
    /**
     * The {id} is followed by a related segment, so the filled path reads
     * products/offer/3/related.
     */
    const val productsOfOffer = "products/offer/{id}/related"
    /**
     * Uses the plural brands segment, while allProductBrands uses brand.
     */
    const val productsOfBrands = "products/brands/{id}"
    const val productSearch = "products/search"
    const val productOfCategory = "products/category/{id}"
    const val productOfSlider = "products/slider/{id}"
    const val productOfSection = "products/section/{id}"
    const val relatedProductsOfProduct = "products/related/{id}"
    const val frequentlyProductsOfProduct = "products/frequently/{id}"
    const val productDetailsById = "products/{id}"
    /**
     * The search paths all extend the products/search prefix, which productSearch uses on its own.
     */
    const val autoCompleteSearch = "products/search/autocomplete"
    const val searchArrivalProduct = "products/search/Arrival"
    const val filterProductsAttr = "products/filters/attr"
    const val filterProducts = "products/filter"
    const val recentSearch = "products/search/recent"
    const val popularSearch = "products/search/popular"
    const val productNotify = "products/notify"
    const val favouriteProducts = "products/favorites/all"
    const val favouriteAction = "products/favorite"

}
