/*
 * A shared no-argument action that does nothing when invoked.
 */
package com.galtevik.ezaby.core.compose.ui.input

internal object DatePickerUiEmptyAction : () -> Unit {
	override operator fun invoke() = Unit
}
