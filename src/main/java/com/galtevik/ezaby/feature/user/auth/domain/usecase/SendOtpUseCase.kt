/*
 * Requests an OTP for a phone number through AuthRepo, and offers a local check of a code and
 * phone pair.
 */
package com.galtevik.ezaby.feature.user.auth.domain.usecase

import android.util.Patterns
import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SendOtpUseCase @Inject constructor(
    private val authRepo: AuthRepo
) : BaseUseCase<String, Resource<Any>> {
    override fun execute(input: String): Flow<Resource<Any>> = authRepo.sendOtp(input)

    /**
     * Returns false when the code is blank (for example "  ") or the phone fails Patterns.PHONE.
     * It never calls the repository.
     */
    fun checkValidation(code: String, phone: String): Boolean = when {
        code.isBlank() || !Patterns.PHONE.matcher(phone).matches() -> false
        else -> true
    }
}
