/*
 * Builds the Compose header bars and routes their events to navigation. MainHeader follows the
 * NavController's current route through a listener and shows HomeTopBar on the home route and
 * HeaderToolBar everywhere else, and both send events to handleHeaderAction. HomeTopBar and
 * HeaderToolBar read headerUiState from a MainViewModel and call cartObserver and getUser while
 * they are composed, cancelling what those return when they leave composition. SearchHeaderToolBar
 * draws the same toolbar from a HeaderState passed in, and WhiteTopBarWithoutCart hands back
 * presses to WhiteTopBarBackAction. CartElement is shared by all bars that show a cart: an icon
 * with a count badge.
 */
package com.galtevik.ezaby.core.compose.ui.header

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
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
import com.galtevik.ezaby.core.compose.theme.bg_gradient1
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.input.SearchInput
import com.galtevik.ezaby.core.compose.ui.input.convertToHeaderAction
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens
import com.galtevik.ezaby.core.utils.extention.getDigits
import com.galtevik.ezaby.core.utils.extention.getWelcomeMessage
import com.galtevik.ezaby.core.utils.extention.moveToCart
import com.galtevik.ezaby.core.utils.extention.moveToSearch
import com.galtevik.ezaby.feature.main.MainViewModel
import com.galtevik.ezaby.feature.main.navigation.MainScreens

/**
 * Receiver is AnimatedVisibilityScope, so this can only be called inside AnimatedVisibility
 * content; the fixed 135dp width with ContentScale.Inside lets the image shrink to fit but never
 * scales it up.
 */
internal val headerAnimated: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_header_white),
        contentDescription = "header",
        modifier = Modifier.width(135.dp),
        contentScale = ContentScale.Inside
    )
}

/**
 * Logo at 30dp height across the full width, used as the HeaderToolBar title.
 */
internal val whiteHeaderA: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_header_white),
        contentDescription = "header",
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.Inside
    )
}

/**
 * Same image and layout as whiteHeaderA, used as the SearchHeaderToolBar title.
 */
internal val whiteHeaderB: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_header_white),
        contentDescription = "header",
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.Inside
    )
}

/**
 * Blue logo for the white bar; with no contentScale given, Image falls back to its default Fit
 * scaling.
 */
internal val blueHeader: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_header_blue),
        contentDescription = "header",
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
    )
}

/**
 * Chooses which header to show from the current navigation route, so the screen that hosts it
 * needs no per-screen header logic.
 */
@Composable
fun MainHeader(
    navController: NavController,
) {

    // Until the listener reports a route, dest matches no home route and the toolbar branch is the
    // visible one; rememberSaveable keeps the last route across configuration changes.
    var dest: String by rememberSaveable { mutableStateOf("") }

    // Keyed on navController, so a new controller gets its own listener, and onDispose removes it
    // so the controller keeps no callback into a composition that has left.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            destination.route?.let { dest = it }
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    // This condition and the next are exact opposites, so only one bar stays visible, while both
    // may animate for a moment as the route changes.
    AnimatedVisibility(visible = dest == MainScreens.HomeScreen.route) {
        HomeTopBar(action = { handleHeaderAction(navController, it) })
    }

    AnimatedVisibility(visible = dest != MainScreens.HomeScreen.route) {
        HeaderToolBar(action = { handleHeaderAction(navController, it) })
    }

}

/**
 * Turns a header event into navigation; the Activity is needed only for the back cases that close
 * the screen.
 */
fun handleHeaderAction(navController: NavController, it: HeaderAction) {

    // Null when the controller's context is not an Activity, and then neither finish call below
    // runs.
    val activity: Activity? = navController.context as? Activity

    when (it) {
        HeaderAction.CartPress -> {
            // Cart and search open through Context extensions, not through this NavController.
            navController.context.moveToCart()
        }

        HeaderAction.SearchPress -> {
            navController.context.moveToSearch()
        }

        HeaderAction.BackPress -> {
            // On the order-success screen, back closes the whole activity instead of navigating
            // up.
            if (navController.currentDestination?.route == DeliveryCheckoutScreens.PlaceOrderSuccessScreen.route) {
                activity?.finish()
            } else if (!navController.navigateUp() && activity != null && !activity.isTaskRoot) {
                activity.finish()
            }
        }

        // PointsPress, and SearchQuery and SubmitQuery through the else branch, cause no
        // navigation here.
        HeaderAction.PointsPress -> {
        }

        else -> {}
    }
}

/**
 * Home header: a logo, a greeting and a points badge, or a compact row, depending on
 * headerUiState.hide, with a cart badge and a search field that opens the search screen.
 */
