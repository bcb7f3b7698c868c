/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.galtevik.ezaby.feature.checkout.delivery

object CheckPromoCodeEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
