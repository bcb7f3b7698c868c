/*
 * Route patterns for the auth screens, each held as a string on a sealed object; the two patterns
 * with placeholders come with a buildRoute that fills in their arguments.
 */
package com.galtevik.ezaby.feature.user.navigation

sealed class AuthScreens(val route: String) {
    object LoginScreen : AuthScreens("login")
    object RegistrationScreen : AuthScreens("registration")
    object ForgetChangePassword : AuthScreens("forgetPassword/{phone}") {
        fun buildRoute(phone: String): String {
            return "forgetPassword/${phone}"
        }
    }

    object VerifyScreen : AuthScreens("verify?code={code}&phone={phone}") {
        /**
         * Both arguments go in through string templates, so a null code gives the literal text,
         * e.g. buildRoute(null, "0100") returns "verify?code=null&phone=0100".
         */
        fun buildRoute(code: String?, phone: String?): String {
            return "verify?code=${code}&phone=${phone}"
        }
    }
}
