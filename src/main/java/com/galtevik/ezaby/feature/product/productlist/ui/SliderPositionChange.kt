/*
 * Stores each range the slider reports into the shared state, which PriceRangeFinish reads when it
 * is invoked.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.runtime.MutableState

private class SliderPositionChange(private val sliderPosition: MutableState<ClosedFloatingPointRange<Float>>) :
    (ClosedFloatingPointRange<Float>) -> Unit {
    override fun invoke(it: ClosedFloatingPointRange<Float>) {
        sliderPosition.value = it
    }
}
