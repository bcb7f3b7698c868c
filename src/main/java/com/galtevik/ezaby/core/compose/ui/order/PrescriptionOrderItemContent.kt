/*
 * Renders one entry of a list of image URLs as a small rounded thumbnail loaded through Glide, so
 * a lazy list can call the object with each item's index.
 */
package com.galtevik.ezaby.core.compose.ui.order

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.galtevik.ezaby.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

class PrescriptionOrderItemContent(private val items: List<String>) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within 0 until items.size, or the lookup throws
        // IndexOutOfBoundsException.
        val url = items[index]
        // If Glide cannot load the URL, the placeholder drawable fills the 56 by 36 dp rounded box
        // instead.
        GlideImage(
            model = url,
            contentDescription = "",
            modifier = Modifier
                .size(56.dp, 36.dp)
                .clip(RoundedCornerShape(5.dp)),
            failure = placeholder(R.drawable.placeholder)
        )
    }
}
