/*
 * Registers a nested navigation graph under "Prescription_Graph" whose only destination, and so
 * its start, is the checkout prescription screen. That screen receives the NavController and two
 * view models obtained from Hilt.
 */
package com.galtevik.ezaby.core.navigation.graph

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel
import com.galtevik.ezaby.feature.checkout.prescription.screens.PrescriptionScreen

fun NavGraphBuilder.prescriptionGraph(navController: NavController) {
    navigation(
        route = "Prescription_Graph",
        startDestination = PrescriptionCheckOutScreens.PrescriptionScreen.route
    ) {
        composable(route = PrescriptionCheckOutScreens.PrescriptionScreen.route) {
            // Both view models come from hiltViewModel with no owner argument, so each is scoped
            // to this destination's back stack entry and is cleared when that entry leaves the
            // back stack.
            val prescriptionViewModel = hiltViewModel<PrescriptionViewModel>()
            val checkoutDeliveryViewModel = hiltViewModel<CheckoutDeliveryViewModel>()
            // The delivery view model is passed as sharedViewModel and the prescription one as viewModel.
            PrescriptionScreen(
                navController = navController,
                sharedViewModel = checkoutDeliveryViewModel,
                viewModel = prescriptionViewModel
            )
        }

    }
}
