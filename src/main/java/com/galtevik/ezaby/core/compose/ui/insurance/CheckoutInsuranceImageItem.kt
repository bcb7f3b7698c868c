/*
 * Draws one insurance image, chosen by index from a fixed list, as a lazy-list item: a 56 by 36 dp
 * Glide thumbnail with 5 dp rounded corners.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceImage
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

private class CheckoutInsuranceImageItem(private val images: List<InsuranceImage>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside images or the lookup throws; a null URL is passed as an empty
        // string, and a failed load shows the placeholder drawable.
        GlideImage(
            model = images[index].image ?: "",
            contentDescription = "",
            modifier = Modifier
                .size(56.dp, 36.dp)
                .clip(RoundedCornerShape(5.dp)),
            failure = placeholder(R.drawable.placeholder)
        )
    }
}
