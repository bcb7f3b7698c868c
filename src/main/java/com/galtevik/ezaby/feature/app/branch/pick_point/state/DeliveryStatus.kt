/*
 * Closed set of delivery outcomes, whose only case is MoveToHome.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.state

sealed class DeliveryStatus {
    object MoveToHome : DeliveryStatus()
}
