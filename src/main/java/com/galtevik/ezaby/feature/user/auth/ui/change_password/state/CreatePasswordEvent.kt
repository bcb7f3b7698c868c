/*
 * Lists the inputs the create-password screen sends to its ViewModel: field edits that carry the
 * typed text, plus submit and error dismissal.
 */
package com.galtevik.ezaby.feature.user.auth.ui.change_password.state

sealed class CreatePasswordEvent {
    data class  Phone(val data: String): CreatePasswordEvent()

    data class PasswordTypeChange(val data: String): CreatePasswordEvent()
    data class ConfirmPasswordTypeChange(val data: String): CreatePasswordEvent()

    object ChangePassword: CreatePasswordEvent()
    object DismissError: CreatePasswordEvent()
}
