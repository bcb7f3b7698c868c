package com.galtevik.ezaby.core.compose.ui.input

/**
 * A null update turns the toggle into a no-op.
 */
internal class PasswordVisibilityToggle(
	private val update: ((Boolean) -> Unit)?,
	private val showPassword: Boolean
) : (Boolean) -> Unit {
	// The passed value is ignored; the toggle always flips the captured state.
	override operator fun invoke(@Suppress("UNUSED_PARAMETER") newValue: Boolean) {
		update?.invoke(!showPassword)
	}
}
