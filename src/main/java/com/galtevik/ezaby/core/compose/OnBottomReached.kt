package com.galtevik.ezaby.core.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

/**
 * Calls loadMore each time the last item of the list becomes visible (paging). An empty list counts
 * as scrolled to its end, so the first page is asked for too.
 */
@Composable
fun LazyListState.OnBottomReached(loadMore: () -> Unit) {
    val shouldLoadMore = remember(this) {
        derivedStateOf {
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf true
            lastVisibleItem.index == layoutInfo.totalItemsCount - 1
        }
    }
    BottomReachedEffect(shouldLoadMore, loadMore)
}

/**
 * Grid variant of [LazyListState.OnBottomReached].
 */
@Composable
fun LazyGridState.OnBottomReached(loadMore: () -> Unit) {
    val shouldLoadMore = remember(this) {
        derivedStateOf {
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf true
            lastVisibleItem.index == layoutInfo.totalItemsCount - 1
        }
    }
    BottomReachedEffect(shouldLoadMore, loadMore)
}

@Composable
private fun BottomReachedEffect(reached: State<Boolean>, loadMore: () -> Unit) {
    val currentLoadMore = rememberUpdatedState(loadMore)
    // snapshotFlow only emits on change, so loadMore runs once per arrival at the bottom.
    LaunchedEffect(reached) {
        snapshotFlow { reached.value }.collect { if (it) currentLoadMore.value() }
    }
}
