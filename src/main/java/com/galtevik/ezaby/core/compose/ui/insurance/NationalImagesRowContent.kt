/*
 * Fills a lazy row with one profile's national-ID images, each a 56 by 36 dp rounded Glide
 * thumbnail that opens a full-screen preview when tapped. Invoking the object with a LazyListScope
 * adds one item per image, reading profile.nationalImages at that moment. The captured context is
 * passed to PreviewActivity on each tap.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.feature.app.image_preview.PreviewActivity
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

private class NationalImagesRowContent(
    private val profile: InsuranceProfile,
    private val context: Context,
) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null list adds no items. For an image with a null URL, the empty-string model shows
        // the placeholder if the load fails, and the click handler skips the preview because it
        // runs only for a non-null URL.
        scope.items(items = profile.nationalImages ?: listOf()) { image ->
            GlideImage(
                model = image.image ?: "",
                contentDescription = "",
                modifier = Modifier
                    .size(56.dp, 36.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .clickable { image.image?.let { PreviewActivity.previewImage(context, it) } },
                failure = placeholder(R.drawable.placeholder)
            )
        }
    }
}
