/*
 * Keeps the header's Compose state in step with the locally stored user and the cart. getUser and
 * cartObserver each launch a flow collection in viewModelScope and return its Job. Every emission
 * replaces headerUiState with a copy that changes only its own fields, so user updates keep the
 * count and cart updates keep the name. Neither collection starts until its method is called.
 */
package com.galtevik.ezaby.feature.main

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.compose.ui.header.HeaderState
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class MainViewModel @Inject constructor(
    private val cartItemsUseCase: CartItemsUseCase,
    private val userUseCase: UserUseCase,

    ) : ViewModel() {


    var headerUiState by mutableStateOf(HeaderState())
        private set

    /**
     * A null user clears the header: name becomes "" and user becomes null.
     */
    fun getUser(): Job = userUseCase.localUserFlow().onEach { user ->

        headerUiState = headerUiState.copy(
            name = user?.name ?: "",
            user = user,
        )

    }.flowOn(Dispatchers.IO).launchIn(viewModelScope)


    // Counts only top-level cart items (no related item, or related id 0)
    fun cartObserver(): Job =
        cartItemsUseCase.execute(Unit).onEach { cartItems ->

            headerUiState = headerUiState.copy(
                count = cartItems.count { it.relatedId == null || it.relatedId == 0 }
            )
        }.launchIn(viewModelScope)


    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
