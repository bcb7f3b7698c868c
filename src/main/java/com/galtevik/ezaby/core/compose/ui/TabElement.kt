/*
 * Draws tab-style selectors: a general row of text tabs and two variants of a two-option delivery
 * or pickup toggle. None of the composables hold state. The caller passes in the current selection
 * and gets taps back through a callback. The highlight only moves once the caller recomposes with
 * the new index or flag.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.screenBackground3
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.typography3Color

/**
 * Shows one Tab per string, and a tap reports that tab's list index. If selectedIndex matches no
 * index (for example 5 with three tabs), no tab is highlighted. An empty list gives an empty row.
 */
@Composable
fun TabElement(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    selectedIndex: Int = 0,
    onSelectedTab: (Int) ->
    Unit){
    // The empty indicator and divider lambdas remove TabRow's default underline and bottom line.
    // Selection is then shown only by the rounded background and the content colour.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        indicator = {},
        divider = {}
    ){
        // With tabs ["A","B","C"] and selectedIndex 1, only "B" gets the screenBackground4 pill
        // and primaryColor. Tapping "C" calls onSelectedTab(2), but "B" stays highlighted until
        // the caller passes 2 back.
        tabs.forEachIndexed { index, s ->
            Tab(selected = selectedIndex == index, onClick = { onSelectedTab(index)},
                modifier = if (selectedIndex == index) Modifier.background(screenBackground4, RoundedCornerShape(15.dp)) else Modifier,
                text = {
                    Text(
                        text = s,
                        fontSize = 14.sp,
                        fontFamily = fontBold
                    )
                },
                selectedContentColor = primaryColor,
                unselectedContentColor = typography3Color
            )
        }
    }
}
/**
 * A two-segment toggle where true means home delivery and false means pharmacy pickup. Only the
 * top corners are rounded, so the strip can sit flush on content below it.
 */
@Composable
fun CurvedDeliveryTabsTabs(modifier: Modifier = Modifier,isDelivery: Boolean = true, onTabChange:(Boolean)->Unit) {
    // Both children use weight(1f), so each segment takes half the row's width.
    Row(
        modifier = modifier.heightIn(min = 30.dp).background(screenBackground3, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Background comes before padding, so the highlight fills the whole cell. Clickable comes
        // after padding, so the tap area is the text inside the 5dp inset. Tapping the segment
        // that is already selected still calls onTabChange(true).
        Text(
            text = stringResource(R.string.pickup_screen_home_delivery),
            modifier = Modifier
                .weight(1f)
                .background(
                    if (isDelivery) screenBackground4 else Color.Transparent,
                    shape = RoundedCornerShape(topStart = 20.dp)
                )
                .padding(5.dp)
                .clickable { onTabChange(true) },
            color = if (isDelivery) primaryColor else typography3Color,
            fontSize = 14.sp,
            fontFamily = if (isDelivery) fontBold else fontRegular,
            textAlign = TextAlign.Center
        )
        // Every condition here is the negation of the delivery segment's, so exactly one of the
        // two segments is highlighted at any time. Only the top-end corner is rounded, matching
        // the row's right edge.
        Text(
            text = stringResource(R.string.pickup_screen_pharmacy_pickup),
            modifier = Modifier
                .weight(1f)
                .background(
                    if (!isDelivery) screenBackground4 else Color.Transparent,
                    shape = RoundedCornerShape(topEnd = 20.dp)
                )
                .padding(5.dp)
                .clickable { onTabChange(false) },
            color = if (!isDelivery) primaryColor else typography3Color,
            fontSize = 14.sp,
            fontFamily = if (!isDelivery) fontBold else fontRegular,
            textAlign = TextAlign.Center
        )
    }
}
/**
 * The same delivery or pickup toggle, drawn as a fully rounded 10dp pill instead of a top-rounded
 * strip.
 */
@Composable
fun FullCurvedDeliveryTabsTabs(
    modifier: Modifier = Modifier,
    isDelivery: Boolean = true,
    onTabChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier
            .heightIn(min = 30.dp)
            .background(screenBackground3, shape = RoundedCornerShape(10.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The rounded start corners, top and bottom, follow the row's left edge, so the highlight
        // does not spill past the pill's outline.
        Text(
            text = stringResource(R.string.pickup_screen_home_delivery),
            modifier = Modifier
                .weight(1f)
                .background(
                    if (isDelivery) screenBackground4 else Color.Transparent,
                    shape = RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
                )
                .padding(5.dp)
                .clickable { onTabChange(true) },
            color = if (isDelivery) primaryColor else typography3Color,
            fontSize = 14.sp,
            fontFamily = if (isDelivery) fontBold else fontRegular,
            textAlign = TextAlign.Center
        )
        // The end corners mirror the left segment, and a tap always reports false, meaning pickup.
        Text(
            text = stringResource(R.string.pickup_screen_pharmacy_pickup),
            modifier = Modifier
                .weight(1f)
                .background(
                    if (!isDelivery) screenBackground4 else Color.Transparent,
                    shape = RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)
                )
                .padding(5.dp)
                .clickable { onTabChange(false) },
            color = if (!isDelivery) primaryColor else typography3Color,
            fontSize = 14.sp,
            fontFamily = if (!isDelivery) fontBold else fontRegular,
            textAlign = TextAlign.Center
        )
    }
}
