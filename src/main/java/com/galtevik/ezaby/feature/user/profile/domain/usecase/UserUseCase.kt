/*
 * Answers questions about the stored user by calling UserRepo.getUser on each call; nothing is
 * cached here, so login and verification checks reflect the repository at call time, while
 * localUserFlow gives the observable form.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase

import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UserUseCase @Inject constructor(
    private val userRepo: UserRepo
) {
    suspend operator fun invoke(): User? = userRepo.getUser()

    suspend fun isUserVerified(): Boolean {
        val user = userRepo.getUser()
        return user != null && user.verified
    }

    suspend fun isUserLogin(): Boolean = userRepo.getUser() != null

    fun localUserFlow(): Flow<User?> = userRepo.getLocalUser()
}
