package com.galtevik.ezaby.core.compose.ui.header

import android.app.Activity
import androidx.navigation.NavController
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens

/**
 * Back handler for the white top bar; both finish calls do nothing if the context isn't an
 * Activity.
 */
internal class WhiteTopBarBackAction(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        val currentDestination = navController.currentDestination

        // Leaving the order success screen closes the hosting activity instead of going back.
        if (currentDestination?.route == DeliveryCheckoutScreens.PlaceOrderSuccessScreen.route) {
            (navController.context as? Activity)?.finish()
            return
        }

        // Nothing left to pop: close the hosting activity.
        val popped = navController.popBackStack()
        // False means the back stack had nothing to pop.
        if (!popped) {
            (navController.context as? Activity)?.finish()
        }
    }
}
