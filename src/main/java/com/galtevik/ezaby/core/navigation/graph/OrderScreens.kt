/*
 * Defines the order screens' route strings; the details route has an {id} placeholder that
 * buildRoute fills, so buildRoute(7) gives order/details/7.
 */
package com.galtevik.ezaby.core.navigation.graph

sealed class OrderScreens(val route: String) {
    object OrderListScreen : OrderScreens("order/all")
    object OrderDetailsScreen : OrderScreens("order/details/{id}") {
        fun buildRoute(id: Int) = "order/details/$id"
    }

    object MyPrescriptionScreen : OrderScreens("order/myPrescription")
}
