/*
 * A shared callback that does nothing when invoked, for actions meant to be inert.
 */
package com.galtevik.ezaby.core.compose.ui.order

internal object OrderItemListNoOpAction : () -> Unit {
    override fun invoke() {}
}
