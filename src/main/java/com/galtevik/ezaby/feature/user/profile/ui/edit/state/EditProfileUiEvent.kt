/*
 * User actions the edit profile screen can emit: one event per form field carrying its new value,
 * plus submit and error-dismiss signals.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit.state

import com.galtevik.ezaby.feature.user.profile.domain.model.GenderType

/**
 * Sealed, so a when over these events can be exhaustive.
 */
sealed class EditProfileUiEvent {
    data class NameTypeChange(val data: String) : EditProfileUiEvent()
    data class EmailTypeChange(val data: String) : EditProfileUiEvent()
    data class GenderChange(val data: GenderType) : EditProfileUiEvent()
    data class BirthdateTypeChange(val data: String) : EditProfileUiEvent()
    object SubmitUpdate : EditProfileUiEvent()
    object DismissError : EditProfileUiEvent()
}
