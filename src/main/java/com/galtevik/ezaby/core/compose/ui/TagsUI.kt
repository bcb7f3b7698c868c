/*
 * Renders search queries as rounded, elevated card chips that show the query text. One chip
 * reports taps through an optional callback. The other adds a remove icon and sends taps on the
 * card and on the icon to separate callbacks. The removable chip measures its row after layout and
 * feeds that width back as a cap on the text, so a long query is cut to one line with an ellipsis.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.feature.product.search.domain.model.SearchQuery

/**
 * When action is null, a tap on the card does nothing; the text is capped at 300dp but has no line
 * limit, so a long query wraps instead of being cut.
 */
@Composable
fun TagElement(
    modifier: Modifier = Modifier,
    data: SearchQuery,
    action: ((SearchQuery) -> Unit)? = null,
) {
    ElevatedCard(
        onClick = { action?.invoke(data) },
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = screenBackground),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp)
    ) {
        Text(
            text = data.query,
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                .widthIn(max = 300.dp),
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )
    }
}

/**
 * A tap on the card body searches with data, while a tap on the icon's own clickable area removes
 * it.
 */
@Composable
fun TagElementWithRemove(
    modifier: Modifier = Modifier,
    data: SearchQuery,
    onRemove: (SearchQuery) -> Unit,
    onSearch: (SearchQuery) -> Unit
) {
    ElevatedCard(
        onClick = { onSearch.invoke(data) },
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = screenBackground),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp)
    ) {
        // Starts unspecified (no cap) and is set after the Row's first layout, which causes another
        // recomposition.
        var maxWidth by remember { mutableStateOf(Dp.Unspecified) }
        // Needed to turn the measured pixel width, which onGloballyPositioned reports in px, into
        // Dp.
        val density = LocalDensity.current
        // Example: a row measured at 600px with a density of 2.0 is 300dp wide, so the text is
        // capped at 300 - 50 = 250dp.
        Row(
            modifier = Modifier.onGloballyPositioned {
                // Leave room for the remove icon next to the text
                maxWidth = with(density) { it.size.width.toDp() } - 50.dp
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With one line and ellipsis overflow, a query wider than the cap ends in an ellipsis;
            // on the first frame the cap is unspecified, so nothing is cut yet.
            Text(
                text = data.query,
                modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                    .widthIn(max = maxWidth),
                color = typography2Color,
                fontSize = 14.sp,
                fontFamily = fontRegular,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Padding comes before requiredSize and clickable, so only the 18dp icon itself reacts
            // to taps; the 10dp padding around it falls through to the card's onClick.
            Image(
                painter = painterResource(R.drawable.ic_remove_attach),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                    .requiredSize(18.dp)
                    .clickable { onRemove.invoke(data) }
            )
        }
    }
}
