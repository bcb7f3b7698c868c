/*
 * When invoked with no arguments, shares the stored product through the shareProduct extension on
 * the stored Context.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import android.content.Context
import com.galtevik.ezaby.core.utils.extention.shareProduct
import com.galtevik.ezaby.feature.product.domain.model.Product

internal data class ShareProductAction(
    val context: Context,
    val product: Product
) : () -> Unit {
    override fun invoke() {
        context.shareProduct(product)
    }
}
