/*
 * Hosts the login and verification flow as a Compose navigation graph whose first screen is picked
 * from an intent extra. Callers use moveToVerify or getVerifyIntent to store a verify route, built
 * from code and phone, under the startDest key; onCreate reads that key back and falls back to the
 * login route when it is absent. The top bar and the graph share one NavController, so both act on
 * the same back stack.
 */
package com.galtevik.ezaby.feature.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.galtevik.ezaby.core.compose.ui.header.WhiteTopBarWithoutCart
import com.galtevik.ezaby.feature.user.navigation.AuthNavigationGraph
import com.galtevik.ezaby.feature.user.navigation.AuthScreens
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {

    companion object {
        /**
         * getVerifyIntent writes this extra key and onCreate reads it, so both must use the same
         * constant or the activity opens on login instead.
         */
        const val startDest = "Start_dest"

        fun moveToVerify(context: Context, code: String?, phone: String?) {
            context.startActivity(getVerifyIntent(context, code, phone))
        }

        /**
         * Null code or phone is passed straight to buildRoute, which decides how the missing value
         * appears in the route.
         */
        fun getVerifyIntent(context: Context, code: String?, phone: String?): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra(startDest, AuthScreens.VerifyScreen.buildRoute(code, phone))
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The controller is remembered so it survives recomposition, and the same instance
            // goes to both the top bar and the graph.
            val navController = rememberNavController()
            Scaffold(
                topBar = {
                    WhiteTopBarWithoutCart(
                        modifier = Modifier.fillMaxWidth(),
                        navController = navController
                    )
                },
                content = { paddingValue ->
                    Surface(modifier = Modifier.padding(top = paddingValue.calculateTopPadding())) {
                        // An intent without this extra, such as a plain launch, yields null here
                        // and selects the login route.
                        val startRoute = intent.getStringExtra(startDest)
                            ?: AuthScreens.LoginScreen.route
                        AuthNavigationGraph(
                            navController = navController,
                            startDestination = startRoute
                        )
                    }
                }
            )
        }
    }
}
