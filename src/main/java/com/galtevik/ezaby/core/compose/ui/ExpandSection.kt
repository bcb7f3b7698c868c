/*
 * Draws a collapsible card made of a header row, which holds a title and an arrow icon, with
 * caller-supplied content below it. The content is shown only while the card is expanded. One
 * remembered boolean sets the arrow drawable, the container color, the elevation and whether the
 * content is composed. Tapping the arrow flips that boolean and recomposes the card, and
 * animateContentSize smooths the resulting change in height.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color

@Composable
fun ExpandSectionUi(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    // Starts collapsed. The state is held only inside this composable, so callers cannot open or
    // close the section, and it resets if the section leaves composition.
    var isExpanded by remember { mutableStateOf(false) }

    val arrowIcon = if (isExpanded) R.drawable.ic_drowp_down_arrow else R.drawable.ic_arrow_right
    val cardColor = if (isExpanded) screenBackground else screenBackground2

    // animateContentSize is chained after the caller's modifier, so the height change when content
    // appears or disappears is animated. Elevation goes from 0 to 8 dp while open.
    Card(
        modifier = modifier
            .animateContentSize(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = cardColor),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isExpanded) 8.dp else 0.dp),
        border = BorderStroke(1.dp, screenBackground4),
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                color = typography2Color,
                fontSize = 14.sp,
                fontFamily = fontRegular
            )
            // Takes all leftover row width, pushing the arrow to the far end after the title.
            Spacer(modifier = Modifier.weight(1f))
            // Only the icon reacts to taps, not the whole header row.
            Icon(
                painter = painterResource(arrowIcon),
                contentDescription = "",
                modifier = Modifier.clickable {
                    isExpanded = !isExpanded
                },
                tint = typography3Color,
            )
        }
        // While collapsed the content is not composed at all, so state remembered inside it is
        // dropped on each collapse.
        if (isExpanded) {
            content()
        }
    }


}
