/*
 * Lists the user actions the change-password ViewModel handles: edits to the three fields carrying
 * the typed text, submit, and dismissing the API error.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit.password.state

sealed class ChangePasswordEvent {
   object DismissError : ChangePasswordEvent()
   data class OldPasswordTypeChange(val data: String) : ChangePasswordEvent()
   data class PasswordTypeChange(val data: String) : ChangePasswordEvent()
   data class ConfirmPasswordTypeChange(val data: String) : ChangePasswordEvent()
   object ChangePassword : ChangePasswordEvent()
}
