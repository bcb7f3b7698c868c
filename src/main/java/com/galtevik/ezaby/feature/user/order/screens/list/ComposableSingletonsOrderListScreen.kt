package com.galtevik.ezaby.feature.user.order.screens.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * One shared lambda instance, reused on every use of the list.
 */
object ComposableSingletonsOrderListScreen {
    // Placeholder row shown for each item while the order list is loading.
    internal val lambda_1: @Composable LazyItemScope.(Int) -> Unit = {
        OrderListLoadingItem()
    }
}
