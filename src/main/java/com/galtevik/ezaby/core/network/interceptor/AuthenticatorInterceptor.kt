/*
 * Decides whether a request refused with HTTP 401 is retried, and with which bearer token. If
 * another call already stored a new access token, the request is simply retried with it; otherwise
 * the stored refresh token is posted through updateToken and the returned access token is saved.
 * If the refresh itself gets a 401, the user, cart and both tokens are wiped and
 * generateGuestSession stores guest tokens before the retry. Other refresh failures restart the
 * app at SplashActivity. All steps read and write tokens in LocalData, and refreshLock allows one
 * refresh at a time.
 */
package com.galtevik.ezaby.core.network.interceptor

import android.content.Context
import android.content.Intent
import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.database.dao.UserDao
import com.galtevik.ezaby.feature.app.setting.data.remote.AppApi
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao
import com.galtevik.ezaby.feature.splash.activity.SplashActivity
import com.galtevik.ezaby.feature.user.auth.data.model.AuthTD
import com.galtevik.ezaby.feature.user.auth.data.remote.api.AuthApi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Singleton
class AuthenticatorInterceptor @Inject constructor(
    private val localData: LocalData,
    private val userDao: UserDao,
    private val cartDao: CartDao,
    @Named("AuthOkkHttp") private val okHttpClient: OkHttpClient,
    @ApplicationContext val context: Context,
) : Authenticator {

    /**
     * Built once with the named client; updateToken and generateGuestSession both create their
     * service interfaces from this instance.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        // The system property "ezaby.authUrl" points the refresh calls at another server (tests use this machine).
        .baseUrl(System.getProperty("ezaby.authUrl", "https://payment.shop.example/api/v2/"))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private val refreshLock = Any()

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request already retried after a refresh and refused again is given up.
        if (response.priorResponse != null) return null
        // One lock around the whole refresh, so concurrent 401s cannot each post the same refresh
        // token: a call that waited while another refreshed retries with the token now stored.
        return synchronized(refreshLock) {
            // Example: the refused request carried Bearer A while the store now holds B, so it is
            // retried with B and no refresh is made; when the store is empty or still holds A, the
            // refresh path runs.
            val stored = localData.getAccessToken()
            if (stored != null && response.request.header("Authorization") != "Bearer $stored") {
                return response.request.newBuilder().header("Authorization", "Bearer $stored").build()
            }
            // With no refresh token the let block is skipped and the method returns null, so the
            // 401 reaches the caller.
            val refreshToken = runBlocking { localData.getRefreshToken() }
            refreshToken?.let {
                Timber.v("get in Authenticator Interceptor")
                val map: HashMap<String, String> = HashMap()
                map["companyId"] = "69"
                map["Authorization"] = "Bearer $it"
                map["Content-Type"] = "application/json"
                map["accept"] = "application/json"
                // Runs synchronously while refreshLock is held, so other 401s wait until it
                // finishes.
                val newToken = updateToken(map)
                if (newToken.isSuccessful) {
                    Timber.v("get in Authenticator new token : %s", newToken)
                    val accessToken = newToken.body()?.accessToken
                    // A successful reply without a usable access token stores nothing and gives
                    // up.
                    if (accessToken.isNullOrBlank()) return null
                    runBlocking { localData.saveAccessToken(newToken.body()?.accessToken) }
                    return response.request.newBuilder().removeHeader("Authorization")
                        .addHeader("Authorization", localData.getAccessToken()?.let { "Bearer $it" } ?: "").build()
                } else {
                    Timber.v("get in Authenticator Interceptor response code: %s", newToken.code())
                    // A 401 from the refresh endpoint means the refresh token itself was refused,
                    // so the signed-in state is dropped and replaced by a guest session.
                    if (newToken.code() == 401) {
                        runBlocking {
                            userDao.getUser()
                                ?.let { userDao.deleteUser(it) }
                            cartDao.deleteAll()
                            localData.saveAccessToken(null)
                            localData.saveRefreshToken(null)
                            generateGuestSession()
                        }
                        // Retries with the guest token saved by generateGuestSession; if that
                        // retry is refused again, the priorResponse check returns null.
                        return response.request.newBuilder().removeHeader("Authorization")
                            .addHeader("Authorization", localData.getAccessToken()?.let { "Bearer $it" } ?: "").build()
                    } else {
                        // Any other failed refresh code relaunches the splash screen on a cleared
                        // task and then returns null; NEW_TASK is needed to start an activity from
                        // the application context.
                        val intent = Intent(context, SplashActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                }
            }
            return null
        }
    }

    /**
     * execute() returns the response for any HTTP status, which is why the caller checks
     * isSuccessful; transport errors throw out of authenticate.
     */
    private fun updateToken(header: Map<String, String>): retrofit2.Response<AuthTD> {
        return retrofit.create(AppApi::class.java).updateRefreshToken(header).execute()
    }

    /**
     * Runs inside the runBlocking above; any exception sends the user to the splash screen on the
     * main thread and leaves both tokens null.
     */
    private suspend fun generateGuestSession() {
        withContext(Dispatchers.IO) {
            try {
                val authApi = retrofit.create(AuthApi::class.java)
                val deviceId =
                    hashMapOf<String?, String?>("customer_id" to (localData.getDeviceId() ?: ""))
                val headerValues = hashMapOf<String?, String?>(
                    "appBundle" to "com.galtevik.elezaby",
                    "companyId" to "69",
                    "accessFrom" to "2"
                )
                // The customer id sent is the stored device id; the returned tokens replace the
                // ones just cleared.
                val response = authApi.createGuestSession(deviceId, headerValues)
                localData.saveAccessToken(response.accessToken)
                localData.saveRefreshToken(response.refreshToken)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    val intent = Intent(context, SplashActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        }
    }
}
