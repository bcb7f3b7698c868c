/*
 * Declares a Hilt-injected view model for password creation with no state, dependencies or
 * methods.
 */
package com.galtevik.ezaby.feature.user.auth.ui.password.create

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel class CreatePasswordViewModel @Inject constructor() : ViewModel() {}
