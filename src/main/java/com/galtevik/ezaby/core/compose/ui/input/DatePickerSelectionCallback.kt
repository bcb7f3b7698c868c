/*
 * Forwards the picker's selected date to the change callback when invoked.
 */
package com.galtevik.ezaby.core.compose.ui.input

import androidx.compose.material3.DatePickerState
import java.util.Date

internal class DatePickerSelectionCallback(
	private val datePickerState: DatePickerState,
	private val onChange: (Date) -> Unit
) : () -> Unit {
	override operator fun invoke() {
		// No call is made while no date is selected.
		datePickerState.selectedDateMillis?.let { Date(it).also(onChange) }
	}
}
