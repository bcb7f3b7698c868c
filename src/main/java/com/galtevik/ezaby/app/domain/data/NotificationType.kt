/*
 * Maps two kinds of input onto one set of notification targets: the string codes used in push
 * payloads and the source names used in deep links. Both entry points can then be handled the same
 * way.
 */
package com.galtevik.ezaby.app.domain.data

enum class NotificationType(val value: String) {
    PRODUCT("0"),
    BRAND("1"),
    CATEGORY("2"),
    ORDER("3"),
    SLIDER("4"),
    OFFER("5"),
    FAVORITE("6"),
    INSURANCE("7"),
    PRESCRIPTION("8")

}

/**
 * Matches exact codes only, e.g. "3" gives ORDER, while null, "10" or any other text gives null.
 */
fun getNotificationType(type: String?): NotificationType? {
    return when(type){
        NotificationType.PRODUCT.value -> NotificationType.PRODUCT
        NotificationType.BRAND.value -> NotificationType.BRAND
        NotificationType.CATEGORY.value -> NotificationType.CATEGORY
        NotificationType.ORDER.value -> NotificationType.ORDER
        NotificationType.SLIDER.value -> NotificationType.SLIDER
        NotificationType.OFFER.value -> NotificationType.OFFER
        NotificationType.FAVORITE.value -> NotificationType.FAVORITE
        NotificationType.INSURANCE.value -> NotificationType.INSURANCE
        NotificationType.PRESCRIPTION.value -> NotificationType.PRESCRIPTION
        else -> null
    }
}

/**
 * Matching is case-sensitive, so "Product" gives null; the plural "offers" maps to OFFER, and no
 * source name maps to ORDER.
 */
fun getDeeplinkType(source: String?): NotificationType? {
    return when(source){
        "product" -> NotificationType.PRODUCT
        "favorite" -> NotificationType.FAVORITE
        "brand" -> NotificationType.BRAND
        "category" -> NotificationType.CATEGORY
        "offers" -> NotificationType.OFFER
        "prescription" -> NotificationType.PRESCRIPTION
        "insurance" -> NotificationType.INSURANCE
        "slider" -> NotificationType.SLIDER
        else -> null
    }
}
