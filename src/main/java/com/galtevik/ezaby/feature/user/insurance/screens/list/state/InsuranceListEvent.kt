/*
 * Two singleton events for the insurance list: fetch insurance profiles, or dismiss the API error.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.list.state

sealed class InsuranceListEvent {

    object FetchInsuranceProfile : InsuranceListEvent()

    object DismissApiError : InsuranceListEvent()

}
