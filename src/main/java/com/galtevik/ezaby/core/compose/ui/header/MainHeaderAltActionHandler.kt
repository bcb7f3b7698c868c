/*
 * Passes each header action, along with the held NavController, to handleHeaderAction and adds no
 * filtering of its own.
 */
package com.galtevik.ezaby.core.compose.ui.header

import androidx.navigation.NavController

internal class MainHeaderAltActionHandler(
    private val navController: NavController
) : (HeaderAction) -> Unit {

    override fun invoke(it: HeaderAction) {
        handleHeaderAction(navController, it)
    }
}
