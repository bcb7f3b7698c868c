/*
 * Builds the home screen as one vertically scrolling column with pull-to-refresh: delivery/pickup
 * tabs, the current address, an optional order progress bar, a slider, services, categories,
 * product rows, brands, insurance and more product sections loaded on demand. HomeViewModel holds
 * all screen state; the composables read it and send user actions back through onUiEvent, while
 * ProductMainViewModel handles product-row actions. Each first fetch runs in a LaunchedEffect
 * keyed on apiCallExecute and guarded by one flag in it, so a section is requested once. Further
 * sections load when the scroll reaches its end, and two dialogs can send the user to the
 * pick-point flow.
 */
package com.galtevik.ezaby.feature.main.home.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.BrandSectionElement
import com.galtevik.ezaby.core.compose.ui.CategoriesSectionGrid
import com.galtevik.ezaby.core.compose.ui.FullCurvedDeliveryTabsTabs
import com.galtevik.ezaby.core.compose.ui.ServiceSectionGrid
import com.galtevik.ezaby.core.compose.ui.SliderElement
import com.galtevik.ezaby.core.compose.ui.dialog.AcknowledgeDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmPermissionDialog
import com.galtevik.ezaby.core.compose.ui.insurance.InsuranceSectionElement
import com.galtevik.ezaby.core.compose.ui.order.MultiColorLinearProgress
import com.galtevik.ezaby.core.compose.ui.product.ProductNavAction
import com.galtevik.ezaby.core.compose.ui.product.ProductSection
import com.galtevik.ezaby.core.compose.ui.section.SectionHeader
import com.galtevik.ezaby.core.compose.ui.services
import com.galtevik.ezaby.core.utils.extention.moveToPickPoint
import com.galtevik.ezaby.core.utils.extention.sendEmail
import com.galtevik.ezaby.feature.app.branch.pick_point.activity.PickPointActivity
import com.galtevik.ezaby.feature.browser.BrowserActivity
import com.galtevik.ezaby.feature.main.home.HomeViewModel
import com.galtevik.ezaby.feature.main.home.domain.model.InsuranceSectionAction
import com.galtevik.ezaby.feature.main.home.domain.model.SliderType
import com.galtevik.ezaby.feature.main.home.ui.state.HomeUiEvent
import com.galtevik.ezaby.feature.main.navigation.MainScreens
import com.galtevik.ezaby.feature.product.ProductMainViewModel
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.valentinilk.shimmer.shimmer

