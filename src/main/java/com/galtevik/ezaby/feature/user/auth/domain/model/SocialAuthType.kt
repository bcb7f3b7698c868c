/*
 * Selects which provider SocialLoginUseCase routes a login request to.
 */
package com.galtevik.ezaby.feature.user.auth.domain.model

enum class SocialAuthType {
    GOOGLE, FACEBOOK
}
