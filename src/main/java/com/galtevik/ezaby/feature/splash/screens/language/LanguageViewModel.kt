/*
 * Saves the language the user picks, then decides where to go: home when a delivery cycle already
 * exists, otherwise the pick-point screen. The decision reaches the screen as a one-shot event on
 * a shared flow that the screen collects.
 */
package com.galtevik.ezaby.feature.splash.screens.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val deliverCycleUseCase: DeliveryCycleUseCase,
    private val localData: LocalData
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped rather than
     * kept for a later collector.
     */
    private val dirLiveDate by lazy { MutableSharedFlow<LanguageNavigation>() }
    val dirLiveData: SharedFlow<LanguageNavigation>
        get() = dirLiveDate.asSharedFlow()

    fun isSelectDeliveryPoint(lang: String) {
        // Runs on the IO dispatcher so the save and the cycle check stay off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The language is stored before routing, so it is kept on both paths.
            localData.saveLanguage(lang)
            if (deliverCycleUseCase.hasDeliveryCycle()) {
                dirLiveDate.emit(LanguageNavigation.HOME)
            } else {
                dirLiveDate.emit(LanguageNavigation.PICK_POINT)
            }
        }
    }
}
