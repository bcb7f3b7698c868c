/*
 * Displays a Glide-loaded image that can be pinched and dragged. scale and offset are remembered
 * Compose state: the gesture detector writes them and graphicsLayer reads them, so each change
 * redraws the layer with the new transform while the layout size stays the same. A failed load
 * shows the placeholder drawable.
 */
package com.galtevik.ezaby.feature.app.image_preview

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import com.galtevik.ezaby.R
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

/**
 * Fills its parent with the image at url; pinch to zoom (1x to 5x) and drag to pan while zoomed.
 */
@Composable
fun ZoomableImage(url: String) {
    // remember keeps the zoom across recompositions only; recreating the activity, as on a
    // configuration change, resets it to 1x.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    GlideImage(
        model = url,
        contentDescription = "",
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Zoom multiplies the current scale and the result is clamped. At 4x a zoom of 1.5
                // would give 6, so it stops at 5; at 1.2 a zoom of 0.5 gives 0.6, which is raised
                // to 1.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale = (scale * zoom).coerceIn(1f, 5f)
                    // Back at 1x the image snaps to the centre again.
                    offset = if (scale == 1f) Offset.Zero else offset + pan
                }
            }
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y
            ),
        contentScale = ContentScale.Fit,
        failure = placeholder(R.drawable.placeholder)
    )
}
