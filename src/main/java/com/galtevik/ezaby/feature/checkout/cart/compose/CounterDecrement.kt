/*
 * A callable that passes count minus step to the change function; for example, count 2.0 with step
 * 0.5 gives 1.5.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

private class CounterDecrement(
    private val change: (Double) -> Unit,
    private val count: Double,
    private val step: Double,
) : () -> Unit {

    override fun invoke() {
        change(count - step)
    }
}
