/*
 * Hosts the user-area screens in Compose; companion helpers start it with an Intent carrying a
 * graph name and, for some flows, a start route. onCreate draws the window edge to edge and builds
 * a Scaffold. Its top bar follows the NavController's current route: routes in blueHeaderRoutes
 * get HeaderToolBar, and every other route gets the white bar. The body hands the graph extra to
 * UserNavigation. On a fresh start only, it then navigates to the route extra, so the chosen graph
 * opens first and the deeper screen is pushed on top.
 */
package com.galtevik.ezaby.feature.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.galtevik.ezaby.core.compose.ui.header.HeaderToolBar
import com.galtevik.ezaby.core.compose.ui.header.WhiteTopBarWithoutCart
import com.galtevik.ezaby.core.compose.ui.header.handleHeaderAction
import com.galtevik.ezaby.core.navigation.graph.InsuranceScreens
import com.galtevik.ezaby.core.navigation.graph.OrderScreens
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.user.navigation.UserNavigation
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class UserActivity : Hilt_UserActivity() {

    /**
     * graph and route are the Intent extra keys read back in onCreate; every helper sets graph,
     * while only the order-by-id helpers and openInsurance with a provider also set route.
     */
    companion object {
        const val graph = "GRAPH"
        const val route = "route_dest"

        fun openAddress(context: Context) {
            Timber.v("open address")
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra(graph, "address_graph")
            context.startActivity(intent)
        }

        fun openOrder(context: Context) {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra(graph, "order_graph")
            context.startActivity(intent)
        }

        fun openOrderById(context: Context, id: Int) {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra(graph, "order_graph")
            intent.putExtra(route, OrderScreens.OrderDetailsScreen.buildRoute(id))
            context.startActivity(intent)
        }

        /**
         * startActivities launches MainActivity beneath this activity, so Back from an order
         * opened this way lands on the main screen instead of leaving the app.
         */
        fun openOrderByIdNotification(context: Context, id: Int) {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra(graph, "order_graph")
            intent.putExtra(route, OrderScreens.OrderDetailsScreen.buildRoute(id))
            context.startActivities(arrayOf(Intent(context, MainActivity::class.java), intent))
        }

        fun openProfile(context: Context) {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra(graph, "profile_graph")
            context.startActivity(intent)
        }

        /**
         * With providerId null, only the insurance graph opens; with a value, route is also set,
         * so onCreate pushes the create-profile screen for that provider.
         */
        fun openInsurance(context: Context, providerId: Int? = null) {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra(graph, "insurance_graph")
            if (providerId != null)
                intent.putExtra(route, InsuranceScreens.CreateInsuranceProfileScreen.buildRoute(providerId))
            context.startActivity(intent)
        }

        /**
         * Uses the same MainActivity-underneath stack as the order notification helper, but sets
         * no route, so only the insurance graph's own start screen shows.
         */
        fun openInsuranceProfilesNotification(context: Context) {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra(graph, "insurance_graph")
            context.startActivities(arrayOf(Intent(context, MainActivity::class.java), intent))
        }

        fun seeAllInsuranceProvider(context: Context) {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra(graph, "insurance_graph_list")
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws under the system bars, which is why the white bar applies
        // statusBarsPadding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.Transparent.toArgb()

        setContent {
            val navController = rememberNavController()

            Scaffold(
                topBar = {
                    // Track the current route to pick the matching top bar style
                    var currentDestination by rememberSaveable { mutableStateOf("") }
                    DisposableEffect(navController) {
                        // A destination whose route is null leaves the previous value in place, so
                        // the bar style does not change for it.
                        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                            destination.route?.let { currentDestination = it }
                        }
                        navController.addOnDestinationChangedListener(listener)
                        // Removing the listener when the effect leaves composition, or when
                        // navController changes, stops a stale listener from writing to this
                        // state.
                        onDispose {
                            navController.removeOnDestinationChangedListener(listener)
                        }
                    }

                    if (blueHeaderRoutes.contains(currentDestination)) {
                        HeaderToolBar {
                            handleHeaderAction(navController, it)
                        }
                    } else {
                        WhiteTopBarWithoutCart(
                            modifier = Modifier
                                .fillMaxWidth()
                                .statusBarsPadding(),
                            navController = navController
                        )
                    }
                }
            ) { innerPadding ->
                Surface(
                    modifier = Modifier
                        .padding(top = innerPadding.calculateTopPadding(), bottom = innerPadding.calculateBottomPadding())
                        .fillMaxSize()
                ) {
                    // The local name shadows the companion key only after this line; the
                    // initializer still reads the companion constant. A missing extra becomes ""
                    // for UserNavigation.
                    val graph = intent.getStringExtra(graph) ?: ""
                    UserNavigation(navController, graph)

                    // Keyed on a constant, so the effect runs once when this part of the UI first
                    // enters composition, not on every recomposition.
                    LaunchedEffect(route) {
                        // savedInstanceState is the Bundle captured from onCreate. After
                        // recreation the NavController restores its own back stack, so navigating
                        // again would push a duplicate of the destination.
                        val destination = if (savedInstanceState == null) intent.getStringExtra(route) else null
                        destination?.run {
                            navController.navigate(this)
                        }
                    }
                }
            }
        }
    }
}
