/*
 * Shows the selected item of data as a large square image with a row of 50dp thumbnails of every
 * item below it. Selection is owned by the caller: selectedIndex comes in, and a thumbnail tap
 * only reports its position through onSelect, so the caller must pass the new index back for the
 * large image and highlight to move.
 */
package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.alt1Color
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.feature.app.image_preview.PreviewActivity
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

/**
 * data must be non-empty and selectedIndex within its bounds, because data[selectedIndex] is read
 * directly.
 */
@Composable
fun ImagePreviewElement(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .background(screenBackground2),
    selectedIndex: Int = 0,
    data: List<Any> = ArrayList(),
    onSelect: (Int) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

        // The view's context is captured here so the click lambda below can start the preview
        // screen.
        val context = LocalView.current.context

        // Models are untyped, so Glide decides how to load each one, but a tap opens the full
        // preview only when the selected item is a String; other models do nothing on click.
        GlideImage(
            model = data[selectedIndex],
            contentDescription = "",
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(0.64f)
                .aspectRatio(1f)
                .background(white, RoundedCornerShape(30.dp))
                .clickable { if (data[selectedIndex] is String) PreviewActivity.previewImage(context, data[selectedIndex] as String) }
            ,
            contentScale = ContentScale.Inside,
            loading = placeholder(R.drawable.placeholder)
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Only the thumbnail whose position equals selectedIndex gets the alt1Color border;
            // with selectedIndex 2, the third thumbnail is highlighted and all others use
            // disableBorderColor.
            items(data.size) { pos ->
                GlideImage(
                    model = data[pos],
                    contentDescription = "",
                    modifier = Modifier
                        .padding(8.dp)
                        .size(50.dp)
                        .border(
                            2.dp,
                            if (pos == selectedIndex) alt1Color else disableBorderColor,
                            RoundedCornerShape(12.dp)
                        )
                        .clickable { onSelect(pos) },
                    contentScale = ContentScale.Inside,
                    loading = placeholder(R.drawable.placeholder)
                )
            }
        }
    }
}
