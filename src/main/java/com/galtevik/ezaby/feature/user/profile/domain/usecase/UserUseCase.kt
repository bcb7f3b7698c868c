package com.galtevik.ezaby.feature.user.profile.domain.usecase

import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UserUseCase @Inject constructor(
    private val authRepo: UserRepo
) {
    suspend operator fun invoke(): User? = authRepo.getUser()

    /**
     * No stored user counts as unverified, so this is false when nobody is logged in.
     */
    suspend fun isUserVerified(): Boolean {
        val user = authRepo.getUser()
        return user != null && user.verified
    }

    /**
     * Login state is inferred only from a stored user being present.
     */
    suspend fun isUserLogin(): Boolean = authRepo.getUser() != null

    fun localUserFlow(): Flow<User?> = authRepo.getLocalUser()
}