@Composable
fun HomeTopBar(
    model: MainViewModel = hiltViewModel(),
    action: (HeaderAction) -> Unit
) {
    val view = LocalView.current
    // Keyed on the host view, so the two calls run once while this bar is composed, and both
    // results are cancelled when it leaves.
    DisposableEffect(view) {
        val cartJob = model.cartObserver()
        val cartLogoutJob = model.getUser()
        onDispose {
            cartJob.cancel()
            cartLogoutJob.cancel()
        }
    }

    // Background comes before statusBarsPadding, so the gradient with rounded 15dp bottom corners
    // also fills the status bar area while the content sits below it; animateContentSize smooths
    // the height change when hide flips.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                bg_gradient1, shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 15.dp,
                    bottomEnd = 15.dp
                )
            )
            .statusBarsPadding()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The first two AnimatedVisibility blocks use opposite conditions on hide: the expanded
        // form shows the large logo, the compact one shows a small logo beside the cart.
        AnimatedVisibility(visible = model.headerUiState.hide.not()) {
            headerAnimated()
        }
        AnimatedVisibility(visible = model.headerUiState.hide) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Two spacers of equal weight share the free width, so the logo sits midway
                // between the start edge and the cart, not at the exact row center.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.ic_header_white),
                    contentDescription = "header",
                    modifier = Modifier.height(30.dp),
                    contentScale = ContentScale.Inside
                )
                Spacer(modifier = Modifier.weight(1f))

                // Same cart badge as the expanded row, so the cart count stays visible in both
                // forms.
                CartElement(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable { action(HeaderAction.CartPress) },
                    count = model.headerUiState.count

                )
            }
        }

        AnimatedVisibility(visible = model.headerUiState.hide.not()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The greeting column takes 70% of the row, and the weighted spacer after it
                // pushes the cart to the end.
                Column(
                    modifier = Modifier.fillMaxWidth(0.7f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // getWelcomeMessage supplies a string resource id that is formatted with the
                    // user's name; a null name becomes an empty string, and long text is cut to
                    // one line with an ellipsis.
                    Text(
                        text = stringResource(
                            getWelcomeMessage(),
                            model.headerUiState.name ?: ""
                        ),
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = white,
                        fontSize = 14.sp,
                        fontFamily = fontBold,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // The badge appears only for positive points. Because clickable comes after
                    // padding, the 5dp side padding is drawn but does not respond to taps.
                    if (model.headerUiState.points > 0) {
                        Row(
                            modifier = Modifier
                                .background(primaryColor, RoundedCornerShape(15.dp))
                                .padding(start = 5.dp, end = 5.dp)
                                .clickable { action(HeaderAction.PointsPress) },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {

                            Image(
                                painter = painterResource(id = R.drawable.ic_star_small),
                                contentDescription = "start or points",
                                modifier = Modifier
                                    .height(18.dp)
                            )

                            Text(
                                text = stringResource(
                                    R.string.header_point,
                                    model.headerUiState.points.getDigits(0)
                                ),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(2.dp),
                                color = white,
                                fontSize = 12.sp,
                                fontFamily = fontRegular,
                                textAlign = TextAlign.Justify,
                                maxLines = 1
                            )
                        }
                    }
                }


                Spacer(modifier = Modifier.weight(1f))

                CartElement(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable { action(HeaderAction.CartPress) },
                    count = model.headerUiState.count

                )
            }
        }

        // The field is disabled and changeValue does nothing, so typing is off here and a tap
        // sends SearchPress through the clickable modifier.
        SearchInput(
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { action(HeaderAction.SearchPress) },
            hint = stringResource(id = R.string.search_input_hint),
            isEnable = false,
            changeValue = { })

    }
}

/**
 * Header for screens other than home: a back button, the logo, the cart and a search field whose
 * behavior depends on headerUiState.enableSearch.
 */
