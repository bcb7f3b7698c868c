/*
 * Declares the analytics events the app records for screen views and user actions, so callers
 * depend on this interface and not on Firebase. Each method records one event and passes its
 * arguments, such as ids, names or status flags, as event parameters.
 */
package com.galtevik.ezaby.service.logger

interface AnalyticsLogger {
    fun logViewHomePage()
    fun logViewProduct(id: Int, name: String)
    fun logAddToCart(id: Int, name: String)
    /**
     * In the implementation shown, this uses the same event name as logViewHomePage, and only its
     * id parameter sets it apart.
     */
    fun logSliderClicked(id: Int)
    fun logChangeLocation()
    fun logViewFavouritePage()
    fun logViewSection(id: Int, name: String)
    fun logPurchase(total: Double, discount: Double, count: Int)
    fun logSearchView()
    fun logSearchResult(query: String, status: Boolean)
    fun logViewOfferPage()
    fun logViewCategories()
    fun logViewCategory(id: Int, name: String)
    fun logRegister()
    fun logFacebookRegister(status: Boolean)
    fun logGoogleRegister(status: Boolean)
    fun logVerifyAccount(status: Boolean)
    fun logViewAddress()
    fun logPayOnline(id: Int, status: Boolean)
    fun logViewInsuranceProvider()
    fun placeOrderWithInsurance(id: Int)
    fun logDeepLink(url : String)
}
