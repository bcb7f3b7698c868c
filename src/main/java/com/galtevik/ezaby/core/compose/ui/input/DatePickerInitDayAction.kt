/*
 * Invoking this action reports the captured initial date through the change callback.
 */
package com.galtevik.ezaby.core.compose.ui.input

import java.util.Date

internal class DatePickerInitDayAction(
	private val onChange: ((Date) -> Unit),
	private val initDay: Date
) : () -> Unit {
	override fun invoke() {
		onChange.invoke(initDay)
	}
	
}
