package com.galtevik.ezaby.feature.browser

import androidx.lifecycle.ViewModel

import javax.inject.Inject

/**
 * Has no injected dependencies or state. It is created through viewModels in BrowserActivity.
 */
class BrowserViewModel @Inject constructor() : ViewModel()
