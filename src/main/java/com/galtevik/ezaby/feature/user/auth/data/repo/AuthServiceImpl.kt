/*
 * Wraps Google and Facebook sign-in as flows of AuthResult. For Google, the caller launches the
 * intent from getGoogleIntent and passes the returned task to loginByGoogle, which emits one
 * result. For Facebook, loginByFacebook registers a callback, starts login, then fetches the email
 * through a Graph request. Neither flow ends by itself, and cleanup runs in awaitClose when the
 * collector cancels.
 */
package com.galtevik.ezaby.feature.user.auth.data.repo

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistryOwner
import com.galtevik.ezaby.feature.user.auth.domain.model.AuthResult
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthService
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class AuthServiceImpl @Inject constructor(
    private val mGoogleSignInClient: GoogleSignInClient
) : AuthService {
    override fun getGoogleIntent(): Intent {
        // Clears the cached account first, so the intent does not quietly reuse a previous
        // sign-in.
        mGoogleSignInClient.signOut()
        return mGoogleSignInClient.signInIntent
    }

    override fun loginByGoogle(task: Task<GoogleSignInAccount>): Flow<AuthResult> = callbackFlow {
        try {
            // getResult throws ApiException when the task failed, which leads to the failure
            // result below.
            val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
            trySend(AuthResult(true, account.id, account.email, account.displayName))
        } catch (e: ApiException) {
            Timber.e(e)
            trySend(AuthResult(false, null, null, null, e.message))
        }
        // Cancelling the collector signs the client out again.
        awaitClose {
            mGoogleSignInClient.signOut()
        }
    }

    override fun loginByFacebook(registerOwner: ActivityResultRegistryOwner): Flow<AuthResult> = callbackFlow {
        LoginManager.getInstance().logOut()
        val callBackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callBackManager,
            object : FacebookCallback<LoginResult> {
                // A cancelled login sends nothing, so the collector keeps waiting.
                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                    trySend(AuthResult(false, null, null, null, error.message))
                }

                override fun onSuccess(result: LoginResult) {
                    val request = GraphRequest.newMeRequest(result.accessToken)
                    { obj, response ->
                        Timber.v(response.toString())
                        // If the response has no JSON object, both id and email become null, and
                        // the display name is always null here.
                        val id = response?.jsonObject?.getString("id")
                        val email = response?.jsonObject?.getString("email")
                        trySend(AuthResult(true, id, email, null))
                    }
                    val parameters = Bundle()
                    // Asks only for email, and the code reads the id from the same response.
                    parameters.putString("fields", "email")
                    request.parameters = parameters
                    request.executeAsync()
                }
            })
        LoginManager.getInstance()
            .logInWithReadPermissions(registerOwner, callBackManager, listOf("email"))
        // Unregistering keeps the LoginManager singleton from holding this callback after
        // cancellation.
        awaitClose { LoginManager.getInstance().unregisterCallback(callBackManager) }
    }
}
