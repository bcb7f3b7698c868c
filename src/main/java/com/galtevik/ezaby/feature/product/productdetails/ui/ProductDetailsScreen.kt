/*
 * Renders the product details page from a ProductDetailsViewModel's state and sends user
 * interactions back either as ProductDetailsUIEvent values or, for general product actions, to the
 * shared ProductMainViewModel. ProductDetailsScreen requests the product whenever id changes and
 * shows the error dialog and the offer-related sheet. It then picks one of a not-found message, a
 * loading placeholder or the loaded layout. The loaded layout stacks a scrolling
 * ProductDetailsBody above a ProductDetailsFooter pinned to the bottom. Both of those read
 * uiState.product with !!, so they rely on the screen composing them only after its non-null
 * check.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.sectionTitleStyle
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.core.compose.ui.product.FavouriteElement
import com.galtevik.ezaby.core.compose.ui.product.ImagePreviewElement
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.compose.ui.product.ProductDescriptionElement
import com.galtevik.ezaby.core.compose.ui.product.ProductDetails
import com.galtevik.ezaby.core.compose.ui.product.ProductDetailsPriceAndOffer
import com.galtevik.ezaby.core.compose.ui.product.ProductDetailsUnit
import com.galtevik.ezaby.core.compose.ui.product.ProductNavAction
import com.galtevik.ezaby.core.utils.extention.getColor
import com.galtevik.ezaby.feature.product.ProductMainViewModel
import com.galtevik.ezaby.feature.product.productdetails.ProductDetailsViewModel
import com.galtevik.ezaby.feature.product.productdetails.state.ProductDetailsUIEvent
import com.galtevik.ezaby.feature.product.productdetails.state.RelatedProductState

@Composable
fun ProductDetailsScreen(
    navController: NavController,
    id: Any,
    viewModel: ProductDetailsViewModel,
    sharedViewModel: ProductMainViewModel = hiltViewModel(),
) {
    ProductNavAction(navController.context, sharedViewModel.navLiveData)

    // Keyed on id, so the fetch runs once per distinct id rather than on every recomposition, and
    // navigating to a different id fetches again.
    LaunchedEffect(key1 = id) {
        viewModel.onUiEvent(ProductDetailsUIEvent.FetchProduct(id))
    }

    // Dismissing sends DismissErrorDialog so the view model can clear apiError; the dialog is
    // passed apiError on every pass.
    ErrorDialog(viewModel.uiState.apiError) {
        viewModel.onUiEvent(ProductDetailsUIEvent.DismissErrorDialog)
    }

    // Composed before the state branch below, so the sheet is present in the not-found, loading
    // and loaded states alike.
    OfferRelatedProductsSheet(
        state = viewModel.uiRelatedOfferProduct,
        search = {
            viewModel.onUiEvent(ProductDetailsUIEvent.UpdateRelatedSearch(it))
        },
        loseOffer = {
            viewModel.onUiEvent(ProductDetailsUIEvent.LoseOffer(it))
        },
        action = {
            when (it) {
                is ProductAction.AddToCart -> {
                    // Adding to cart from the offer sheet goes to this screen's view model as
                    // AddRelatedProductOfOffer, not to the shared handler; every other action from
                    // the sheet goes to sharedViewModel.
                    viewModel.onUiEvent(ProductDetailsUIEvent.AddRelatedProductOfOffer(it))
                }

                else -> {
                    sharedViewModel.onProductListAction(it)
                }
            }
        },
        forceDismiss = { viewModel.onUiEvent(ProductDetailsUIEvent.DismissOfferRelatedDialog) },
        dismissStockError = {
            viewModel.onUiEvent(ProductDetailsUIEvent.DismissStockError)
        },
    )

    // Keyed on the product value, so observeCartItem is called again each time the product
    // instance changes, including the first change from null to the loaded product.
    LaunchedEffect(viewModel.uiState.product) { viewModel.observeCartItem() }

    // Not-found is checked before loading, so it wins even if isLoading is still true.
    if (viewModel.uiState.productNotFound) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(painter = painterResource(R.drawable.ic_not_found), contentDescription = "")
            Text(
                text = stringResource(R.string.not_found),
                color = typography3Color,
                fontSize = 24.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.product_screen_not_found),
                color = typography2Color,
                fontSize = 14.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Center
            )
        }
    } else if (viewModel.uiState.isLoading.not()) {
        // If loading has finished but product is null and not-found is false, for example after an
        // API error, nothing is drawn here and only the dialog shows.
        if (viewModel.uiState.product != null) {
            ConstraintLayout(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
            ) {
                // The body is bounded by the parent top and the footer top, and fillToConstraints
                // makes its height exactly the space left, so the body scrolls while the footer
                // keeps its natural height at the bottom.
                val (body, footer) = createRefs()

                ProductDetailsBody(
                    modifier = Modifier.constrainAs(body) {
                        top.linkTo(parent.top)
                        bottom.linkTo(footer.top)
                        height = Dimension.fillToConstraints
                    },
                    viewModel = viewModel,
                    sharedViewModel = sharedViewModel,
                )

                ProductDetailsFooter(
                    modifier = Modifier.constrainAs(footer) {
                        bottom.linkTo(parent.bottom)
                    },
                    viewModel = viewModel,
                    sharedViewModel = sharedViewModel,
                )
            }
        }
    } else {
        //Loading
        ProductDetailsLoading()
    }
}

@Composable
fun ProductDetailsBody(
    modifier: Modifier = Modifier,
    viewModel: ProductDetailsViewModel,
    sharedViewModel: ProductMainViewModel,
) {
    // The whole body scrolls as one column, so the image, card, description and related rows move
    // together.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box layers the favourite control at the top start and the flag badge at the top end
        // over the image preview.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Only image URLs are passed; a null image list becomes an empty list.
            ImagePreviewElement(
                data = viewModel.uiState.product?.image?.map { it.url } ?: arrayListOf(),
                selectedIndex = viewModel.uiState.selectedImage,
                onSelect = { viewModel.onUiEvent(ProductDetailsUIEvent.UpdateImageIndex(it)) },
            )
            // While the favourite request is pending, a 25dp spinner replaces the heart, so there
            // is no tap handler in that state.
            if (viewModel.uiState.product?.uiState?.isFavLoading == true) {
                ProgressLoading(
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(14.dp)
                        .size(25.dp)
                )
            } else {
                FavouriteElement(
                    Modifier.Companion
                        .align(Alignment.TopStart)
                        .padding(14.dp),
                    viewModel.uiState.product?.uiState?.isFavourite ?: false,
                ) {
                    // The favourite toggle is handled by the shared view model with the current
                    // product; nothing happens if product is null.
                    viewModel.uiState.product?.let { sharedViewModel.onProductListAction(ProductAction.ChangeFavourite(it)) }
                }
            }

            // The badge shows only when the product has a flag. Padding before background leaves a
            // 14dp margin, padding after it gives the 16dp by 3dp inner space, and zIndex(3F)
            // draws it above its Box siblings.
            viewModel.uiState.product?.flag?.let { flag ->
                Text(
                    text = flag.message,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(14.dp)
                        .background(
                            flag.color.getColor(),
                            RoundedCornerShape(10.dp)
                        )
                        .padding(
                            start = 16.dp,
                            top = 3.dp,
                            end = 16.dp,
                            bottom = 3.dp
                        )
                        .zIndex(3F),
                    color = white,
                    fontSize = 14.sp,
                    fontFamily = fontBold,
                    textAlign = TextAlign.Center,
                )
            }
        }
        viewModel.uiState.product?.let { product ->
            Card(
                modifier = Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(screenBackground)
            ) {
                // The context comes from the hosting view and is handed to ShareProductAction.
                val context = LocalView.current.context
                // Shares the product's name and link through the system chooser
                ProductDetails(
                    Modifier.fillMaxWidth(),
                    product,
                    ShareProductAction(context, product)
                )
                // The unit picker appears only when the selected stock has more than one unit; a
                // null stock or a single unit shows nothing.
                product.uiState.selectedStock?.units?.let { units ->
                    if (units.size > 1) ProductDetailsUnit(
                        Modifier.fillMaxWidth(),
                        units,
                        product.uiState.selectedUnit,
                        ChangeUnitAction(product, viewModel)
                    )
                }
                ProductDetailsPriceAndOffer(Modifier.fillMaxWidth(), product)
            }
        }
        // The description sheet's visibility is local UI state, not view model state, so it resets
        // to hidden when this body leaves composition.
        val showFullDescription = remember { mutableStateOf(false) }
        // The !! throws if product is null, which is why this body must only be composed once a
        // product is loaded.
        ProductDescriptionSheet(
            show = showFullDescription.value,
            viewModel.uiState.product!!
        ) {
            showFullDescription.value = false
        }
        // Tapping the description element sets the flag that opens the sheet above; the sheet's
        // dismiss clears it.
        ProductDescriptionElement(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(), viewModel.uiState.product!!
        ) {
            showFullDescription.value = true
        }
        // Both related sections use the same composable with different state and titles, and their
        // card actions go to the shared view model.
        RelatedProductSection(
            modifier = Modifier.fillMaxWidth(),
            stringResource(R.string.product_screen_related_section_title),
            viewModel.uiRelatedProduct
        ) { sharedViewModel.onProductListAction(it) }
        RelatedProductSection(
            modifier = Modifier
                .padding(top = 14.dp)
                .fillMaxWidth(),
            stringResource(R.string.product_screen_frequently_section_title),
            viewModel.uiFrequentlyProduct
        ) { sharedViewModel.onProductListAction(it) }
    }
}

@Composable
fun ProductDetailsFooter(
    modifier: Modifier,
    viewModel: ProductDetailsViewModel,
    sharedViewModel: ProductMainViewModel,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The product's own loading flag swaps the whole footer for a padded spinner, hiding both
        // the notify and cart controls.
        if (viewModel.uiState.product?.uiState?.isLoading == true) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(screenBackground4)
                    .padding(
                        start = 22.dp,
                        top = 20.dp,
                        end = 22.dp,
                        bottom = 20.dp,
                    ),
                contentAlignment = Alignment.Center
            ) {
                ProgressLoading()
            }
        } else {
            // A product with no stock gets the notify-me control, and one with stock gets the cart
            // stepper.
            if (!viewModel.uiState.product!!.hasStock()) {
                NotifyMeView(modifier) {
                    sharedViewModel.onProductListAction(
                        ProductAction.AddToNotifyList(
                            viewModel.uiState.product!!
                        )
                    )
                }
            } else {
                // Count and step fall back to 0.0 when product is null; quantity changes are sent
                // as CartQuantityChange for the view model to handle.
                AddToCartElement(
                    modifier,
                    viewModel.uiState.product?.uiState?.count ?: 0.0,
                    viewModel.uiState.product?.getStep() ?: 0.0
                ) { viewModel.onUiEvent(ProductDetailsUIEvent.CartQuantityChange(it)) }
            }
        }
    }
}

@Composable
fun RelatedProductSection(
    modifier: Modifier,
    title: String,
    state: RelatedProductState,
    action: (ProductAction) -> Unit,
) {
    // There are three visible outcomes: a placeholder while loading, nothing on an API error, and
    // the list when data is present. Null or empty data draws nothing.
    if (state.isLoading) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This grey rounded bar at half width stands in for the section title while loading.
            Canvas(
                modifier = Modifier
                    .padding(start = 14.dp)
                    .fillMaxWidth(.5f)
                    .height(30.dp)
                    .clip(
                        RoundedCornerShape(15.dp)
                    ),
                onDraw = { drawRect(color = Color.LightGray) }
            )
            LazyRow(
                Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(14.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Two placeholder cards stand in for the products.
                items(2) { ProductCardVerticalLoading() }
            }
        }
    } else if (state.apiError != null) {

    } else if (state.data.isNullOrEmpty().not()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                Modifier.padding(start = 14.dp),
                style = sectionTitleStyle
            )
            LazyRow(
                Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(14.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each card takes half the row's width. On a 360dp row the cards are 180dp, so
                // with 14dp padding and a 16dp gap (14 + 180 + 16 + 180 = 390) a little under two
                // fit at once.
                items(state.data) { item ->
                    ProductCardVertical(
                        modifier = Modifier.fillParentMaxWidth(.5f),
                        item,
                        action
                    )
                }
            }
        }
    } else {
        // The no-data case draws nothing, so the section takes no space.
        Unit
    }
}
