/*
 * A shared zero-argument callback that performs no work when called.
 */
package com.galtevik.ezaby.feature.checkout.delivery

object LoadTimesEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
