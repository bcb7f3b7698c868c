/*
 * A stateless zero-argument callback whose invoke body is empty.
 */
package com.galtevik.ezaby.feature.checkout.delivery

object HandleCreateOrderEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
