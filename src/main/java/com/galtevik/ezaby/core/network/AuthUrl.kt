/*
 * Relative endpoint paths for guest access, registration, OTP, login by password, Facebook or
 * Google, profile, password and account deletion.
 */
package com.galtevik.ezaby.core.network

internal object AuthUrl {
    const val guestUrl = "guest"
    const val register = "register"
    const val sendOtp = "phoneOtp"
    const val verifyOtp = "checkOtp"
    const val profileData = "users/profile"
    const val logout = "users/logout"
    const val updateRefreshToken = "users/refreshToken"
    const val profile = "users/data"
    const val editeProfile = "users/edit"
    const val editeProfileImage = "users/edit-image"
    /**
     * forgetPassword and createPassword serve the forgotten-password steps, while changePassword
     * is a separate path.
     */
    const val forgetPassword = "forgetpassword/validatephone"
    const val createPassword = "changeforgetpassword"
    const val changePassword = "editpassword"
    const val login = "login"
    const val facebookLoginUrl = "users/faceBookAuth"
    const val googleLoginUrl = "users/googleAuth"
    const val deleteAccount = "users/delete-account"

}
