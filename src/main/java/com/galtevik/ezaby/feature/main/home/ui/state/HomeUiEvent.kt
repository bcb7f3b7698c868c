/*
 * Closed set of actions the home screen can raise, so a `when` over HomeUiEvent must cover every
 * subtype; objects carry no data, and data classes carry the chosen item, id or flag.
 */
package com.galtevik.ezaby.feature.main.home.ui.state

import androidx.compose.runtime.Stable
import com.galtevik.ezaby.feature.main.home.domain.model.ServiceItem
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider

@Stable
sealed class HomeUiEvent {
    @Stable
    object RefreshView : HomeUiEvent()

    @Stable
    object FetchInsuranceCompany : HomeUiEvent()

    @Stable
    data class CreateInsuranceProfile(val insuranceProvider: InsuranceProvider) : HomeUiEvent()

    @Stable
    data class ProductSliderClicked(val id: Int) : HomeUiEvent()

    @Stable
    data class OpenService(val data: ServiceItem) : HomeUiEvent()

    @Stable
    data class ChangeDeliveryType(val isDelivery: Boolean) : HomeUiEvent()

    @Stable
    object DisMissLocationFarDialog : HomeUiEvent()
}
