/*
 * Draws the main screen's bottom navigation bar from a list of tab items, and defines the default
 * five-tab list. The bar reads the current back stack entry as Compose state, so it recomposes on
 * every destination change. A tab is selected only when its route string exactly equals the
 * current destination's route. Tapping a tab returns to that tab's existing back stack entry if
 * there is one. Otherwise it navigates to the tab.
 */
package com.galtevik.ezaby.feature.main.navigation

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.darkBackground
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white

/**
 * Each entry in screens becomes one tab, in list order. Its title string is used as both the label
 * and the icon's content description.
 */
@Composable
fun BottomBar(
    navController: NavHostController,
    screens: List<NavigationItem>,
) {
    // Observing the back stack entry as state is what makes selection follow back presses as well
    // as tab taps. It is null until the graph has a destination, and then no tab is selected.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // The component's own elevation is zero, so the only shadow is the one from the modifier, with
    // the same 22dp top corners as the background. zIndex(1f) lifts the bar above siblings that
    // have a lower z-index.
    BottomNavigation(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 85.dp)
            .background(
                screenBackground4,
                RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
            )
            .shadow(
                elevation = 15.dp,
                shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
            )
            .zIndex(1f),
        backgroundColor = screenBackground4,
        contentColor = white,
        elevation = 0.dp
    )
    {
        // This is read inside the content lambda, so each item compares against the same
        // destination during one composition.
        val currentDestination = navBackStackEntry?.destination
        // This pill-shaped dark background is shared by all items but applied only to the selected
        // one. animateContentSize smooths the size change when the selection moves.
        val modifier = Modifier
            .padding(top = 5.dp, bottom = 5.dp)
            .background(darkBackground, RoundedCornerShape(15.dp))
            .animateContentSize()
        screens.forEach { screen ->
            val selected = currentDestination?.route == screen.route
            // On click, popBackStack with inclusive set to false returns true when the route is
            // already on the stack and everything above it was removed. Only when it returns false
            // is a fresh navigate performed.
            BottomNavigationItem(
                selectedContentColor = screenBackground4,
                unselectedContentColor = typography3Color,
                selected = selected,
                onClick = {
                    if (!navController.popBackStack(screen.route, false))
                        navController.navigate(screen.route) {
                            // Pop up to the start destination of the graph to
                            // avoid building up a large stack of destinations
                            // on the back stack as users select items
                            popUpTo(navController.graph.findStartDestination().id)
                            // Avoid multiple copies of the same destination when
                            // reselecting the same item
                            launchSingleTop = true
                        }
                },
                icon = {
                    Image(
                        painter = painterResource(screen.icon),
                        contentDescription = stringResource(id = screen.title),
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .size(24.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = if (selected) {
                            // Only the selected icon is tinted. An unselected icon draws with its
                            // original drawable colors, because Image ignores
                            // unselectedContentColor. The label Text does follow that color.
                            ColorFilter.tint(screenBackground4)
                        } else null
                    )
                },
                label = {
                    Text(
                        text = stringResource(id = screen.title),
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        fontFamily = fontRegular,
                        fontSize = 10.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                alwaysShowLabel = true,
                modifier = if (selected) modifier else Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * The tab order here is the order shown in the bar. Each route comes from MainScreens, so
 * selection works only if those routes equal the destinations' registered routes.
 */
val homeBar = listOf(
    NavigationItem(
        title = R.string.tab_home,
        icon = R.drawable.ic_home,
        route = MainScreens.HomeScreen.route
    ),
    NavigationItem(
        title = R.string.tab_shop,
        icon = R.drawable.ic_category,
        route = MainScreens.CategoryScreen.route
    ),
    NavigationItem(
        title = R.string.tab_Favourites,
        icon = R.drawable.ic_fav_tab,
        route = MainScreens.FavouritesScreen.route
    ),
    NavigationItem(
        title = R.string.tab_offer,
        icon = R.drawable.ic_offers,
        route = MainScreens.OffersScreen.route
    ),
    NavigationItem(
        title = R.string.tab_more,
        icon = R.drawable.ic_more,
        route = MainScreens.MoreScreen.route
    )
)
