/*
 * Route strings for the two destinations of the change-branch nested graph.
 */
package com.galtevik.ezaby.core.navigation.graph

sealed class ChangeBranchScreens(val route: String) {
    object AreaBranchesScreen : ChangeBranchScreens("change/branch/area")
    object MapBranchesScreen : ChangeBranchScreens("change/branch/map")
}
