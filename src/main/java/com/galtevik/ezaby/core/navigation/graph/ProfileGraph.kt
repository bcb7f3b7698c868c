/*
 * Registers a nested navigation graph, reached by the route "profile_graph", that holds the
 * profile view plus the edit-info and edit-password destinations. Routes come from ProfileScreens,
 * so renaming a route there changes both registration and navigation targets. Each destination
 * gets the shared NavController and a Hilt view model scoped to its own back stack entry, which
 * lives as long as that entry.
 */
package com.galtevik.ezaby.core.navigation.graph

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.galtevik.ezaby.feature.user.profile.ProfileViewModel
import com.galtevik.ezaby.feature.user.profile.ui.edit.EditAccountScreen
import com.galtevik.ezaby.feature.user.profile.ui.edit.EditProfileViewModel
import com.galtevik.ezaby.feature.user.profile.ui.edit.password.EditPasswordScreen
import com.galtevik.ezaby.feature.user.profile.ui.edit.password.EditPasswordViewModel
import com.galtevik.ezaby.feature.user.profile.ui.view.ProfileScreen

fun NavGraphBuilder.profileGraph(
    navController: NavController,
) {
    // Navigating to "profile_graph" opens ProfileScreen, because it is the start destination.
    navigation(
        startDestination = ProfileScreens.ProfileScreen.route,
        route = "profile_graph"
    ) {
        composable(ProfileScreens.ProfileScreen.route) { backStackEntry ->
            ProfileScreen(navController, hiltViewModel<ProfileViewModel>())
        }

        // The EditProfileScreen route renders EditAccountScreen.
        composable(ProfileScreens.EditProfileScreen.route) { backStackEntry ->
            EditAccountScreen(
                navController = navController,
                viewModel = hiltViewModel<EditProfileViewModel>()
            )
        }

        composable(ProfileScreens.EditPasswordScreen.route) { backStackEntry ->
            EditPasswordScreen(
                navController = navController,
                viewModel = hiltViewModel<EditPasswordViewModel>()
            )
        }
    }
}
