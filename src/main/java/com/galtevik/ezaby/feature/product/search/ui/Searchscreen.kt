/*
 * Renders the product search body from the state held in SearchViewModel, choosing among three
 * views by the current query and search state. With a blank query it shows recent and popular
 * search sections, whose taps open the product list for that keyword. With a query it shows
 * loading placeholders, then either a clickable result list or SearchNoResult. SearchNoResult asks
 * the view model for new-arrival products, shows them with a button that jumps to categories, and
 * sends product actions to a shared ProductMainViewModel.
 */
package com.galtevik.ezaby.feature.product.search.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.product.ProductMainViewModel
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.product.productdetails.ui.RelatedProductSection
import com.galtevik.ezaby.feature.product.search.SearchViewModel
import com.galtevik.ezaby.feature.product.search.domain.model.AutoCompleteSearch
import com.galtevik.ezaby.feature.product.search.ui.state.SearchUiEvent

/**
 * Reads the view model's header, recent, popular and result state during composition, so any
 * change to that state redraws the matching branch.
 */
@Composable
fun SearchScreen(
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel
) {
    // The cast throws ClassCastException if the view's context is not an Activity; the Activity is
    // needed to start ProductActivity from the taps below.
    val context = LocalView.current.context as Activity
    // Keyed on the Activity, so both fetches run once when the screen enters composition, recent
    // first and then popular, and not again on recomposition unless the Activity changes.
    LaunchedEffect(context) {
        viewModel.onUiEvent(SearchUiEvent.FetchRecentSearch)
        viewModel.onUiEvent(SearchUiEvent.FetchPopularSearch)
    }


    Column(
        modifier
    ) {
        // isBlank treats whitespace-only input as empty, so a query of "   " still shows history
        // and popular searches rather than results.
        if (viewModel.headerUiState.query.isBlank()) {
            // Tapping a history entry searches that keyword directly, wrapped in an
            // AutoCompleteSearch built with 0.0 and 0 for its other two values; removal passes the
            // entry's position back to the view model.
            SearchHistorySection(
                modifier = Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                    .fillMaxWidth()
                    .heightIn(max = 3000.dp),
                viewModel.uiRecentState,
                search = { keyword ->
                    ProductActivity.openProductList(
                        context, AutoCompleteSearch(
                            keyword,
                            0.0,
                            0
                        )
                    )
                },
                removeAction = { position ->
                    viewModel.onUiEvent(SearchUiEvent.RemoveRecentQuery(position))
                })
            SearchPopularSection(
                modifier = Modifier
                    .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                    .fillMaxWidth()
                    .heightIn(max = 3000.dp),
                viewModel.uiPopularState,
                onSearch = { keyword ->
                    ProductActivity.openProductList(
                        context, AutoCompleteSearch(
                            keyword,
                            0.0,
                            0
                        )
                    )
                })
        } else {
            // Loading is checked before the result, so a stale result list stays hidden while a
            // new query is loading.
            if (viewModel.uiState.isLoading) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(14.dp)
                ) {
                    // Five placeholder rows stand in for results while loading, whatever the
                    // eventual result count.
                    items(5) {
                        SearchResultElementLoading(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp, bottom = 4.dp)
                        )

                    }
                }
            } else {
                // A null result draws nothing under the header; only a non-null list chooses
                // between the no-result view and the list.
                viewModel.uiState.result?.let { list ->
                    if (list.isEmpty()) {
                        SearchNoResult(viewModel)
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize(),
                            contentPadding = PaddingValues(14.dp)
                        ) {
                            // itemsIndexed supplies the index that decides where the dividers go.
                            itemsIndexed(viewModel.uiState.result ?: arrayListOf()) { index, element ->
                                SearchResultElement(
                                    Modifier
                                        .clickable {
                                            // A tapped suggestion is passed unchanged to the
                                            // product list, unlike the history and popular taps,
                                            // which build a new AutoCompleteSearch.
                                            ProductActivity.openProductList(context, element)
                                        }
                                        .fillMaxWidth()
                                        .padding(top = 16.dp, bottom = 16.dp),
                                    element
                                )
                                // Draws dividers only between rows: with 3 results, index 0 and 1
                                // get one, and index 2 does not because size 3 equals 2 + 1.
                                if (viewModel.uiState.result?.size != index + 1) {
                                    HorizontalDivider(
                                        modifier = Modifier.fillMaxWidth(),
                                        thickness = 1.dp, color = typography3Color
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shown when a query returned an empty list. sharedViewModel defaults to the Hilt view model of
 * the nearest ViewModelStoreOwner, so it is shared with other callers in that scope.
 */
@Composable
fun SearchNoResult(
    viewModel: SearchViewModel,
    sharedViewModel: ProductMainViewModel = hiltViewModel()
) {
    val context = LocalView.current.context as Activity
    LaunchedEffect(context) {
        // Fetches new arrivals only when none are held yet, so returning to this view after they
        // have loaded does not request them again.
        if (viewModel.uiFrequentlyProduct.data.isNullOrEmpty()) {
            viewModel.onUiEvent(SearchUiEvent.FetchArrivalProducts)
        }
    }
    // verticalScroll is needed because the image, texts, button and product section together can
    // be taller than the screen.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
    ) {
        Image(
            painterResource(R.drawable.ic_not_found),
            "",
            modifier = Modifier.align(CenterHorizontally),
            contentScale = ContentScale.Inside
        )
        Text(
            stringResource(R.string.apologies),
            modifier = Modifier
                .align(CenterHorizontally)
                .padding(top = 24.dp),
            color = typography3Color,
            fontSize = 24.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Center
        )

        Text(
            stringResource(R.string.search_no_result),
            modifier = Modifier
                .padding(start = 14.dp, top = 8.dp, end = 14.dp)
                .fillMaxWidth(),
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )


        OutLineBtn(
            modifier = Modifier
                .padding(22.dp)
                .fillMaxWidth(),
            title = stringResource(R.string.cart_screen_browse_category_btn)
        ) {
            // Opens the category screen, then finishes this Activity so the search screen is
            // removed from the back stack.
            MainActivity.navigateToCategory(context, true)
            context.finish()
        }


        HorizontalDivider(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp)
                .fillMaxWidth()
                .height(1.dp),
            color = disableBorderColor
        )

        // Reuses the related-products layout, fed by the same uiFrequentlyProduct state that the
        // fetch above fills.
        RelatedProductSection(
            modifier = Modifier
                .padding(top = 14.dp)
                .fillMaxWidth(),
            title = stringResource(R.string.new_arrival_section),
            state = viewModel.uiFrequentlyProduct
        ) {
            // Actions from a product card go to the shared view model, not the search view model.
            sharedViewModel.onProductListAction(it)
        }
    }
}
