/*
 * Runs a two-route navigation graph for paying an order. The payment route draws OnlinePayment
 * with the id from the intent and its view model. The order-placed route never draws content; it
 * only turns its arguments into the activity result and then finishes.
 */
package com.galtevik.ezaby.feature.checkout.online_payment

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens
import com.galtevik.ezaby.feature.checkout.online_payment.screen.OnlinePayment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the online payment page for the order id passed in the "id" extra. When the payment
 * screen moves on to the order-placed route, the order id and message are returned to the caller
 * as the "id" and "msg" extras of an OK result, and the caller shows the success screen.
 */
@AndroidEntryPoint
class OnlinePaymentActivity : Hilt_OnlinePaymentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an id extra this is -1, and that value goes unchanged to OnlinePayment and
        // serves as the default id below.
        val id = intent.getIntExtra("id", -1)

        setContent {
            val navController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = DeliveryCheckoutScreens.PaymentScreen.route
            ) {
                composable(DeliveryCheckoutScreens.PaymentScreen.route) {
                    // hiltViewModel ties this PaymentViewModel to the route's back-stack entry.
                    OnlinePayment(navController, id, hiltViewModel<PaymentViewModel>())
                }
                composable(
                    route = DeliveryCheckoutScreens.PlaceOrderSuccessScreen.route,
                    arguments = listOf(
                        navArgument("id") {
                            type = NavType.IntType
                            // The defaults let the payment screen navigate here without arguments:
                            // the id falls back to the one the activity received, and the message
                            // falls back to an empty string.
                            defaultValue = id
                        },
                        navArgument("message") {
                            type = NavType.StringType
                            defaultValue = ""
                        }
                    )
                ) { entry ->
                    LaunchedEffect(entry) {
                        // Keyed on the entry, the effect runs once when this route appears, not on
                        // every recomposition.
                        val result = Intent()
                        // The elvis fallbacks matter only when the entry has no arguments bundle;
                        // otherwise the defaults above have already filled in any missing values.
                        result.putExtra("id", entry.arguments?.getInt("id") ?: id)
                        result.putExtra("msg", entry.arguments?.getString("message") ?: "")
                        setResult(RESULT_OK, result)
                        finish()
                    }
                }
            }
        }
    }
}
