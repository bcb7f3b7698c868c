/*
 * Copies color and then message positionally into ProductFlag, so the argument order matters.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.galtevik.ezaby.feature.product.domain.model.ProductFlag

fun FlagDT.convertToFlag(): ProductFlag {
    return ProductFlag(
            this.color,
            this.message
    )
}
