/*
 * Hosts the main tab destinations in their own NavHost: home, categories, favourites, offers and
 * more. The category tab reads an optional Int cId and turns its -1 default into null before
 * passing it on. Favourites and offers reuse ProductListScreen and differ only in the
 * ProductSource type and the title string resource. Every destination gets its ViewModel through
 * hiltViewModel(), scoped to its own back-stack entry.
 */
package com.galtevik.ezaby.core.navigation.graph

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.galtevik.ezaby.R
import com.galtevik.ezaby.feature.app.category.ui.CategoryScreen
import com.galtevik.ezaby.feature.app.category.ui.CategoryViewModel
import com.galtevik.ezaby.feature.main.home.HomeViewModel
import com.galtevik.ezaby.feature.main.home.ui.HomeScreen
import com.galtevik.ezaby.feature.main.more.MoreViewModel
import com.galtevik.ezaby.feature.main.more.ui.MoreScreen
import com.galtevik.ezaby.feature.main.navigation.MainScreens
import com.galtevik.ezaby.feature.product.domain.model.ProductSource
import com.galtevik.ezaby.feature.product.domain.model.ProductSourceType
import com.galtevik.ezaby.feature.product.productlist.ProductListViewModel
import com.galtevik.ezaby.feature.product.productlist.ui.ProductListScreen

@Composable
fun HomeNavigationGraph(navController: NavHostController) {
    // One destination per bottom-bar tab; the home tab is the start destination.
    NavHost(navController = navController, startDestination = MainScreens.HomeScreen.route) {
        composable(MainScreens.HomeScreen.route) {
            // The HomeViewModel survives recomposition for as long as this entry stays on the back
            // stack.
            HomeScreen(navController = navController, viewModel = hiltViewModel<HomeViewModel>())
        }

        // The route may be navigated with the "{cId}" placeholder unfilled; it does not parse as
        // an Int, so the -1 default (no category to preselect) is used.
        composable(
            route = MainScreens.CategoryScreen.route,
            arguments = listOf(
                navArgument("cId") {
                    type = NavType.IntType
                    defaultValue = -1
                }
            )
        ) {
            // For example, cId=12 is passed on as 12, while the -1 default becomes null; an
            // explicit cId of -1 cannot be told apart from a missing one.
            val cId = it.arguments?.getInt("cId") ?: -1
            CategoryScreen(
                navHostController = navController,
                viewModel = hiltViewModel<CategoryViewModel>(),
                cId = if (cId != -1) cId else null
            )
        }

        // This ProductSource has a type but no id. Its title is read from string resources during
        // composition, so it follows the current locale.
        composable(MainScreens.FavouritesScreen.route) {
            ProductListScreen(
                navController = navController,
                viewModel = hiltViewModel<ProductListViewModel>(),
                source = ProductSource(title = stringResource(R.string.tab_Favourites), type = ProductSourceType.FAVOURITE)
            )
        }

        // Same screen as favourites, but its own back-stack entry gives it a separate
        // ProductListViewModel.
        composable(MainScreens.OffersScreen.route) {
            ProductListScreen(
                navController = navController,
                viewModel = hiltViewModel<ProductListViewModel>(),
                source = ProductSource(title = stringResource(R.string.tab_offer), type = ProductSourceType.OFFER)
            )
        }

        composable(MainScreens.MoreScreen.route) {
            MoreScreen(navController = navController, viewModel = hiltViewModel<MoreViewModel>())
        }
    }
}
