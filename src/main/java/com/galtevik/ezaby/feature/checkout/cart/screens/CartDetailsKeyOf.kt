/*
 * Gives the item key for a list index by passing the item at that index to the given function.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens

private class CartDetailsKeyOf(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