/**
 * Screen entry point; it needs the opt-in because the pull-refresh APIs come from the experimental
 * material library.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    navController: NavController,
    viewModel: HomeViewModel,
    model: ProductMainViewModel = hiltViewModel(),
) {

    // Gives ProductNavAction the context and the product view model's navigation stream, so
    // product-row actions handled by model can lead to navigation.
    ProductNavAction(navController.context, model.navLiveData)

    // Shared by the scrolling column and the end-of-list check below, so both see the same offset
    // and maximum.
    val scrollState = rememberScrollState()

    // Starts collecting the view model's navigation actions for as long as this screen stays
    // composed.
    HomeNavigationElement(navController, viewModel)

    // derivedStateOf emits only when the comparison flips, not on every scroll pixel. For example,
    // value 1200 with maxValue 1200 gives true; when content fits without scrolling, both are 0,
    // so it is true as well.
    val endReached by remember {
        derivedStateOf {
            scrollState.value == scrollState.maxValue
        }
    }

    // Keyed on endReached, so it runs again only when the flag changes. After a load makes the
    // content longer, maxValue grows, the flag drops to false, and reaching the bottom again
    // triggers the next section.
    LaunchedEffect(key1 = endReached) {
        if (endReached && !viewModel.allSectionLoaded) {
            viewModel.loadSection(viewModel.currentSection)
        }
    }
    // Runs the slider's first fetch once. Each fetch effect below copies the current
    // apiCallExecute with only its own flag set, so flags set by other effects are kept. The new
    // key restarts every effect, but the ones whose flags are already true do nothing.
    LaunchedEffect(key1 = viewModel.apiCallExecute) {
        if (!viewModel.apiCallExecute.sliderApiCall) {
            viewModel.fetchSlider()
            viewModel.apiCallExecute =
                viewModel.apiCallExecute.copy(sliderApiCall = true)
        }
    }
    // Launcher used by the "change" text to start PickPointActivity for a result.
    val changeBranchLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { s ->

    }
    // The indicator follows uiState.isRefreshing, and a pull only sends RefreshView; the view
    // model decides when refreshing ends.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = viewModel.uiState.isRefreshing,
            onRefresh = { viewModel.onUiEvent(HomeUiEvent.RefreshView) }
        )

    // Box lets the refresh indicator sit over the top of the scrolling column.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .animateContentSize(),
        contentAlignment = Alignment.TopCenter) {
        // A high zIndex draws the indicator above the column, which comes later in the Box and
        // would otherwise cover it.
        PullRefreshIndicator(
            refreshing = viewModel.uiState.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.zIndex(50f)
        )
        // pullRefresh wraps verticalScroll, so it only gets the overscroll the column leaves
        // unused at its top. It is disabled while a refresh runs, which stops a second pull from
        // starting another.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .pullRefresh(pullRefreshState, !viewModel.uiState.isRefreshing)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // While refreshing, a shimmering header image appears at the top as a loading cue.
            if (viewModel.uiState.isRefreshing) {
                Image(
                    painter = painterResource(id = R.drawable.ic_header_white),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .shimmer(),

                    )
            }

            // The tabs show the current delivery mode and report the chosen mode back as
            // ChangeDeliveryType.
            FullCurvedDeliveryTabsTabs(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                ,
                viewModel.uiState.isDelivery,
                {
                    viewModel.onUiEvent(HomeUiEvent.ChangeDeliveryType(it))
                }
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp, 0.dp, 32.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_pin_fill),
                    contentDescription = "location",
                    tint = primaryColor
                )
                // The address line uses weight(1f) with one line and an ellipsis, so a long
                // address is cut off and the "change" text on the right stays visible.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = primaryColor,
                                fontSize = 12.sp,
                                fontFamily = fontRegular,
                                baselineShift = BaselineShift.None
                            )
                        ) {
                            // Compared with true, so both false and null show the pickup label.
                            if (viewModel.uiState.isDelivery == true) {
                                append(stringResource(id = R.string.home_screen_deliver_to))
                            }else{
                                append(stringResource(id = R.string.home_screen_pickup))
                            }
                        }
                        withStyle(
                            style = SpanStyle(
                                color = primaryColor,
                                fontSize = 14.sp,
                                fontFamily = fontBold,
                                baselineShift = BaselineShift.None
                            )
                        ) {
                            // The address follows the label in a larger bold span, in the same
                            // text run.
                            append(viewModel.uiState.address)
                        }

                    },
                    modifier = Modifier
                        .padding(4.dp, 0.dp, 0.dp, 0.dp)
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    text = stringResource(id = R.string.home_screen_change_btn),
                    modifier = Modifier
                        .padding(8.dp, 0.dp, 0.dp, 0.dp)
                        .clickable {
                            // Opens the pick-point screen through the result launcher, using the
                            // nav controller's context.
                            changeBranchLauncher.launch(
                                Intent(
                                    navController.context,
                                    PickPointActivity::class.java,
                                ),
                            )


                        },
                    color = secondaryColor,
                    fontSize = 12.sp,
                    fontFamily = fontRegular
                )

            }

            // The progress bar appears only when an order id is present. Clicking it opens that
            // order in UserActivity.
            if (viewModel.orderProgressUiState.id != null) {
                MultiColorLinearProgress(
                    (Modifier
                        .clickable {
                            UserActivity
                                .openOrderById(
                                    navController.context,
                                    viewModel.orderProgressUiState.id!!
                                )
                        }
                        .padding(10.dp)
                        .fillMaxWidth()
                        .height(32.dp)),
                    viewModel.orderProgressUiState.progress,
                    stringResource(
                        id = R.string.home_screen_order_status,
                        viewModel.orderProgressUiState.message
                    )
                )
            }

            // The height comes from the width. For example, 344 dp of width gives about 125 dp of
            // height (344 / 2.75).
            SliderElement(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .aspectRatio(2.75f),
                state = viewModel.sliderState,
                action = { navigation ->

                    when (navigation.type) {

                        // A single product goes through the view model as an event, not straight
                        // to an activity.
                        SliderType.PRODUCT -> {
                            viewModel
                                .onUiEvent(HomeUiEvent.ProductSliderClicked(navigation.id))
                        }

                        // Offers stay inside this nav graph, while the list types below open
                        // ProductActivity.
                        SliderType.OFFERS -> {
                            navController.navigate(MainScreens.OffersScreen.route)
                        }

                        // Multi-product, brand and category slides all open a product list built
                        // from the slide's navigation data.
                        SliderType.MULTI_PRODUCT,
                        SliderType.BRAND,
                        SliderType.CATEGORY,
                        -> {
                            ProductActivity.openProductList(navController.context, navigation)
                        }

                        // Insurance slides open the first entry of services, the same path a tap
                        // in the services grid takes.
                        SliderType.INSURANCE -> {
                            services[0]
                                .let {
                                    viewModel.onUiEvent(HomeUiEvent.OpenService(it))
                                }
                        }

                        // A link slide opens the browser only when it carries a link; slide types
                        // not listed here are ignored.
                        SliderType.LINK -> {
                            navigation.link?.let {
                                BrowserActivity
                                    .openBrowser(navController.context, it)
                            }
                        }

                        else -> {}
                    }

                }
            )

            // The services header has no moreTitle and an empty seeMore action.
            SectionHeader(
                modifier = Modifier
                    .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                    .fillMaxWidth(),
                title = stringResource(id = R.string.home_screen_services),
                seeMore = {}
            )

            // Each service tap is sent to the view model as OpenService.
            ServiceSectionGrid(
                modifier = Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                onClick = {
                    viewModel.onUiEvent(HomeUiEvent.OpenService(it))
                })


            // Fetches categories once, guarded by categoryApiCall, in the same way as the slider
            // effect above.
            LaunchedEffect(key1 = viewModel.apiCallExecute) {
                if (!viewModel.apiCallExecute.categoryApiCall) {
                    viewModel.fetchCategory()
                    viewModel.apiCallExecute =
                        viewModel.apiCallExecute.copy(categoryApiCall = true)
                }
            }
            // The "see all" action opens the category screen without a preselected category.
            SectionHeader(
                modifier = Modifier
                    .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                    .fillMaxWidth(),
                title = stringResource(id = R.string.home_screen_Category),
                moreTitle = stringResource(id = R.string.home_screen_see_all),
                seeMore = {
                    navController.navigate(MainScreens.CategoryScreen.route)
                })

            // A category tap opens the category screen with a route built from that category's id.
            CategoriesSectionGrid(
                modifier = Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                viewModel.categoryState,
                action = {

                    navController.navigate(MainScreens.CategoryScreen.buildRoute(it.id))
                })

            // Loads section index 0 once; it sits right above the top-deal product row, which
            // reads topDealSectionState.
            LaunchedEffect(key1 = viewModel.apiCallExecute) {
                if (!viewModel.apiCallExecute.topDealApiCall) {
                    viewModel.loadSection(0)
                    viewModel.apiCallExecute =
                        viewModel.apiCallExecute.copy(topDealApiCall = true)
                }
            }
            // The header's "see more" opens the full list in ProductActivity, and item actions go
            // to ProductMainViewModel.
            ProductSection(
                modifier = Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                state = viewModel.topDealSectionState,
                seeMore = { productMainNavigation ->
                    ProductActivity
                        .openProductList(navController.context, productMainNavigation)
                },
                action = {
                    model.onProductListAction(it)
                }
            )

            // Fetches brands once, guarded by brandApiCall.
            LaunchedEffect(key1 = viewModel.apiCallExecute) {
                if (!viewModel.apiCallExecute.brandApiCall) {
                    viewModel.fetchBrands()
                    viewModel.apiCallExecute =
                        viewModel.apiCallExecute.copy(brandApiCall = true)
                }
            }
            // "See all" opens the full brand list, and a single brand opens its product list.
            BrandSectionElement(
                modifier = Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                state = viewModel.brandState,
                seeAll = {
                    ProductActivity
                        .openAllBrands(navController.context)
                },
                onBrand = {
                    ProductActivity.openProductList(navController.context, it)
                },
            )

            // Loads section index 1 once, next to the best-seller row, which reads
            // bestSellerSectionState.
            LaunchedEffect(key1 = viewModel.apiCallExecute) {
                if (!viewModel.apiCallExecute.bestSellerApiCall) {
                    viewModel.loadSection(1)
                    viewModel.apiCallExecute =
                        viewModel.apiCallExecute.copy(bestSellerApiCall = true)
                }
            }
            // This row behaves like the top-deal row but reads bestSellerSectionState.
            ProductSection(
                modifier = Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                state = viewModel.bestSellerSectionState,
                seeMore = { productMainNavigation ->
                    ProductActivity
                        .openProductList(navController.context, productMainNavigation)
                },
                action = {
                    model.onProductListAction(it)
                }

            )


            // The insurance element reports its own actions. FetchData asks the view model to load
            // companies, SeeAll opens the provider list, and SelectedItem passes the chosen data
            // on to create a profile. Any other action is ignored.
            InsuranceSectionElement(
                modifier = Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                state = viewModel.insuranceState,
                action = {
                    if (it is InsuranceSectionAction.FetchData) {
                        // Loading is started from the element's own request, not from one of the
                        // apiCallExecute effects above.
                        viewModel.onUiEvent(HomeUiEvent.FetchInsuranceCompany)
                    } else if (it is InsuranceSectionAction.SeeAll) {
                        UserActivity.seeAllInsuranceProvider(navController.context)
                    } else if (it is InsuranceSectionAction.SelectedItem) {
                        viewModel.onUiEvent(HomeUiEvent.CreateInsuranceProfile(it.data))
                    }
                }
            )


            // This list sits inside a verticalScroll column, which measures its children with
            // unbounded height, and Compose rejects a LazyColumn measured that way. The heightIn
            // cap bounds it, and the row count follows moreSectionState.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 5000.dp)
            ) {
                // Each extra section is a product row; its header opens the section's product list.
                items(
                    count = viewModel.uiState.moreSectionState.size,
                    itemContent = ProductSectionItem(navController, viewModel.uiState.moreSectionState, model)
                )
            }
        }
    }
    // Shown while showDialogLocationIsFar is non-null. Every button and outside dismissal sends
    // DisMissLocationFarDialog, and the confirm button also opens the pick-point flow.
    ConfirmPermissionDialog(
        icon = R.drawable.location_dialog_pin,
        msg = R.string.location_far_msg,
        actionTitle = stringResource(id = R.string.home_screen_change_btn),
        cancelTitle = stringResource(id = R.string.error_dialog_cancel_btn),
        showDialog = viewModel.uiState.showDialogLocationIsFar != null,
        setShowDialog = { viewModel.onUiEvent(HomeUiEvent.DisMissLocationFarDialog) },
        action = {
            viewModel.onUiEvent(HomeUiEvent.DisMissLocationFarDialog)
            val activity = navController.context as? Activity
            activity?.let {
                // Runs only when the nav controller's context is an Activity; with any other
                // context, confirming just closes the dialog.
                it.moveToPickPoint()
            }
        },
        cancel = { viewModel.onUiEvent(HomeUiEvent.DisMissLocationFarDialog) })


    // The done button opens the pick-point flow with true and then finishes the hosting activity,
    // when the context is one, so the user does not come back to this screen.
    AcknowledgeDialog(
        showDialog = viewModel.uiState.showBranchNotAvailable,
        btnText = R.string.branch_info_change_location_btn,
        msg = stringResource(id = R.string.store_not_available),
        done = {
            val context = navController.context
            context.moveToPickPoint(true)
            (context as? Activity)?.finish()
        })

}

/**
 * Collects dirAction into a HomeNavigationCollector built on the nav controller. The collection
 * runs until this composable leaves composition, and it restarts only if the view's context
 * changes.
 */
