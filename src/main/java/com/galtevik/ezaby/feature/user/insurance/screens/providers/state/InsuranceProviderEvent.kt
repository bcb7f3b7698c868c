/*
 * Closed set of two singleton events, one asking for data and one dismissing an error, so a when
 * over it needs no else branch.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.providers.state

sealed class InsuranceProviderEvent {
    object FetchData : InsuranceProviderEvent()
    object DismissError : InsuranceProviderEvent()

}
