/*
 * Wraps the provider sign-in SDKs. For Google, the Intent from getGoogleIntent starts sign-in, and
 * the resulting Task goes to loginByGoogle. Facebook login takes an ActivityResultRegistryOwner
 * instead. Both emit nullable AuthResult values.
 */
package com.galtevik.ezaby.feature.user.auth.domain.repo

import android.content.Intent
import androidx.activity.result.ActivityResultRegistryOwner
import com.galtevik.ezaby.feature.user.auth.domain.model.AuthResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.Flow

interface AuthService {
    fun loginByGoogle(task: Task<GoogleSignInAccount>): Flow<AuthResult?>
    fun loginByFacebook(registerOwner: ActivityResultRegistryOwner): Flow<AuthResult?>
    fun getGoogleIntent(): Intent
}
