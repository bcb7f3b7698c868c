/*
 * Holds the event name strings that AnalyticsLoggerImpl passes to FirebaseAnalytics.logEvent.
 * Reports show these values, not the constant names, and several values differ from their
 * constants; for example, VIEW_DELIVERY_PAGE is location_page.
 */
package com.galtevik.ezaby.service.logger

object EventKey {
    /**
     * Event names are case sensitive, so the capital H makes this a different event from
     * home_page; slider clicks are logged under it too.
     */
    const val HOME_PAGE = "Home_page"
    const val VIEW_OFFER_PAGE = "offer_page"

    const val VIEW_REGISTRATION = "registration_page"
    const val LOGIN_BY_FACEBOOK = "facebook_registration_page"
    const val LOGIN_BY_GOOGLE = "google_registration_page"
    const val VERIFY_ACCOUNT = "mobile_number_registration_page"

    const val PRODUCT_DETAILS = "product_page"
    const val ADD_TO_CART = "add_to_cart"

    const val VIEW_ALL_CATEGORIES = "categories"
    const val VIEW_CATEGORY = "categorie_name"
    const val VIEW_SECTION_PAGE = "section"

    const val VIEW_FAVOURITE_PAGE = "favorite_page"

    const val VIEW_SEARCH = "search"
    const val VIEW_SEARCH_RESULT = "search_result"

    const val VIEW_DELIVERY_PAGE = "location_page"

    const val PURCHASE = "purchase"

    const val ONLINE_PAYMENT = "Pay_with_card_page"

    const val VIEW_ALL_ADDRESS = "address_page"

    const val VIEW_ALL_INSURANCE_PROVIDER = "insurance_page"

    const val PLACE_ORDER_WITH_INSURANCE = "insurance_order_placed"

    const val DEEP_LINK = "deep_link_clicks"
}
