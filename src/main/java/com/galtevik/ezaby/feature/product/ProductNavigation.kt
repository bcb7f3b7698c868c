/*
 * Closed set of product navigation outcomes; only MoveToProduct carries data, a product id.
 */
package com.galtevik.ezaby.feature.product

sealed class ProductNavigation {
    data class MoveToProduct(val id: Int) : ProductNavigation()
    object MoveToAuth : ProductNavigation()
    object Nothing : ProductNavigation()
    object ProductAddedToNotify : ProductNavigation()
}