@Composable
fun HeaderToolBar(
    model: MainViewModel = hiltViewModel(),
    action: (HeaderAction) -> Unit
) {
    val view = LocalView.current
    // Same lifecycle as in HomeTopBar: started while composed, and both results cancelled when the
    // bar leaves composition.
    DisposableEffect(view) {
        val cartJob = model.cartObserver()
        val cartLogoutJob = model.getUser()
        onDispose {
            cartJob.cancel()
            cartLogoutJob.cancel()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                bg_gradient1, shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 15.dp,
                    bottomEnd = 15.dp
                )
            )
            .statusBarsPadding()
            .padding(top = 8.dp)
            .animateContentSize(),
        horizontalAlignment = Alignment.Start
    ) {
        // Transparent container colors let the Column's gradient show through; the back icon is
        // tinted screenBackground and sends BackPress.
        TopAppBar(
            title = {
                whiteHeaderA()
            },
            navigationIcon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable { action(HeaderAction.BackPress) },
                    colorFilter = ColorFilter.tint(screenBackground)
                )
            },
            actions = {
                CartElement(
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .wrapContentSize()
                        .clickable { action(HeaderAction.CartPress) },
                    count = model.headerUiState.count

                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent
            )
        )

        // With search disabled, a tap sends SearchPress to open search; with it enabled, the field
        // takes input and each change is turned into a HeaderAction by convertToHeaderAction.
        SearchInput(
            modifier = Modifier
                .padding(start = 14.dp, top = 5.dp, end = 14.dp, bottom = 16.dp)
                .clickable {
                    // The guard stops taps on an editable field from also sending SearchPress.
                    if (model.headerUiState.enableSearch.not())
                        action(HeaderAction.SearchPress)
                },
            hint = stringResource(id = R.string.search_input_hint),
            isEnable = model.headerUiState.enableSearch,
            value = model.headerUiState.query,
            changeValue = { action(it.convertToHeaderAction()) }
        )

    }

}

/**
 * Stateless variant: everything comes from the given HeaderState rather than a ViewModel, and it
 * passes showBarCode = true, unlike HeaderToolBar.
 */
@Composable
fun SearchHeaderToolBar(
    state: HeaderState,
    action: (HeaderAction) -> Unit
) {
    // Same layout as HeaderToolBar, but it starts no view-model work, so the caller owns and
    // updates state.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                bg_gradient1, shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 15.dp,
                    bottomEnd = 15.dp
                )
            )
            .statusBarsPadding()
            .padding(top = 8.dp)
            .animateContentSize(),
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = {
                whiteHeaderB()
            },
            navigationIcon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable { action(HeaderAction.BackPress) },
                    colorFilter = ColorFilter.tint(screenBackground)
                )
            },
            actions = {
                CartElement(
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .wrapContentSize()
                        .clickable { action(HeaderAction.CartPress) },
                    count = state.count

                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent
            )
        )

        // Same tap and enable rules as HeaderToolBar's field, with showBarCode switched on.
        SearchInput(
            modifier = Modifier
                .padding(start = 14.dp, top = 5.dp, end = 14.dp, bottom = 16.dp)
                .clickable {
                    // Only a disabled field turns a tap into SearchPress.
                    if (state.enableSearch.not())
                        action(HeaderAction.SearchPress)
                },
            hint = stringResource(id = R.string.search_input_hint),
            isEnable = state.enableSearch,
            value = state.query,
            showBarCode = true,
            changeValue = { action(it.convertToHeaderAction()) }
        )

    }

}

/**
 * White bar with a back button only. Back is handled by WhiteTopBarBackAction rather than
 * handleHeaderAction.
 */
@Composable
fun WhiteTopBarWithoutCart(
    modifier: Modifier,
    navController: NavController
) {
    // White bar with a blue logo and a back icon tinted typography2Color. On each click, the
    // result of WhiteTopBarBackAction(navController) is built and invoked at once.
    TopAppBar(
        title = {
            blueHeader()
        },
        modifier = modifier,
        navigationIcon = {
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { WhiteTopBarBackAction(navController)() },
                colorFilter = ColorFilter.tint(typography2Color)
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = white
        )
    )
}

/**
 * Cart icon with a count badge at its top end; callers attach click handling through modifier.
 */
@Composable
fun CartElement(modifier: Modifier = Modifier, count: Int = 0) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The badge animates in and out as count moves between zero and positive. zIndex 1 draws
        // it above the Image, which is declared later and would otherwise paint over it.
        AnimatedVisibility(
            count > 0,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .zIndex(1f)
        ) {
            // A fixed 13dp circle, so the badge does not grow with the number of digits in count.
            Text(
                text = count.toString(),
                modifier = Modifier
                    .size(13.dp)
                    .background(
                        color = secondaryColor,
                        shape = CircleShape,
                    )
                    .border(
                        width = 0.5.dp,
                        color = disableBorderColor,
                        shape = CircleShape
                    )
                    .zIndex(1f)
                    .align(Alignment.TopEnd),
                color = Color.White,
                fontSize = 9.sp,
                textAlign = TextAlign.Center,
            )
        }

        // 28dp plus 3dp padding on each side makes the Image 34dp, which sets the Box size; the
        // badge is aligned to the top end of that 34dp box, over the icon's corner.
        Image(
            painter = painterResource(id = R.drawable.ic_cart),
            contentDescription = "cart",
            modifier = Modifier
                .padding(3.dp)
                .size(28.dp),
        )
    }
}
