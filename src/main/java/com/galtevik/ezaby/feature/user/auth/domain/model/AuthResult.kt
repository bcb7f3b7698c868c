/*
 * Carries a provider sign-in outcome: status plus optional token, email, name, message.
 */
package com.galtevik.ezaby.feature.user.auth.domain.model

data class AuthResult(
    val status: Boolean,
    val token: String? = null,
    val email: String? = null,
    val name: String? = null,
    val message: String? = null
)
