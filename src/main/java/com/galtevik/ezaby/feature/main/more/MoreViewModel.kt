/*
 * Keeps the More screen's state in a Compose state holder, so reads recompose whatever reads them.
 * On creation it sets the language from Lingver's current locale. checkAccount must be called to
 * start watching the stored user. changeLanguage persists a chosen language code.
 */
package com.galtevik.ezaby.feature.main.more

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.feature.app.setting.domain.usecase.AppSettingUseCase
import com.galtevik.ezaby.feature.main.more.state.LanguageType
import com.galtevik.ezaby.feature.main.more.state.MoreState
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import com.yariksoffice.lingver.Lingver
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Stable
@HiltViewModel
class MoreViewModel @Inject constructor(
        private val userUseCase: UserUseCase,
    private val appSettingUseCase: AppSettingUseCase,
        private val localData: LocalData,
): ViewModel() {
    private val uiStateHolder = mutableStateOf(MoreState())
    /**
     * Public read-only view; only this class replaces the state, always through copy so the other
     * fields survive.
     */
    var uiState: MoreState
        @Stable
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    init {
        checkLanguage()
    }

    private fun checkLanguage() {
        uiState =
            if (Lingver.getInstance().getLanguage() == "ar")
                uiState.copy(language = LanguageType.ARABIC)
            else uiState.copy(language = LanguageType.ENGLISH)
    }

    /**
     * Each call starts a new collection in viewModelScope, and the returned Job lets the caller
     * cancel it; calling twice leaves two collectors.
     */
    fun checkAccount(): Job = userUseCase.localUserFlow()
        .onEach {
            // first flag is reset, second reflects whether a local user exists
            if (it == null) {
                uiState =
                    uiState.copy(
                        false, false
                    )
            } else {
                uiState =
                    uiState.copy(
                        false, true
                    )
            }
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)

    fun changeLanguage(lange:String) {
        viewModelScope.launch {
            // Only stores the code; uiState.language is not updated here.
            localData.saveLanguage(lange)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
