/*
 * Declares an empty Hilt-injectable view model that holds no state.
 */
package com.galtevik.ezaby.feature.browser

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BrowserViewModel @Inject constructor() : ViewModel()
