/*
 * Closed set of insurance section actions; only SelectedItem carries data, an InsuranceProvider,
 * while SeeAll and FetchData are singletons.
 */
package com.galtevik.ezaby.feature.main.home.domain.model

import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider

sealed class InsuranceSectionAction {
    data class SelectedItem(val data: InsuranceProvider) : InsuranceSectionAction()
    object SeeAll : InsuranceSectionAction()
    object FetchData : InsuranceSectionAction()
}
