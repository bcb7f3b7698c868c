/*
 * Composable that builds one NavHost starting at the given route and registers the address, order,
 * profile and two insurance graph builders into it. Every builder gets the same controller, so
 * screens in one graph can navigate to routes in another. The startDestination must match a route
 * that one of these builders registers.
 */
package com.galtevik.ezaby.feature.user.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import com.galtevik.ezaby.core.navigation.graph.addressGraph
import com.galtevik.ezaby.core.navigation.graph.insuranceGraph
import com.galtevik.ezaby.core.navigation.graph.insuranceGraphList
import com.galtevik.ezaby.core.navigation.graph.orderGraph
import com.galtevik.ezaby.core.navigation.graph.profileGraph

@Composable
fun UserNavigation(navController: NavHostController, startDestination: String) {
    NavHost(navController = navController, startDestination = startDestination) {
        addressGraph(navController)
        orderGraph(navController)
        profileGraph(navController)
        insuranceGraph(navController)
        insuranceGraphList(navController)
    }
}
