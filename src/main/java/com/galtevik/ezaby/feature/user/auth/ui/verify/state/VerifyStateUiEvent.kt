/*
 * User actions on the verification screen: setting the phone, typing the code, dismissing errors,
 * opening phone editing, submitting, and resending a code.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify.state

sealed class VerifyStateUiEvent {
    /**
     * Both values are nullable, which matches the nullable code and phone fields in VerifyState.
     */
    data class UpdatePhone(val code: String?, val phone: String?) : VerifyStateUiEvent()
    data class VerifyCodeTypeChange(val data: String) : VerifyStateUiEvent()
    object DismissError : VerifyStateUiEvent()
    object EditPhoneNumber : VerifyStateUiEvent()
    object SubmitVerifyCode : VerifyStateUiEvent()
    object ResendNewCode : VerifyStateUiEvent()
}
