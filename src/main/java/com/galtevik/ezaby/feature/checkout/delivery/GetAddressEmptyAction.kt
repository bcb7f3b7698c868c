/*
 * A zero-argument callback object whose invocation has no effect.
 */
package com.galtevik.ezaby.feature.checkout.delivery

object GetAddressEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
