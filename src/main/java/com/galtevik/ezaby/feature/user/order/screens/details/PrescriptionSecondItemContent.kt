/*
 * Draws one lazy-list slot by taking the string at the given index and loading it through Glide as
 * the model. The image is a small thumbnail with rounded corners, and a placeholder drawable is
 * shown if the load fails.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.R
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

internal class PrescriptionSecondItemContent(private val items: List<String>) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be inside items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // Sizing comes before clipping, so the 5 dp corners round the 56 by 36 dp box.
        GlideImage(
            model = item,
            contentDescription = "",
            modifier = Modifier
                .size(56.dp, 36.dp)
                .clip(RoundedCornerShape(5.dp)),
            failure = placeholder(R.drawable.placeholder),
        )
    }
}
