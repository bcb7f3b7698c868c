/*
 * Turns a provider sign-in result into a backend social login, choosing the repository method by
 * SocialAuthType.
 */
package com.galtevik.ezaby.feature.user.auth.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.data.remote.request.SocialLoginRequest
import com.galtevik.ezaby.feature.user.auth.domain.model.Auth
import com.galtevik.ezaby.feature.user.auth.domain.model.AuthResult
import com.galtevik.ezaby.feature.user.auth.domain.model.SocialAuthType
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SocialLoginUseCase @Inject constructor(
    private val authRepo: AuthRepo
) {

    /**
     * The when is exhaustive over the enum, so adding a provider forces a new branch here.
     */
    operator fun invoke(type: SocialAuthType, data: AuthResult): Flow<Resource<Auth>> =
        when (type) {
            // Facebook puts the token in the first SocialLoginRequest slot and null in the second;
            // email and name follow.
            SocialAuthType.FACEBOOK -> authRepo.loginByFacebook(
                SocialLoginRequest(
                    data.token, null,
                    data.email, data.name
                )
            )

            // Google swaps the slots: null first and the token second. A null data.token leaves
            // both slots null.
            SocialAuthType.GOOGLE -> authRepo.loginByGoogle(
                SocialLoginRequest(
                    null, data.token,
                    data.email, data.name
                )
            )
        }
}
