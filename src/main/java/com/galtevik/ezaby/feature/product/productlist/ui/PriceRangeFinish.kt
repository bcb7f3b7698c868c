/*
 * When invoked, turns the slider's current range into a PriceRange, passing start and endInclusive
 * as its two arguments in that order, so 10f..50f becomes PriceRange(10f, 50f).
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.runtime.MutableState
import com.galtevik.ezaby.feature.product.domain.model.PriceRange

private class PriceRangeFinish(
    private val onFinish: (PriceRange) -> Unit,
    private val sliderPosition: MutableState<ClosedFloatingPointRange<Float>>

) : () -> Unit {
    override fun invoke() {
        onFinish.invoke(
            PriceRange(
                sliderPosition.value.start,
                sliderPosition.value.endInclusive
            )
        )
    }
}
