/*
 * Renders a horizontal strip of attachment thumbnails, each with a remove icon, a preview icon and
 * an upload progress bar. InsuranceImagesSection lays the list out in a LazyRow and passes each
 * AttachFile, plus the caller's callbacks, to InsuranceImageElement. Removal and preview are not
 * handled here: the element only reports the tapped file or its URL back through the callbacks.
 * Each element also holds its own popup state for a full-screen zoomable view.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.successColor
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.feature.app.image_preview.ZoomableImage
import com.galtevik.ezaby.service.upload.AttachFile
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

/**
 * Draws one attachment tile. The icons and progress bar are aligned to the Box corners and bottom,
 * so they overlap the 9 dp padding around the thumbnail rather than pushing it aside.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun InsuranceImageElement(it: AttachFile, onRemove: (AttachFile) -> Unit, preview: (String) -> Unit) {

    // The flag is remembered per element, so each tile has its own popup. The popup closes on a
    // back press, an outside click or a tap on its close icon.
    var showPopup by remember { mutableStateOf(false) }
    if (showPopup) {
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = { showPopup = false },
            properties = PopupProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            ),
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize(0.8f)
                        .background(Color.Black),
                    contentAlignment = Alignment.Center
                ) {
                    // The high zIndex keeps the close icon drawn above the zoomable image in the
                    // same Box.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(16.dp)
                            .background(secondaryColor, CircleShape)
                            .padding(3.dp)
                            .align(Alignment.TopEnd)
                            .clickable { showPopup = false }
                            .zIndex(10f),
                        tint = white
                    )
                    // A null URL is passed on as an empty string, because ZoomableImage takes a
                    // non-null String.
                    ZoomableImage(it.url ?: "")
                }
            }
        )
    }

    Box(contentAlignment = Alignment.TopStart) {
        // The model may be a null URL. When loading fails, Glide shows the placeholder drawable
        // instead.
        GlideImage(
            model = it.url,
            contentDescription = "",
            modifier = Modifier
                .padding(9.dp)
                .size(92.dp, 60.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.FillWidth,
            failure = placeholder(R.drawable.placeholder)
        )

        // The whole AttachFile is handed back, so the caller decides which list entry to drop.
        Image(
            painterResource(R.drawable.ic_remove_attach), "",
            modifier = Modifier
                .size(18.dp)
                .zIndex(3f)
                .align(Alignment.TopEnd)
                .clickable {
                    onRemove(it)
                },
        )
        // The preview callback fires only when the file has a URL; a tap on a file without one
        // does nothing.
        Image(
            painterResource(R.drawable.ic_preview_attach), "",
            modifier = Modifier
                .size(24.dp)
                .zIndex(3f)
                .align(Alignment.TopStart)
                .clickable { it.url?.let { url -> preview(url) } },
        )
        // The progress is read as a percentage, so a value of 45 becomes a fraction of 0.45. A
        // zIndex of 15 draws the bar above both icons.
        LinearProgressIndicator(
            progress = { it.progress.div(100) },
            modifier = Modifier
                .width(90.dp)
                .clip(RoundedCornerShape(15.dp))
                .align(Alignment.BottomCenter)
                .zIndex(15f),
            color = successColor,
            trackColor = Color.Gray,
        )
    }
}

@Composable
fun InsuranceImagesSection(
    modifier: Modifier,
    data: List<AttachFile>,
    onRemove: (AttachFile) -> Unit,
    onPreview: (String) -> Unit
) {
    // The 14 dp spacing sits between tiles, on top of each tile's own 9 dp padding.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // Items are keyed only by position, so remembered per-tile state, such as the popup flag,
        // follows the index rather than the file when the list changes.
        items(
            count = data.size,
        ) {
            InsuranceImageElement(data[it], onRemove, onPreview)
        }
    }
}
