/*
 * Two Compose sections for a search screen, one listing recent searches and one listing popular
 * searches, each drawn from a QuerySearchState passed in by the caller. When state.isLoading is
 * true, each section shows shimmering placeholders (a header bar and eight chips) instead of its
 * content. Otherwise it shows a header row and a wrapping row of tags built from state.data. Taps
 * are passed to caller-supplied callbacks with the item's query, so these composables keep no
 * state of their own.
 */
package com.galtevik.ezaby.feature.product.search.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.TagElement
import com.galtevik.ezaby.core.compose.ui.TagElementWithRemove
import com.galtevik.ezaby.feature.product.search.ui.state.QuerySearchState
import com.valentinilk.shimmer.shimmer

/**
 * removeAction gets null from the header's clear text and the tapped item's id from a tag's remove
 * action, so the callback has to tell a clear-all request apart from a single removal.
 */
@Composable
fun SearchHistorySection(
    modifier: Modifier = Modifier,
    state: QuerySearchState,
    search: (String) -> Unit,
    removeAction: (uuid: Int?) -> Unit,
) {
    // Only this outer Column gets the caller's modifier; each child starts from a fresh Modifier.
    Column(modifier = modifier) {
        /**
         * search recently header
         *
         * */
        if (state.isLoading) {
            // Placeholder for the header while loading; the 20dp corner radius is half the 40dp
            // height, so the bar's ends are fully rounded.
            Box(
                modifier = Modifier.fillMaxWidth().height(40.dp)
                    .background(
                        color = screenBackground4,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .shimmer()
            )

            // The 8dp top padding keeps the placeholder chips apart from the placeholder bar.
            FlowRow(
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // Always draws eight chips, whatever the size of the data. At 180dp each with 8dp
                // spacing, two chips need 368dp, so on a row narrower than that each chip wraps
                // onto its own line.
                repeat(8) {
                    // The clip uses a 15dp radius, half the 30dp height, so the drawn rectangle
                    // shows as a pill.
                    Canvas(
                        modifier = Modifier
                            .width(180.dp)
                            .height(30.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .shimmer()
                    ) {
                        // drawRect with no size fills the whole Canvas, so the clip alone sets the
                        // visible shape.
                        drawRect(color = screenBackground4)
                    }
                }
            }
        } else {
            Row(modifier = Modifier.fillMaxWidth()) {
                Icon(
                    painter = painterResource(R.drawable.ic_timer),
                    contentDescription = "timers",
                    tint = typography3Color
                )
                Text(
                    text = stringResource(R.string.search_screen_recently),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = typography3Color,
                    fontSize = 14.sp,
                    fontFamily = fontBold
                )
                // The weighted Spacer takes the leftover width and pushes the clear text to the
                // end of the row.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = stringResource(R.string.search_screen_clear),
                    modifier = Modifier.clickable {
                        // Passing null, rather than an item id, is how the clear action reaches
                        // removeAction.
                        removeAction.invoke(null)
                    },
                    color = secondaryColor,
                    fontSize = 14.sp,
                    fontFamily = fontBold
                )
            }

            // The 200dp minimum height holds even when state.data is null or empty, so the section
            // does not collapse.
            FlowRow(
                modifier = Modifier.fillMaxWidth().heightIn(min = 200.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // A null list draws no tags; otherwise tags appear in list order.
                state.data?.forEach {
                    // A tag's remove action sends item.id to removeAction, and tapping the tag
                    // sends item.query to search.
                    TagElementWithRemove(
                        data = it,
                        onRemove = { item ->
                            removeAction.invoke(item.id)
                        },
                        onSearch = { item ->
                            search.invoke(item.query)
                        }
                    )
                }
            }
        }
    }

}

/**
 * Works like the recent-searches section, with the same loading placeholders, but its tags have no
 * remove action and its header has no clear text.
 */
@Composable
fun SearchPopularSection(
    modifier: Modifier = Modifier,
    state: QuerySearchState,
    onSearch: (String) -> Unit,
) {
    Column(modifier = modifier) {
        /**
         * search popular header
         *
         * */
        if (state.isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().height(40.dp)
                    .background(
                        color = screenBackground4,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .shimmer()
            )

            FlowRow(
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                repeat(8) {
                    Canvas(
                        modifier = Modifier
                            .width(180.dp)
                            .height(30.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .shimmer()
                    ) {
                        drawRect(color = screenBackground4)
                    }
                }
            }
        } else {
            Row(modifier = Modifier.fillMaxWidth()) {
                Icon(
                    painter = painterResource(R.drawable.ic_popular),
                    contentDescription = "timers",
                    tint = typography3Color
                )
                Text(
                    text = stringResource(R.string.search_screen_popular),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = typography3Color,
                    fontSize = 14.sp,
                    fontFamily = fontBold
                )
                Spacer(
                    modifier = Modifier.weight(1f)
                )
            }

            // This section keeps a 250dp minimum height, taller than the recent-searches list.
            FlowRow(
                modifier = Modifier.fillMaxWidth().heightIn(min = 250.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // Each popular tag only searches: tapping it passes item.query to onSearch.
                state.data?.forEach {
                    TagElement(
                        data = it,
                        action = { item ->
                            onSearch.invoke(item.query)
                        }
                    )
                }
            }
        }
    }
}
