/*
 * Route string constants for the main screen's destinations.
 */
package com.galtevik.ezaby.feature.main.navigation

object MainRoutes {
    const val home = "homeScreen"
    /**
     * cId is the only argument and is passed as a query parameter.
     */
    const val category = "categoriesScreen?cId={cId}"
    const val favourite = "favouritesScreen"
    const val offer = "offersScreen"
    const val more = "moreScreen"
}
