/*
 * Draws the order's summary as a lazy-list item by passing order.summary to OrderSummary.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galtevik.ezaby.feature.user.order.domain.model.Order

internal class OrderItemsSummaryContent(private val order: Order) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OrderSummary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            summary = order.summary
        )
    }
}
