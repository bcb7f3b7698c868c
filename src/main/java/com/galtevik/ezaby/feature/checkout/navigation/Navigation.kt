/*
 * Builds the checkout navigation host, registering prescription, checkout, address, branch and
 * insurance graphs on the caller's controller.
 */
package com.galtevik.ezaby.feature.checkout.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.galtevik.ezaby.core.navigation.graph.addressGraph
import com.galtevik.ezaby.core.navigation.graph.checkoutGraph
import com.galtevik.ezaby.core.navigation.graph.changeBranchGraph
import com.galtevik.ezaby.core.navigation.graph.insuranceGraph
import com.galtevik.ezaby.core.navigation.graph.prescriptionGraph

@Composable
fun CheckoutNavigation(
    navController: NavHostController,
    startDestination: String = "cart_graph"
) {

    // The start route, "cart_graph" by default, must be a route that one of these graphs
    // registers, or NavHost throws while building the graph.
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        prescriptionGraph(navController)
        checkoutGraph(navController)
        addressGraph(navController)
        changeBranchGraph(navController)
        insuranceGraph(navController)

    }
}
