package com.galtevik.ezaby.core.compose.ui.header

import androidx.navigation.NavController

/**
 * Routes every header action, unfiltered, through handleHeaderAction.
 */
internal class MainHeaderActionHandler(
    private val navController: NavController
) : (HeaderAction) -> Unit {

    override fun invoke(it: HeaderAction) {
        handleHeaderAction(navController, it)
    }
}
