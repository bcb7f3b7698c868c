/*
 * Opens a full-screen image viewer. previewImage puts the URL into an Intent extra under IMAGE_URL
 * and starts the activity, and onCreate reads it back and draws ZoomableImage centred on a black
 * box with a close icon over it. The activity holds no state of its own; zoom and pan live inside
 * ZoomableImage.
 */
package com.galtevik.ezaby.feature.app.image_preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.white

/**
 * Shows one image full screen with pinch zoom; the close icon finishes the activity.
 */
class PreviewActivity : ComponentActivity() {

    companion object {
        /**
         * Shared by previewImage and onCreate; the URL only arrives when both sides use this key.
         */
        const val IMAGE_URL = "IMAGE_URL"

        fun previewImage(context: Context, url: String) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra(IMAGE_URL, url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so ZoomableImage still gets a non-null url.
        val url = intent.getStringExtra(IMAGE_URL) ?: ""

        setContent {
            // Centre alignment puts the image in the middle, and the icon's align(TopEnd)
            // overrides it for the icon alone. In the icon's modifiers the 16dp padding lies
            // outside the circle background and the 3dp padding inside it, so the clickable area
            // is just that circle.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.Center
            ) {
                ZoomableImage(url)

                // zIndex keeps the close icon above the image, which would otherwise cover it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(16.dp)
                        .background(secondaryColor, CircleShape)
                        .padding(3.dp)
                        .align(Alignment.TopEnd)
                        .clickable { finish() }
                        .zIndex(10f),
                    tint = white
                )
            }
        }
    }
}
