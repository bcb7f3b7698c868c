/*
 * Loads an image from any model Glide accepts and draws one composable per request state: an empty
 * centered box on failure, a shimmering placeholder while loading, and the decoded image on
 * success. The load area always fills the width at a 1.3 width-to-height ratio (a 390 dp wide slot
 * becomes 300 dp tall), while the caller's modifier styles only the inner state content.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideSubcomposition
import com.bumptech.glide.integration.compose.RequestState
import com.valentinilk.shimmer.shimmer

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun InitImageAsync(modifier: Modifier = Modifier, img: Any = "", scale: ContentScale = ContentScale.None) {
    GlideSubcomposition(
        model = img,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.3f)
    ) {
        // The subcomposition scope supplies state and painter, and painter is read only in the
        // Success branch.
        when (state) {
            RequestState.Failure -> Box(
                modifier = modifier
                ,
                contentAlignment = Alignment.Center
            ) {
            }

            RequestState.Loading ->
                Box(
                    modifier = modifier
                        .shimmer(),
                    contentAlignment = Alignment.TopStart
                ) { }

            is RequestState.Success -> Image(
                modifier = modifier,
                painter = painter,
                contentDescription = "",
                contentScale = scale
            )
        }
    }
}
