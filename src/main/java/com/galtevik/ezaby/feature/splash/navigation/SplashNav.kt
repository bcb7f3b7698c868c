/*
 * Sets up the splash navigation graph. It has two destinations: "splash", which also catches the
 * app's deep links, and "language". The shared SplashViewModel comes from the caller.
 * LanguageViewModel is created per back-stack entry through Hilt.
 */
package com.galtevik.ezaby.feature.splash.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.galtevik.ezaby.feature.splash.screens.language.LanguageScreen
import com.galtevik.ezaby.feature.splash.screens.language.LanguageViewModel
import com.galtevik.ezaby.feature.splash.screens.splash.SplashScreenUi
import com.galtevik.ezaby.feature.splash.screens.splash.SplashViewModel

/**
 * The splash screen is the start destination; it navigates to "language" when no language is
 * stored yet. The app's links (https://shop.example/<source>/<id>/..., e.g. the shared product links) open the splash
 * screen with their source and id.
 */
@Composable
fun SplashNav(navController: NavHostController, viewModel: SplashViewModel) {
    // "splash" is the start destination, so a normal launch and a deep link both land on
    // SplashScreenUi.
    NavHost(navController = navController, startDestination = "splash") {
        // The three patterns cover a link with a source only, a source and id, and a source and id
        // followed by more path. For a path like /p/42/x, source is "p" and id is "42". With only
        // /p, the id argument is missing.
        composable("splash", deepLinks = listOf(
            navDeepLink { uriPattern = "https://shop.example/{source}/{id}/.*" },
            navDeepLink { uriPattern = "https://shop.example/{source}/{id}" },
            navDeepLink { uriPattern = "https://shop.example/{source}" },
        )) {
            // The matched deep-link arguments are passed as a Bundle. On a plain launch it carries
            // no source or id.
            SplashScreenUi(navController, viewModel, it.arguments)
        }
        composable("language") {
            // hiltViewModel ties LanguageViewModel to this back-stack entry, so it is cleared when
            // the language screen is popped.
            LanguageScreen(navController, hiltViewModel<LanguageViewModel>())
        }
    }
}
