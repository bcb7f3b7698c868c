/*
 * Sealed set of main destinations, each with a route string and an optional title that none shown
 * sets.
 */
package com.galtevik.ezaby.feature.main.navigation

sealed class MainScreens(
    val route: String,
    val title: String? = null
) {

    object HomeScreen : MainScreens("homeScreen")
    object FavouritesScreen : MainScreens("favouritesScreen")
    object MoreScreen : MainScreens("moreScreen")
    object OffersScreen : MainScreens("offersScreen")

    // Category Screen with dynamic category ID
    object CategoryScreen : MainScreens("categoriesScreen?cId={cId}") {
        /**
         * Fills the placeholder with the id, so 7 yields "categoriesScreen?cId=7".
         */
        fun buildRoute(id: Int): String = route.replace("{cId}", id.toString())
    }

}
