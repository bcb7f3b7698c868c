package com.galtevik.ezaby.core.compose.ui.header

import androidx.navigation.NavController

/**
 * Routes every header action, unfiltered, through navController.handleHeaderAction.
 */
internal class MainHeaderActionHandler(
    private val navController: NavController
) : (HeaderAction) -> Unit {

    override fun invoke(it: HeaderAction) {
        navController.handleHeaderAction(it)
    }
}
