/*
 * Renders one order line in a lazy list: given an index, it reads that entry from items and draws
 * it as a full-width OrderItemElement.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galtevik.ezaby.core.compose.ui.order.OrderItemElement
import com.galtevik.ezaby.feature.user.order.domain.model.OrderItem

class OrderItemsContent(private val items: List<OrderItem>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        OrderItemElement(
            modifier = Modifier.fillMaxWidth(),
            item = item
        )
    }
}