@Composable
fun HomeNavigationElement(navController: NavController, viewModel: HomeViewModel) {
    val view = LocalView.current
    // Keying on view.context means recomposition does not start a second collector.
    LaunchedEffect(key1 = view.context) {
        viewModel.dirAction.collect(HomeNavigationCollector(navController))
    }
}

/**
 * A floating avatar whose tap toggles between a compact state and an expanded one with a close
 * icon and a message bubble.
 */
@Composable
fun AvatarView(modifier: Modifier) {
    // remember keeps the expand flag only while this composable stays in composition.
    var expand by remember { mutableStateOf(false) }
    // The context is read during composition so that the bubble's click handler, which runs
    // outside composition, can use it.
    val context = LocalView.current.context
    // Aligned to CenterEnd, so the avatar keeps to the right edge and the bubble extends to its
    // left.
    Box(modifier = modifier, contentAlignment = Alignment.CenterEnd) {
        // The close icon exists only when expanded and flips the same flag as the avatar.
        if (expand) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable { expand = !expand },
                tint = typography3Color
            )
        }
        // The avatar grows from 56 dp to 90 dp when expanded; animation of that change is not
        // shown here.
        val size = if (expand) 90.dp else 56.dp
        // ContentScale.Inside keeps the drawable at its own size within the circle, scaling it
        // down only if it is too big.
        Image(
            painter = painterResource(id = R.drawable.ic_doctor_av),
            contentDescription = "",
            modifier = Modifier
                .padding(14.dp)
                .size(
                    size
                )
                .background(
                    secondaryColor.copy(alpha = 0.85f),
                    CircleShape
                )
                .clickable { expand = !expand },
            contentScale = ContentScale.Inside

        )
        // The bubble is shown only when expanded. Its end padding moves it left, clear of the
        // avatar, and its zIndex draws it above the image.
        if (expand) {
            Text(
                text = stringResource(id = R.string.doctor_av_msg),
                modifier = Modifier
                    .padding(end = 85.dp)
                    .background(
                        secondaryColor.copy(alpha = 0.85f),
                        RoundedCornerShape(15.dp)
                    )
                    .padding(6.dp)
                    .zIndex(3f)
                    .clickable {
                        // A tap on the bubble starts a support email through sendEmail, with the
                        // subject and body taken from string resources.
                        context.sendEmail("support@shop.example",
                            context.getString(R.string.send_support_email_title),
                            context.getString(R.string.send_support_email_body))
                    },
                color = white,
                fontSize = 12.sp,
                fontFamily = fontRegular
            )
        }
    }
}
