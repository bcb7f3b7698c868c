/*
 * Opens a product-browsing screen from extras that name a navigation start destination and,
 * optionally, a concrete route to jump to. The companion's open helpers build those extras from
 * categories, brands, sliders, sections, search results, products, product ids or barcodes and
 * start the activity. onCreate reads the extras back, builds the product navigation graph at the
 * start destination, and then navigates once to the concrete route. Notification variants put
 * MainActivity underneath so that Back leads into the app rather than out of it.
 */
package com.galtevik.ezaby.feature.product.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.navigation.NavOptions
import androidx.navigation.compose.rememberNavController
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.ui.header.HeaderToolBar
import com.galtevik.ezaby.core.compose.ui.header.handleHeaderAction
import com.galtevik.ezaby.core.navigation.graph.ProductGraph
import com.galtevik.ezaby.core.navigation.routes.ProductScreens
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.main.home.domain.model.Section
import com.galtevik.ezaby.feature.main.home.domain.model.Slider
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.productdetails.ProductDetailsViewModel
import com.galtevik.ezaby.feature.product.search.domain.model.AutoCompleteSearch
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductActivity : Hilt_ProductActivity() {
    private val viewModel: ProductDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars with a transparent status bar is why the Scaffold's top
        // and bottom inner padding is applied to the Surface below; without it the content would
        // sit under the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.Transparent.toArgb()

        setContent {
            val controller = rememberNavController()

            Scaffold(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(screenBackground2),
                topBar = {
                    HeaderToolBar(action = { handleHeaderAction(controller, it) })
                }
            ) { innerPadding ->
                Surface(
                    modifier = Modifier.padding(
                        top = innerPadding.calculateTopPadding(),
                        bottom = innerPadding.calculateBottomPadding()
                    )
                ) {
                    // When no start destination extra is present, the graph falls back to the
                    // product list, so a bare intent still shows a valid screen.
                    val startRoute = intent.getStringExtra(START_DEST_CONSTANT)?:
                        ProductScreens.ProductListScreen.route
                    val route = intent.getStringExtra(ROUTE_CONSTANT)
                    ProductGraph(controller, startRoute)
                    // Replace the start destination with the concrete route, if one was given
                    LaunchedEffect(Unit) {
                        // On recreation the NavController restores its own back stack, so
                        // navigating again would stack a second copy of the route; the jump is
                        // done only on a first launch.
                        if (savedInstanceState == null) {
                            // Popping the start route inclusively swaps the placeholder start
                            // screen for the concrete one. For example, a product list opened for
                            // a category leaves only the category route on the stack, so one Back
                            // press leaves the activity. A null route keeps the plain start
                            // screen.
                            route?.let { controller.navigate(it, NavOptions.Builder().setPopUpTo(startRoute, true).build()) }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val title = "TITLE"
        const val START_DEST_CONSTANT = "START_DEST"
        const val ROUTE_CONSTANT = "ROUTE"

        /**
         * The start destination is always the product list, but ROUTE is set only for the five
         * matched types; any other object yields a bundle with no ROUTE, which opens the generic
         * list.
         */
        private fun getProductListBundle(data: Any): Bundle {

            val bundle = Bundle()
            bundle.putString(START_DEST_CONSTANT, ProductScreens.ProductListScreen.route)

            // Titles and search text are URI-encoded because they become part of a route string,
            // where characters such as slashes or spaces would break matching. Sliders pass the
            // fixed title "slider" instead of their own text.
            when (data) {
                is Category -> bundle.putString(ROUTE_CONSTANT, ProductScreens.ProductListScreen.buildCategoryRoute(data.id, Uri.encode(data.title)))
                is Brand -> bundle.putString(ROUTE_CONSTANT, ProductScreens.ProductListScreen.buildBrandRoute(data.id, Uri.encode(data.title)))
                is Slider -> bundle.putString(ROUTE_CONSTANT, ProductScreens.ProductListScreen.buildSliderRoute(data.id, "slider"))
                is Section -> bundle.putString(ROUTE_CONSTANT, ProductScreens.ProductListScreen.buildSectionRoute(data.id, Uri.encode(data.name)))
                is AutoCompleteSearch -> bundle.putString(ROUTE_CONSTANT, ProductScreens.ProductListScreen.buildSearchRoute(Uri.encode(data.result)))
            }
            return bundle
        }

        fun openProductList(context: Context, data: Any) {
            val bundle = getProductListBundle(data)

            // The intent carries no extra flags, so launching from a non-activity context relies
            // on the caller's context being able to start activities.
            context.startActivity(Intent(context, ProductActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        fun openProductListNotification(context: Context, data: Any) {
            val bundle = getProductListBundle(data)

            // Both intents start together and form a back stack with MainActivity underneath the
            // product list, so Back from a notification-opened screen returns to the main screen.
            context.startActivities(
                arrayOf(
                    Intent(context, MainActivity::class.java),
                    Intent(context, ProductActivity::class.java).apply {
                        putExtras(bundle)
                }))
        }


        /**
         * Only a start destination is set, so onCreate performs no follow-up navigation and the
         * brands screen stays the root.
         */
        fun openAllBrands(context: Context) {
            val bundle = Bundle()
            bundle.putString(START_DEST_CONSTANT, ProductScreens.AllBrandScreen.route)

            context.startActivity(Intent(context, ProductActivity::class.java).apply {
                putExtras(bundle)
            })
        }


        /**
         * The product route is built from the product's id alone, the same route openProductById
         * builds from a bare id.
         */
        fun openProduct(context: Context, p: Product) {
            val bundle = Bundle()
            bundle.putString(START_DEST_CONSTANT, ProductScreens.ProductScreen.route)
            bundle.putString(ROUTE_CONSTANT, ProductScreens.ProductScreen.buildRoute(p.id))

            context.startActivity(Intent(context, ProductActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        fun openProductById(context: Context, pId: Int) {
            val bundle = Bundle()
            bundle.putString(START_DEST_CONSTANT, ProductScreens.ProductScreen.route)
            bundle.putString(ROUTE_CONSTANT, ProductScreens.ProductScreen.buildRoute(pId))

            context.startActivity(Intent(context, ProductActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        /**
         * This combines the id-based product route with the same two-activity back stack as
         * openProductListNotification.
         */
        fun openProductByIdNotification(context: Context, pId: Int) {
            val bundle = Bundle()
            bundle.putString(START_DEST_CONSTANT, ProductScreens.ProductScreen.route)
            bundle.putString(ROUTE_CONSTANT, ProductScreens.ProductScreen.buildRoute(pId))

            context.startActivities(
                arrayOf(
                    Intent(context, MainActivity::class.java),
                    Intent(context, ProductActivity::class.java).apply {
                        putExtras(bundle)
                    }))
        }


        fun openProductByBarcode(context: Context, code: String) {
            val bundle = Bundle()
            bundle.putString(START_DEST_CONSTANT, ProductScreens.ProductScreen.route)
            // The String overload of buildRoute builds the route from the barcode, under the same
            // product start destination as the id-based helpers.
            bundle.putString(ROUTE_CONSTANT, ProductScreens.ProductScreen.buildRoute(code))

            context.startActivity(Intent(context, ProductActivity::class.java).apply {
                putExtras(bundle)
            })
        }
    }
}
