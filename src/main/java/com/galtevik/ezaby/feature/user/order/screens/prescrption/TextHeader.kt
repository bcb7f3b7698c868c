/*
 * A header row with an optional back arrow before a title. Tapping the arrow sends a back press to
 * the nearest OnBackPressedDispatcher in the composition, so the same back handling runs as for
 * the system back button.
 */
package com.galtevik.ezaby.feature.user.order.screens.prescrption

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.contentTitleStyle
import com.galtevik.ezaby.core.compose.theme.typography1Color

/**
 * List header: the title in the content title style, led by a back arrow when showBack is true.
 */
@Composable
fun TextHeader(
    text: String,
    showBack: Boolean
) {
    // The dispatcher is read once per composition. It is null when no dispatcher owner is
    // provided, and then the arrow still appears but tapping it does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showBack is false, the title starts at the row's leading edge, with no gap in front
        // of it.
        if (showBack) {
            // The arrow is tinted with typography1Color to match the title and has an 8dp gap at
            // its end. The whole image is the click target.
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clickable { backDispatcher?.onBackPressed() },
                colorFilter = ColorFilter.tint(typography1Color)
            )
        }
        // The title is vertically centred with the arrow, because the row uses CenterVertically
        // alignment.
        Text(
            text = text,
            style = contentTitleStyle
        )
    }
}
