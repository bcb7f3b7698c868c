/*
 * Events a login screen sends to its state handler: field edits, country list setup, submission,
 * error dismissal and Google or Facebook sign-in. Being sealed, a `when` over them can be
 * exhaustive.
 */
package com.galtevik.ezaby.feature.user.auth.ui.login.state

import androidx.activity.result.ActivityResultRegistryOwner
import com.galtevik.ezaby.core.compose.ui.dropdown.Country
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task

sealed class LoginUiEvent {
    data class PhoneCodeChanged(val input: Country) : LoginUiEvent()
    data class PhoneChanged(val input: String) : LoginUiEvent()
    data class EmailChanged(val input: String) : LoginUiEvent()
    data class PasswordChanged(val input: String) : LoginUiEvent()
    data class LoginTypeChange(val type: Int) : LoginUiEvent()
    data class UpdateCountries(val data: List<Country>) : LoginUiEvent()
    data class SetDefaultCountries(val data: Country?) : LoginUiEvent()
    /**
     * Events without data are single objects.
     */
    object Submit : LoginUiEvent()
    object DismissErrorApi : LoginUiEvent()

    /**
     * Carries the Google sign-in Task, so the handler reads its result.
     */
    data class LoginByGoogle(val task: Task<GoogleSignInAccount>) : LoginUiEvent()
    /**
     * Supplies an owner that can register activity-result callbacks for the Facebook flow.
     */
    data class LoginByFaceBook(val registerOwner: ActivityResultRegistryOwner) : LoginUiEvent()
}
