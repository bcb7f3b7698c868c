/*
 * Relative endpoint paths for insurance profiles and providers; the caller must fill the {id}
 * segment in the update and single-profile paths.
 */
package com.galtevik.ezaby.core.network

internal object InsuranceUrl {
    const val createInsuranceProfile = "insurance/saveCloudProfile"
    const val updateInsuranceProfile = "insurance/editCloudProfile/{id}"
    const val insuranceProfileUrl = "insurance/profile/{id}"
    const val insuranceProviderUrl = "insurance/getCompanies"
    const val insuranceProfilesUrl = "insurance/getProfiles"
}
