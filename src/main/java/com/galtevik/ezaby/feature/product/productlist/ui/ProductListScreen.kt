/*
 * Renders a product list for a given ProductSource with a filter/sort/view-mode header,
 * pull-to-refresh, paging placeholders and an empty-favourites screen. ProductListScreen reads
 * ProductListViewModel's uiState, sortStateUi and filterStateUi, and sends every user intent back
 * as a ProductListUiEvent through onUiEvent. Product taps and other item actions go to
 * ProductMainViewModel instead. Paging is a loop: a bottom-reached callback sends LoadMore, and an
 * effect keyed on uiState.loadMore sends FetchProducts. If the view model raises requiredAuth, the
 * screen launches AuthActivity and fetches again on a successful return.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.OnBottomReached
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.sectionTitleStyle
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.compose.ui.product.ProductNavAction
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.main.navigation.MainScreens
import com.galtevik.ezaby.feature.product.ProductMainViewModel
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.model.ProductSource
import com.galtevik.ezaby.feature.product.domain.model.ProductSourceType
import com.galtevik.ezaby.feature.product.productlist.ProductListViewModel
import com.galtevik.ezaby.feature.product.productlist.ui.event.ProductListUiEvent
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductListScreen(
    navController: NavController,
    viewModel: ProductListViewModel,
    productViewModel: ProductMainViewModel = hiltViewModel(),
    source: ProductSource
) {
    // Passes productViewModel's navLiveData and the nav controller's context to ProductNavAction,
    // so the item actions sent to onProductListAction further down reach that shared navigation
    // path.
    ProductNavAction(navController.context, productViewModel.navLiveData)

    // The indicator's refreshing flag follows uiState.isRefreshing, and a pull gesture only sends
    // RefreshView. The view model decides when refreshing ends.
    val pullRefreshState = rememberPullRefreshState(
        viewModel.uiState.isRefreshing,
        { viewModel.onUiEvent(ProductListUiEvent.RefreshView) })

    // Result callback for the auth screen. It resumes a pending page fetch only if the user signed
    // in (RESULT_OK), a load is still requested and no load is in flight. Cancelling the auth
    // screen leaves the list as it was.
    val authLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && viewModel.uiState.loadMore && !viewModel.uiState.isLoading) {
                viewModel.onUiEvent(ProductListUiEvent.FetchProducts(source))
            }
        }

    LaunchedEffect(viewModel.uiState.requiredAuth) {
        // The flag is cleared before launching so that the effect does not launch AuthActivity a
        // second time when it recomposes with requiredAuth still true.
        if (viewModel.uiState.requiredAuth) {
            viewModel.onUiEvent(ProductListUiEvent.ClearRequiredAuth)
            authLauncher.launch(Intent(navController.context, AuthActivity::class.java))
        }
    }

    // Restarts whenever the source or uiState.loadMore changes. On the first composition it sets
    // the title, with an empty string when source.title is null. It then fetches if loadMore is
    // set and nothing is loading, and this is how LoadMore events turn into FetchProducts calls.
    LaunchedEffect(source, viewModel.uiState.loadMore) {
        viewModel.onUiEvent(ProductListUiEvent.UpdateTitle(source.title ?: ""))
        if (viewModel.uiState.loadMore && !viewModel.uiState.isLoading) {
            viewModel.onUiEvent(ProductListUiEvent.FetchProducts(source))
        }
    }

    // LaunchedEffect compares keys with equals, so cartObserver runs again each time a productList
    // that is not equal to the previous one arrives.
    LaunchedEffect(viewModel.uiState.productList){
        viewModel.cartObserver()
    }

    // Both sheets are composed on every pass, and their visibility lives in showSortView and
    // showFilterView inside the state objects. Each change is sent back whole as a new state copy
    // rather than being applied here.
    SortBottomSheet(
        viewModel.sortStateUi,
        onChangeState = { viewModel.onUiEvent(ProductListUiEvent.SortStateChange(it)) }
    )
    FilterBottomSheet(
        viewModel.filterStateUi,
        onChangeState = { viewModel.onUiEvent(ProductListUiEvent.FilterStateChange(it)) })

    // Both scroll states are remembered even though only one view is shown. Switching between grid
    // and list therefore keeps each view's own scroll position.
    val gridScrollState = rememberLazyGridState()
    val listScrollState = rememberLazyListState()

    // The header is visible only while the active view's first visible item is scrolled less than
    // 10 px. For example, an offset of 9 shows it and 10 hides it. derivedStateOf recomposes only
    // when this boolean flips, not on every scroll pixel.
    val hideBasedOnScroll by remember {
        derivedStateOf {
            if (!viewModel.uiState.isViewList) gridScrollState.firstVisibleItemScrollOffset < 10 else listScrollState.firstVisibleItemScrollOffset < 10
        }
    }

    // Each view gets the same callback. LoadMore is sent only when loadMore is not already set, so
    // hitting the bottom repeatedly does not queue duplicate requests while a page is pending.
    gridScrollState.OnBottomReached {
        if (!viewModel.uiState.loadMore)
            viewModel.onUiEvent(ProductListUiEvent.LoadMore)
    }
    listScrollState.OnBottomReached {
        if (!viewModel.uiState.loadMore)
            viewModel.onUiEvent(ProductListUiEvent.LoadMore)
    }

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        AnimatedVisibility(
            visible = hideBasedOnScroll,
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                FilterActions(modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp), viewModel = viewModel)
                // Appends the count only when it is positive. For example, title "Shoes" with
                // itemsCount 12 shows "Shoes (12)", while a count of 0 shows just "Shoes".
                Text(
                    text = viewModel.uiState.title + if (viewModel.uiState.itemsCount > 0) " (${viewModel.uiState.itemsCount})" else "",
                    modifier = Modifier
                        .padding(start = 14.dp, end = 14.dp)
                        .fillMaxWidth(),
                    style = sectionTitleStyle,
                    textAlign = TextAlign.Start
                )
                // The category chip row appears only when the filter attributes carry a category
                // value.
                viewModel.filterStateUi.attr?.category?.let {
                    LazyRow(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 8.dp, end = 14.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // CategoryRowBuilder returns a LazyRow content lambda, and it is invoked
                        // with this row's scope so that the view model's code adds the row items.
                        viewModel.CategoryRowBuilder(it)(this)
                    }
                }
            }
        }


        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // zIndex 50 keeps the indicator above both product views and above the
            // empty-favourites overlay, whose zIndex is 20.
            PullRefreshIndicator(
                refreshing = viewModel.uiState.isRefreshing,
                pullRefreshState,
                Modifier
                    .align(Alignment.TopCenter)
                    .zIndex(50f)
            )

            // Shown only for the FAVOURITE source once loading has finished with no products. It
            // is composed before the product view but covers it because of its own white
            // background and zIndex.
            if (!viewModel.uiState.isLoading && source.type == ProductSourceType.FAVOURITE && viewModel.uiState.productList.isEmpty()
            ) {
                EmptyFavourite(navController)
            }

            // The two checks on isViewList are mutually exclusive, so exactly one view is
            // composed. The fourth argument, named loadMore in the callee, receives isLoading, so
            // placeholders show while a load is running.
            if (!viewModel.uiState.isViewList) {
                GridProductListView(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState),
                    scrollState = gridScrollState,
                    data = viewModel.uiState.productList,
                    viewModel.uiState.isLoading
                ) { productViewModel.onProductListAction(it) }
            }
            if (viewModel.uiState.isViewList) {
                ListProductListView(
                    modifier = Modifier
                        .padding(14.dp)
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState),
                    scrollState = listScrollState,
                    data = viewModel.uiState.productList,
                    viewModel.uiState.isLoading
                ) { productViewModel.onProductListAction(it) }
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CategoryFilterElement(
    selected: Boolean,
    category: Category,
    onClick: (Category) -> Unit,
) {
    // Selection swaps the colours: an unselected chip has a white fill with a secondaryColor
    // border, and a selected chip is filled with secondaryColor and shows white text. The click
    // sends the whole Category back to the caller.
    Row(
        modifier = Modifier
            .clickable { onClick(category) }
            .wrapContentSize()
            .border(1.dp, secondaryColor, RoundedCornerShape(17.dp))
            .background(if (!selected) white else secondaryColor, RoundedCornerShape(17.dp))
            .padding(start = 10.dp, top = 7.dp, end = 10.dp, bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null image becomes an empty model, and a failed load falls back to
        // R.drawable.placeholder.
        GlideImage(
            model = category.image ?: "",
            contentDescription = category.title,
            modifier = Modifier.size(24.dp),
            failure = placeholder(R.drawable.placeholder)
        )

        // Count suffix keeps a trailing space. For example, title "Bags" with productCount 7 gives
        // "Bags (7) ", and a null productCount gives just "Bags".
        Text(
            text = "${category.title}${category.productCount?.let { " ($it) " } ?: ""}",
            modifier = Modifier.padding(start = 5.dp),
            color = if (selected) white else typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )
    }

}

@Composable
fun ListProductListView(
    modifier: Modifier,
    scrollState: LazyListState,
    data: List<Product>,
    loadMore: Boolean,
    action: (ProductAction) -> Unit
) {
    // Rows are spaced 16 dp apart. The item content builder gets the whole list and the action
    // callback and renders the product at each index.
    LazyColumn(
        modifier = modifier,
        state = scrollState,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(data.size, itemContent = ListItemsContent(data, action))

        // Adds four placeholder rows after the real items while the flag is true, so the list
        // visibly grows at its end during a load.
        if (loadMore)
            items(4, itemContent = `ComposableSingletons$ProductListScreenKt`.listPlaceholderItem)
    }
}

@Composable
fun GridProductListView(
    modifier: Modifier,
    scrollState: LazyGridState,
    data: List<Product>,
    loadMore: Boolean,
    action: (ProductAction) -> Unit
) {
    // Uses a fixed two-column grid with 14 dp outer padding and 16 dp gaps both ways. Four
    // placeholder cells, which fill two grid rows, are appended while the flag is true.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = scrollState,
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(data.size, itemContent = GridItemsContent(data, action))
        if (loadMore)
            items(4, itemContent = `ComposableSingletons$ProductListScreenKt`.gridPlaceholderItem)
    }
}

@Composable
fun FilterActions(
    modifier: Modifier,
    viewModel: ProductListViewModel
) {
    // Lays out three equal-weight buttons separated by 5 dp spacers: filter, sort and the
    // view-mode toggle. The first two turn on the active dot from their state.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        ProductListAction(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    // Tapping sends a copy of the current filter state with showFilterView set to
                    // true, which opens the filter sheet.
                    viewModel.onUiEvent(
                        ProductListUiEvent.FilterStateChange(
                            viewModel.filterStateUi.copy(showFilterView = true)
                        )
                    )
                },
            icon = R.drawable.ic_filter,
            title = stringResource(R.string.product_list_screen_filter),
            active = viewModel.filterStateUi.filterPriceRange != null ||
                    !viewModel.filterStateUi.selectedBrands.isNullOrEmpty() ||
                    !viewModel.filterStateUi.selectedCategory.isNullOrEmpty() ||
                    viewModel.filterStateUi.hasOffer != null
        )
        Spacer(Modifier.padding(5.dp))
        ProductListAction(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    // Tapping sends a copy of the sort state with showSortView set to true. The dot
                    // follows whether a sort option is selected.
                    viewModel.onUiEvent(
                        ProductListUiEvent.SortStateChange(
                            viewModel.sortStateUi.copy(showSortView = true)
                        )
                    )
                },
            icon = R.drawable.ic_sort,
            title = stringResource(R.string.product_list_screen_sortby),
            active = viewModel.sortStateUi.selected != null
        )
        Spacer(Modifier.padding(5.dp))
        ProductListAction(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    // Sends the opposite of the current mode. The icon and label below name the
                    // mode a tap switches to, not the mode currently shown.
                    viewModel.onUiEvent(
                        ProductListUiEvent.ChangeViewOrigination(isList = !viewModel.uiState.isViewList)
                    )
                },
            icon = if (!viewModel.uiState.isViewList) R.drawable.ic_list else R.drawable.ic_grid,
            title = if (!viewModel.uiState.isViewList) stringResource(R.string.product_list_screen_listview) else stringResource(
                R.string.product_list_screen_gridview
            )
        )
    }
}

/**
 * Renders a shadowed rounded chip with an icon and a one-line label that ellipsizes when cut off.
 * The defaults give a filter chip labelled "FILTERS" with no dot.
 */
