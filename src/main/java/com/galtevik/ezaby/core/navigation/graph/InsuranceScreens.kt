/*
 * Route strings for the insurance screens. Create takes the insurance id as an optional query
 * argument and edit takes it as a required path segment.
 */
package com.galtevik.ezaby.core.navigation.graph

sealed class InsuranceScreens(val route: String) {
    object InsuranceProvidersListScreen: InsuranceScreens("insurance/providers")
    object InsuranceProfileListScreen: InsuranceScreens("insurance/list")

    object CreateInsuranceProfileScreen: InsuranceScreens("insurance/create?insuranceId={insuranceId}"){
        fun buildRoute(id:Int): String {
            // For example, 7 gives "insurance/create?insuranceId=7".
            return "insurance/create?insuranceId=$id"
        }
    }

    object EditInsuranceProfileScreen: InsuranceScreens("insurance/edit/{id}"){
        fun buildRoute(id:Int): String {
            return "insurance/edit/$id"
        }
    }
}
