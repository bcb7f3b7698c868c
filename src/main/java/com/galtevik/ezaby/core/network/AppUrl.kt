/*
 * Relative endpoint paths for company settings, the FCM token update, delivery checks and pickup
 * branch lookup; the caller fills each {id} segment.
 */
package com.galtevik.ezaby.core.network

internal object AppUrl {
    const val settingUrl = "company/{id}"
    const val updateFcm = "users/updateUserFCM"
    const val checkDeliveryPointUrl = "company/available-delivery"
    const val pickupBranchesByLocationUrl = "company/pickup-locations"
    const val PickupBranchesByAreaUrl = "company/stores/area/{id}"
    const val areaSearchUrl = "company/location-search"
}
