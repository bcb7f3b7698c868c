/*
 * Sealed set of cart navigation outcomes; only the verify case carries data, a code and a phone
 * string.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens.state

sealed class CartLogicEvent {
    object MoveToCheckOUT : CartLogicEvent()
    object MoveToAuth : CartLogicEvent()
    data class MoveToVerify(val code: String, val phone: String) : CartLogicEvent()
}
