/*
 * Shows the user's orders in a pull-to-refresh lazy list driven by OrderListViewModel, reading
 * uiState and orderProgressUiState and sending every action back through onUiEvent. The screen
 * sends RefreshOrderView on entry and on pull, and LoadOrders when the list's bottom is reached.
 * Tapping an order opens its details route. Reorder sends ReorderAction, and the resulting success
 * flag shows a toast, sends DismissToast and moves to the cart. While there are no orders and
 * loading is on, shimmer placeholders fill the list.
 */
package com.galtevik.ezaby.feature.user.order.screens.list

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.OnBottomReached
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.core.compose.ui.order.MultiColorLinearProgress
import com.galtevik.ezaby.core.compose.ui.order.OrderItemListElement
import com.galtevik.ezaby.core.navigation.graph.OrderScreens
import com.galtevik.ezaby.core.utils.extention.moveToCart
import com.galtevik.ezaby.feature.user.order.screens.list.state.OrderListEvent
import com.valentinilk.shimmer.shimmer

@Composable
fun OrderListScreen(
    navController: NavController,
    viewModel: OrderListViewModel
) {
    val lazyListState = rememberLazyListState()

    // Keyed on the view's context, so the refresh runs when the screen enters composition and
    // reruns only if that context changes.
    LaunchedEffect(LocalView.current.context) {
        viewModel.onUiEvent(OrderListEvent.RefreshOrderView)
    }

    // The non-empty check means LoadOrders is sent only when rows are already shown, not while
    // orders is null or empty during the first refresh.
    lazyListState.OnBottomReached {
        if (viewModel.uiState.orders?.isNotEmpty() == true)
            viewModel.onUiEvent(OrderListEvent.LoadOrders)
    }

    if (viewModel.uiState.screenLoading) {
        LoadingDialog()
    }

    // An Activity is needed both as the toast's context and as the receiver of moveToCart.
    val activity = LocalView.current.context as Activity
    // The effect restarts whenever showReorderSuccess changes but acts only when it is true. It
    // sends DismissToast before leaving for the cart.
    LaunchedEffect(viewModel.uiState.showReorderSuccess) {
        if (viewModel.uiState.showReorderSuccess) {
            Toast.makeText(activity, R.string.re_order_message, Toast.LENGTH_LONG).show()
            viewModel.onUiEvent(OrderListEvent.DismissToast)
            activity.moveToCart()
        }
    }

    // Pulling sends the same RefreshOrderView event as the initial load, and isRefreshing decides
    // how long the spinner stays visible.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = viewModel.uiState.isRefreshing,
        onRefresh = { viewModel.onUiEvent(OrderListEvent.RefreshOrderView) }
    )

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        // A zIndex of 50 draws the indicator above the LazyColumn, which is declared after it and
        // would otherwise cover it.
        PullRefreshIndicator(
            refreshing = viewModel.uiState.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(50f)
        )

        // pullRefresh sits on the list, so the drag gesture is read from the scrolling content
        // itself.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .pullRefresh(pullRefreshState),
            state = lazyListState,
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {

            // A null list and an empty list are treated alike. If loading is also off, the list
            // renders no items at all.
            if (viewModel.uiState.orders?.isNotEmpty() == true) {
                item {
                    // The progress item is always emitted first but stays empty unless
                    // orderProgressUiState has an id.
                    if (viewModel.orderProgressUiState.id != null)
                        viewModel.orderProgressUiState.run {
                            MultiColorLinearProgress(
                                modifier = Modifier
                                    .padding(10.dp)
                                    .fillMaxWidth()
                                    .height(32.dp),
                                progress = progress,
                                message = stringResource(
                                    R.string.home_screen_order_status,
                                    message
                                )
                            )
                        }
                }

                // The fallback list only satisfies the nullable type, because this branch already
                // checked that orders is non-empty.
                items(items = viewModel.uiState.orders ?: arrayListOf(), itemContent = { order ->
                    OrderItemListElement(
                        modifier = Modifier.fillMaxWidth(),
                        order = order,
                        reOrder = {
                            viewModel.onUiEvent(OrderListEvent.ReorderAction(order))
                        }) {
                        // The trailing lambda is the row's click handler, building the details
                        // route from the order's id.
                        navController.navigate(OrderScreens.OrderDetailsScreen.buildRoute(order.id))
                    }
                })


            } else if (viewModel.uiState.isLoading) {
                // A fixed count of five placeholders fills the screen while the first load runs.
                items(5, itemContent = {
                    OrderListLoadingItem()
                })
            }
        }
    }


}

@Composable
fun OrderListLoadingItem() {
    // With an aspect ratio of 3.5, a 350dp-wide card is 100dp tall, roughly matching a real order
    // row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3.5f)
            .background(screenBackground4, shape = RoundedCornerShape(20.dp))
            .shimmer()
    ) {
        Column {
            // Three identical half-width rounded bars stand in for lines of text inside the
            // placeholder card.
            Canvas(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(.5f),
                onDraw = {
                    drawRoundRect(
                        color = screenBackground,
                        cornerRadius = CornerRadius(15f, 15f)
                    )
                })
            Canvas(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(.5f),
                onDraw = {
                    drawRoundRect(
                        color = screenBackground,
                        cornerRadius = CornerRadius(15f, 15f)
                    )
                })
            Canvas(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(.5f),
                onDraw = {
                    drawRoundRect(
                        color = screenBackground,
                        cornerRadius = CornerRadius(15f, 15f)
                    )
                })
        }
    }
}
