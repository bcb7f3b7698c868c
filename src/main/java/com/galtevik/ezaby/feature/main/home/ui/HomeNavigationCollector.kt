/*
 * Collects HomeNavigation events from a flow and turns each into an activity launch, using the
 * NavController only as the source of a Context.
 */
package com.galtevik.ezaby.feature.main.home.ui

import androidx.navigation.NavController

import com.galtevik.ezaby.core.utils.extention.moveToAuth
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.main.home.ui.state.HomeNavigation
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.yariksoffice.lingver.Lingver

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class HomeNavigationCollector(
    private val navController: NavController
) : FlowCollector<HomeNavigation> {

    override suspend fun emit(value: HomeNavigation) {
        // Each listed variant starts a different screen, and any variant not listed falls into the
        // empty else branch and is dropped without effect.
        when(value) {
            is HomeNavigation.MoveToAuth -> navController.context.moveToAuth()
            is HomeNavigation.MoveToVerify -> AuthActivity.moveToVerify(
                navController.context, value.code, value.phone
            )
            is HomeNavigation.MoveToInsurance -> UserActivity.openInsurance(navController.context)
            is HomeNavigation.MoveToPrescription -> CheckOutActivity.openPrescription(navController.context)
            is HomeNavigation.MoveToVeterinary -> {
                // The veterinary entry has no Section behind it, so a Category is built from fixed
                // values, with the name chosen by the current Lingver language: the Arabic text
                // when the code is "ar", otherwise "veterinary".
                val category = Category(
                    10425,
                    if (Lingver.getInstance().language == "ar") "القسم البيطري" else "veterinary",
                    "",
                    null,
                )
                ProductActivity.openProductList(navController.context, category)
            }
            is HomeNavigation.CreateInsuranceProfile -> {
                Timber.v("CreateInsuranceProfile clicked ")
                // Passes the provider id to openInsurance, unlike MoveToInsurance, which calls it
                // with the context alone.
                UserActivity.openInsurance(navController.context, value.insuranceProvider.id)
            }
            is HomeNavigation.MoveToProduct -> ProductActivity.openProductById(
                navController.context,
                value.id
            )
            else -> {}
        }
    }
}
