/*
 * A factory that returns a new MutableState holding an empty string each time it is called, for
 * use as a remember initializer.
 */
package com.galtevik.ezaby.core.compose.ui.header

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MainHeaderDestState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
