/*
 * A single shared callback that returns immediately without doing anything.
 */
package com.galtevik.ezaby.feature.checkout.delivery

object GetDeliveryFeesEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
