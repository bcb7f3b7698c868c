/*
 * Renders the map screen's search-result panel from a MapSearchState and reports which address the
 * user taps. HideResult draws nothing; Loading shows the search hint under a shimmer; ShowResult
 * lists each LocationSearch address as a tappable row that passes that item to the action
 * callback. Any other state still draws the bordered panel, but leaves it empty.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.feature.app.branch.domain.model.LocationSearch
import com.galtevik.ezaby.feature.app.branch.pick_point.state.MapSearchState
import com.valentinilk.shimmer.shimmer

/**
 * Holds no state of its own: the caller sets status, and action receives the tapped
 * LocationSearch.
 */
@Composable
fun MapSearchResultUi(
    status: MapSearchState,
    action: (LocationSearch) -> Unit
) {
    if (status !is MapSearchState.HideResult) {
        // Modifier order matters: the first padding sits outside the background and border,
        // leaving a 16dp side margin, and the last padding insets the content inside the border.
        // The 215dp cap keeps a long list scrolling inside the panel, and zIndex 3 draws it above
        // lower-z siblings in the same parent.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .heightIn(max = 215.dp)
                .background(screenBackground2, shape = RoundedCornerShape(15.dp))
                .border(1.dp, typography3Color, RoundedCornerShape(15.dp))
                .padding(16.dp)
                .zIndex(3f),
            contentAlignment = Alignment.Center,
        ) {
            when (status) {
                is MapSearchState.Loading -> {
                    // Fills the panel up to the height cap, and the shimmer animates the hint as a
                    // loading placeholder.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .shimmer(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.map_screen_search_hint),
                            color = typography1Color,
                        )
                    }
                }

                is MapSearchState.ShowResult -> {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Rows have no key, so they are tracked by position. An empty data list
                        // leaves an empty bordered panel.
                        items(status.data) {
                            // Because clickable comes after padding, the 3dp gaps between rows do
                            // not respond to taps. Long addresses are cut to one line ending in an
                            // ellipsis.
                            Text(
                                text = it.address,
                                modifier = Modifier
                                    .padding(top = 3.dp, bottom = 3.dp)
                                    .clickable { action(it) },
                                color = typography2Color,
                                fontFamily = fontRegular,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
