/*
 * Draws the InsuranceImage at a given index of items as a 56 by 36 dp thumbnail, clipped to 5 dp
 * rounded corners and loaded by Glide.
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
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

class CheckoutElementNestedImageItem(
    val items: List<InsuranceImage>
) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, it: Int) {
        // The index has to be below items.size, since reading beyond the list throws.
        val item = items[it]

        // A null image goes to Glide as an empty string model, and the placeholder drawable
        // replaces any image that fails to load.
        GlideImage(
            model = item.image ?: "",
            contentDescription = "",
            modifier = Modifier
                .size(56.dp, 36.dp)
                .clip(RoundedCornerShape(5.dp)),
            failure = placeholder(R.drawable.placeholder)
        )
    }
}