@Composable
fun ProductListAction(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_filter,
    title: String = "FILTERS",
    active: Boolean = false
) {
    Row(
        modifier = modifier
            .shadow(5.dp, RoundedCornerShape(10.dp))
            .background(screenBackground4, RoundedCornerShape(10.dp))
            .padding(5.dp)
            .zIndex(10f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box {

            // When active, an 8 dp canvas pinned to the icon's top-start corner draws
            // SecondaryOvalDraw over the icon as the indicator dot.
            if (active)
                Canvas(
                    modifier = Modifier
                        .zIndex(6f)
                        .size(8.dp)
                        .align(Alignment.TopStart),
                    onDraw = { SecondaryOvalDraw() }
                )

            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.padding(4.dp),
            )
        }

        Text(
            text = title,
            modifier = Modifier.padding(start = 5.dp),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun EmptyFavourite(
    navController: NavController
) {
    // Fills the whole parent with a white background at zIndex 20, so it hides the empty product
    // view beneath it in the same Box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .zIndex(20f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Takes half the available width and keeps it square through aspectRatio(1f).
        Image(
            painter = painterResource(id = R.drawable.empty_favourite),
            contentDescription = "fav is empty",
            modifier = Modifier
                .fillMaxWidth(.5f)
                .aspectRatio(1f),
        )
        Text(
            text = stringResource(R.string.product_list_screen_favourit_empty_hint),
            modifier = Modifier
                .padding(start = 14.dp, top = 51.dp, end = 14.dp)
                .fillMaxWidth(),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center,
        )
        // The button leaves the favourites list by navigating to the category screen route on the
        // same NavController.
        FillDarkBtn(
            modifier = Modifier
                .padding(22.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.cart_screen_browse_category_btn),
            onClick = {
                navController.navigate(MainScreens.CategoryScreen.route)
            },
        )
    }
}
