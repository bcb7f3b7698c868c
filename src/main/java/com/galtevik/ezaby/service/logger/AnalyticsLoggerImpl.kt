/*
 * Turns each AnalyticsLogger call into one FirebaseAnalytics.logEvent call, named by an EventKey
 * constant, with the arguments packed into a Bundle. Arguments take one of two paths:
 * ParametersBuilder.param stores them as strings, so ids and flags arrive as text, while direct
 * Bundle put calls keep their Int, Boolean or Double types. Calls without arguments send an empty
 * bundle, whether it comes from ParametersBuilder or from a bare Bundle. The class holds no state
 * beyond the injected FirebaseAnalytics instance, so calls may come in any order.
 */
package com.galtevik.ezaby.service.logger

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import javax.inject.Inject

/**
 * FirebaseAnalytics is supplied through the injected constructor; this class never creates one
 * itself.
 */
class AnalyticsLoggerImpl @Inject constructor(private val analysis: FirebaseAnalytics) :
    AnalyticsLogger {
    override fun logViewHomePage() {
        analysis.logEvent(EventKey.HOME_PAGE, ParametersBuilder().bundle)
    }

    override fun logViewProduct(id: Int, name: String) {
        analysis.logEvent(
            EventKey.PRODUCT_DETAILS,
            ParametersBuilder().apply {
                // The id is converted to text here, so this event's id parameter is a string,
                // while logViewCategory and logViewSection send id as an int.
                param("id", id.toString())
                param("name", name)
            }.bundle
        )
    }

    override fun logAddToCart(id: Int, name: String) {
        analysis.logEvent(
            EventKey.ADD_TO_CART,
            ParametersBuilder().apply {
                param("id", id.toString())
                param("name", name)
            }.bundle
        )
    }

    override fun logViewInsuranceProvider() {
        analysis.logEvent(EventKey.VIEW_ALL_INSURANCE_PROVIDER, Bundle())
    }

    override fun placeOrderWithInsurance(id: Int) {
        analysis.logEvent(
            EventKey.PLACE_ORDER_WITH_INSURANCE,
            ParametersBuilder().apply { param("id", id.toString()) }.bundle
        )
    }

    override fun logDeepLink(url: String) {
        analysis.logEvent(
            EventKey.DEEP_LINK,
            ParametersBuilder().apply { param("url", url) }.bundle
        )
    }

    override fun logViewOfferPage() {
        analysis.logEvent(EventKey.VIEW_OFFER_PAGE, ParametersBuilder().bundle)
    }

    override fun logViewCategories() {
        analysis.logEvent(EventKey.VIEW_ALL_CATEGORIES, Bundle())
    }

    override fun logViewCategory(id: Int, name: String) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putString("name", name)
        analysis.logEvent(EventKey.VIEW_CATEGORY, bundle)
    }

    override fun logRegister() {
        analysis.logEvent(EventKey.VIEW_REGISTRATION, Bundle())
    }

    override fun logFacebookRegister(status: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("status", status)
        analysis.logEvent(EventKey.LOGIN_BY_FACEBOOK, bundle)
    }

    override fun logGoogleRegister(status: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("status", status)
        analysis.logEvent(EventKey.LOGIN_BY_GOOGLE, bundle)
    }

    override fun logVerifyAccount(status: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("status", status)
        analysis.logEvent(EventKey.VERIFY_ACCOUNT, bundle)
    }

    override fun logViewAddress() {
        analysis.logEvent(EventKey.VIEW_ALL_ADDRESS, Bundle())
    }

    override fun logPayOnline(id: Int, status: Boolean) {
        analysis.logEvent(
            EventKey.ONLINE_PAYMENT,
            ParametersBuilder().apply {
                param("id", id.toString())
                // The Boolean becomes the text "true" or "false", unlike the typed boolean status
                // sent by the register, verify and search result events.
                param("status", status.toString())
            }.bundle
        )
    }

    override fun logSearchView() {
        analysis.logEvent(EventKey.VIEW_SEARCH, ParametersBuilder().bundle)
    }

    override fun logSearchResult(query: String, status: Boolean) {
        val bundle = Bundle()
        bundle.putString("query", query)
        // The query and its status go in one event, so each search produces a single record that
        // holds both.
        bundle.putBoolean("status", status)
        analysis.logEvent(EventKey.VIEW_SEARCH_RESULT, bundle)
    }

    override fun logViewSection(id: Int, name: String) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putString("name", name)
        analysis.logEvent(EventKey.VIEW_SECTION_PAGE, bundle)
    }

    override fun logViewFavouritePage() {
        analysis.logEvent(EventKey.VIEW_FAVOURITE_PAGE, ParametersBuilder().bundle)
    }

    override fun logChangeLocation() {
        // A location change is recorded as a view of the location page, not as its own event name.
        analysis.logEvent(EventKey.VIEW_DELIVERY_PAGE, ParametersBuilder().bundle)
    }

    override fun logSliderClicked(id: Int) {
        // This shares the home page event name with logViewHomePage, so a slider click differs
        // only by carrying an id parameter.
        analysis.logEvent(
            EventKey.HOME_PAGE,
            ParametersBuilder().apply { param("id", id.toString()) }.bundle
        )
    }

    override fun logPurchase(total: Double, discount: Double, count: Int) {
        val bundle = Bundle()
        bundle.putDouble("total", total)
        bundle.putDouble("discount", discount)
        // The count is stored under item_count, not count, so reports must read that key.
        bundle.putInt("item_count", count)
        // EventKey.PURCHASE is the same string as Firebase's predefined purchase event name.
        analysis.logEvent(EventKey.PURCHASE, bundle)
    }
}
