/*
 * A closed set of home navigation targets, so a when over HomeNavigation can cover every case
 * without else. Cases with no payload are singleton objects, and cases with a payload are data
 * classes compared by value.
 */
package com.galtevik.ezaby.feature.main.home.ui.state

import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider

sealed class HomeNavigation {
    /**
     * Both code and phone are nullable, so whatever handles this case must accept either one being
     * absent.
     */
    data class MoveToVerify(val code: String?, val phone: String?) : HomeNavigation()
    object MoveToAuth : HomeNavigation()
    data class MoveToProduct(val id: Int) : HomeNavigation()
    object MoveToInsurance : HomeNavigation()
    object MoveToPrescription : HomeNavigation()
    object MoveToVeterinary : HomeNavigation()
    data class CreateInsuranceProfile(val insuranceProvider: InsuranceProvider) : HomeNavigation()
}
