/*
 * Defines the authentication navigation graph: login, registration, password change and
 * verification. Each destination gets its own ViewModel through hiltViewModel, scoped to its
 * back-stack entry, and shares the caller's NavHostController. The start route is chosen by the
 * caller, and routes with arguments read them from the entry's Bundle before building their
 * screens.
 */
package com.galtevik.ezaby.feature.user.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.galtevik.ezaby.feature.user.auth.ui.change_password.ChangePasswordScreen
import com.galtevik.ezaby.feature.user.auth.ui.change_password.CreatePasswordViewModel
import com.galtevik.ezaby.feature.user.auth.ui.login.LoginViewModel
import com.galtevik.ezaby.feature.user.auth.ui.login.ui.LoginScreen
import com.galtevik.ezaby.feature.user.auth.ui.register.RegistrationViewModel
import com.galtevik.ezaby.feature.user.auth.ui.register.ui.RegisterScreen
import com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel
import com.galtevik.ezaby.feature.user.auth.ui.verify.ui.VerifyScreen

@Composable
fun AuthNavigationGraph(navController: NavHostController, startDestination: String) {
    // startDestination is one of the AuthScreens routes (login by default, or a built verify
    // route from AuthActivity.getVerifyIntent).
    NavHost(navController = navController, startDestination = startDestination) {
        // Login takes no arguments. Its LoginViewModel lives as long as this back-stack entry.
        composable(AuthScreens.LoginScreen.route) {
            LoginScreen(navController, hiltViewModel<LoginViewModel>())
        }

        // Registration also takes no arguments and gets a RegistrationViewModel scoped to its own
        // entry.
        composable(AuthScreens.RegistrationScreen.route) {
            RegisterScreen(navController, hiltViewModel<RegistrationViewModel>())
        }

        // phone is declared as a string. If the Bundle has no value for it, the screen gets an
        // empty string instead of null.
        composable(
            route = AuthScreens.ForgetChangePassword.route,
            arguments = listOf(navArgument("phone") { type = NavType.StringType })
        ) { entry ->
            ChangePasswordScreen(
                navController = navController,
                viewModel = hiltViewModel<CreatePasswordViewModel>(),
                phone = entry.arguments?.getString("phone") ?: ""
            )
        }

        // Both code and phone are optional, so this route can be reached with either one, both or
        // neither. Any missing one reaches VerifyScreen as null.
        composable(
            route = AuthScreens.VerifyScreen.route,
            arguments = listOf(
                navArgument("code") {
                    type = NavType.StringType
                    // A string argument must be declared nullable before null can be its default
                    // value.
                    nullable = true
                    // With a null default, a route that leaves code or phone out still matches,
                    // and the missing value arrives as null.
                    defaultValue = null
                },
                navArgument("phone") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            )
        ) { entry ->
            VerifyScreen(
                navController = navController,
                viewModel = hiltViewModel<VerifyViewModel>(),
                code = entry.arguments?.getString("code"),
                phone = entry.arguments?.getString("phone")
            )
        }
    }
}
