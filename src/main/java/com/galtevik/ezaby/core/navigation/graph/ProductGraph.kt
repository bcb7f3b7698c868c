/*
 * Hosts product browsing in its own NavHost: product details, product lists and the brand
 * overview. The caller picks the start destination, so the same graph can open straight on a
 * product, a list or all brands. The details and list destinations decode their route arguments
 * into the form each screen expects. Details gets an Int or String id, and a list gets a
 * ProductSource chosen from whichever id was filled. Unset Int ids default to -1 and unset strings
 * default to null.
 */
package com.galtevik.ezaby.core.navigation.graph

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.galtevik.ezaby.core.navigation.routes.ProductScreens
import com.galtevik.ezaby.feature.app.brand.ui.screans.BrandScreen
import com.galtevik.ezaby.feature.app.brand.ui.screans.BrandViewModel
import com.galtevik.ezaby.feature.product.domain.model.ProductSource
import com.galtevik.ezaby.feature.product.domain.model.ProductSourceType
import com.galtevik.ezaby.feature.product.productdetails.ProductDetailsViewModel
import com.galtevik.ezaby.feature.product.productdetails.ui.ProductDetailsScreen
import com.galtevik.ezaby.feature.product.productlist.ProductListViewModel
import com.galtevik.ezaby.feature.product.productlist.ui.ProductListScreen

@Composable
fun ProductGraph(navController: NavHostController, startDestination: String) {
    // startDestination must be one of the ProductScreens routes registered below.
    NavHost(navController = navController, startDestination = startDestination) {
        // The route builders fill only some placeholders. An Int placeholder left as literal
        // "{x}" text does not parse, so its -1 default (no value) is used.
        composable(
            route = ProductScreens.ProductScreen.route,
            arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    // The -1 default is the no-id marker checked below, so a real id of -1 would
                    // be read as absent.
                    defaultValue = -1
                },
                navArgument("code") {
                    type = NavType.StringType
                    nullable = true
                    // code is nullable, so a route that carries only an id needs no code value.
                    defaultValue = null
                },
            )
        ) {
            val id = it.arguments?.getInt("id") ?: -1
            // A product opened by barcode has no id; its code is fetched instead.
            val productId: Any = if (id != -1) id else it.arguments?.getString("code") ?: ""
            // productId is an Int when id was set and a String otherwise; with neither id nor code
            // it is the empty string.
            ProductDetailsScreen(
                navController = navController,
                id = productId,
                viewModel = hiltViewModel<ProductDetailsViewModel>()
            )
        }

        composable(
            route = ProductScreens.ProductListScreen.route,
            arguments = listOf(
                navArgument("title") {
                    type = NavType.StringType
                    nullable = true
                    // A null title passes straight into the ProductSource for category, brand,
                    // slider and section lists.
                    defaultValue = null
                },
                navArgument("cId") { type = NavType.IntType; defaultValue = -1 },
                navArgument("bId") { type = NavType.IntType; defaultValue = -1 },
                navArgument("sId") { type = NavType.IntType; defaultValue = -1 },
                navArgument("secId") { type = NavType.IntType; defaultValue = -1 },
                navArgument("searchQuery") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
            )
        ) {
            // arguments can be null, so each read falls back to the same -1 no-id marker as the
            // declared defaults.
            val args = it.arguments
            val title = args?.getString("title")
            val cId = args?.getInt("cId") ?: -1
            val bId = args?.getInt("bId") ?: -1
            val sId = args?.getInt("sId") ?: -1
            val secId = args?.getInt("secId") ?: -1
            // The filled id tells the kind of list; with none, the list is a search whose query
            // also serves as the title.
            val source = when {
                // The branches are checked in order, so the first filled id wins. For example,
                // cId=3 with bId=8 gives a CATEGORY source for 3, and bId is ignored.
                cId != -1 -> ProductSource(cId, title, ProductSourceType.CATEGORY)
                bId != -1 -> ProductSource(bId, title, ProductSourceType.BRAND)
                sId != -1 -> ProductSource(sId, title, ProductSourceType.SLIDER)
                // If secId is also -1, the else branch builds a SEARCH source titled with
                // searchQuery. When the query is null it uses title instead, which may itself be
                // null.
                secId != -1 -> ProductSource(secId, title, ProductSourceType.SECTION)
                else -> ProductSource(title = args?.getString("searchQuery") ?: title, type = ProductSourceType.SEARCH)
            }
            ProductListScreen(
                navController = navController,
                viewModel = hiltViewModel<ProductListViewModel>(),
                source = source
            )
        }

        composable(route = ProductScreens.AllBrandScreen.route) {
            BrandScreen(navController = navController, viewModel = hiltViewModel<BrandViewModel>())
        }
    }
}
