/*
 * Defines the route string for the single checkout prescription screen.
 */
package com.galtevik.ezaby.core.navigation.graph

sealed class PrescriptionCheckOutScreens(val route: String) {
    object PrescriptionScreen : PrescriptionCheckOutScreens("checkout/prescription")
}
