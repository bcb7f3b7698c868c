/*
 * Route strings for the checkout flow, where the success route carries a path id and an optional
 * message query argument.
 */
package com.galtevik.ezaby.core.navigation.graph

sealed class DeliveryCheckoutScreens(val route: String) {
    object DeliveryDeliveryCheckoutScreen : DeliveryCheckoutScreens("delivery_checkout")
    object CartScreen : DeliveryCheckoutScreens("cart_route")
    object PaymentScreen : DeliveryCheckoutScreens("payment")
    object PlaceOrderSuccessScreen : DeliveryCheckoutScreens("order/{id}?message={message}") {
        /**
         * Fills the template, so (12, "Done") gives "order/12?message=Done".
         */
        fun buildRoute(id:Int, message: String): String {
            return "order/${id}?message=${message}"
        }
    }
}
