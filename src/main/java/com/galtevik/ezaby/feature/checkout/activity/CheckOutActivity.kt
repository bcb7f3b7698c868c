/*
 * Opens the checkout flow in a Compose screen, starting at the cart graph or the prescription
 * graph. Each companion launcher stores a graph name under the startDest extra, and onCreate reads
 * it back to choose where CheckoutNavigation begins. One remembered navigation controller is
 * passed to both the top bar and the navigation host.
 */
package com.galtevik.ezaby.feature.checkout.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import com.galtevik.ezaby.core.compose.ui.header.WhiteTopBarWithoutCart
import com.galtevik.ezaby.feature.checkout.navigation.CheckoutNavigation
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CheckOutActivity : Hilt_CheckOutActivity() {

    companion object {
        /**
         * Intent extra key written by every launcher below and read in onCreate, so both sides
         * must keep using this one constant.
         */
        const val startDest = "START_DEST"
        fun openCart(context: Context) {
            val intent = Intent(context, CheckOutActivity::class.java)
            intent.putExtra(startDest, "cart_graph")
            context.startActivity(intent)
        }

        fun openPrescription(context: Context, insuranceProfile: InsuranceProfile? = null) {
            val intent = Intent(context, CheckOutActivity::class.java)
            intent.putExtra(startDest, "Prescription_Graph")
            // When no profile is given, a null "insurance" extra is stored.
            intent.putExtra("insurance", insuranceProfile)
            context.startActivity(intent)
        }

        /**
         * Builds a back stack so that pressing back from checkout returns to MainActivity; no
         * insurance extra is passed on this path.
         */
        fun openPrescriptionNotification(context: Context) {
            val parentIntent = Intent(context, MainActivity::class.java)
            val childIntent = Intent(context, CheckOutActivity::class.java)
            childIntent.putExtra(startDest, "Prescription_Graph")
            val intents = arrayOf(
                parentIntent,
                childIntent
            )
            // The array order matters: the last intent is shown on top, with the earlier one
            // beneath it.
            context.startActivities(intents)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, which is why the top bar adds statusBarsPadding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.White.toArgb()

        setContent {
            val navController = rememberNavController()
            Scaffold(
                topBar = {
                    WhiteTopBarWithoutCart(
                        Modifier
                            .fillMaxWidth()
                            .statusBarsPadding(),
                        navController
                    )
                }
            ) { padding ->
                Surface(
                    Modifier
                        .padding(
                            top = padding.calculateTopPadding(),
                            bottom = padding.calculateBottomPadding()
                        )
                        .fillMaxSize()
                ) {
                    CheckoutNavigation(
                        navController,
                        intent.getStringExtra(startDest) ?: "cart_graph"
                    )
                }
            }
        }
    }
}
