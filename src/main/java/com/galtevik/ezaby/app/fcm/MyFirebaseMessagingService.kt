/*
 * Handles push messaging. A refreshed token is sent through updateFcmUseCase, and each incoming
 * message becomes a notification whose tap opens SplashActivity with the message data as extras.
 * Token uploads run in serviceScope, and onDestroy cancels them through serviceJob. A notification
 * shows a large image when imageUrl can be downloaded and decoded, and text only otherwise.
 */
package com.galtevik.ezaby.app.fcm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.NotificationUtil
import com.galtevik.ezaby.feature.app.setting.domain.usecase.UpdateFcmUseCase
import com.galtevik.ezaby.feature.splash.activity.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@AndroidEntryPoint
class MyFirebaseMessagingService: Hilt_MyFirebaseMessagingService() {

    @Inject lateinit var updateFcmUseCase : UpdateFcmUseCase

    private val serviceJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.v("token refreshed")
        updateToken(token)
    }

    private fun updateToken(token: String){
        // Each Error waits two seconds, then calls updateToken again, which starts a new
        // collection of the use case flow. There is no retry count, so the chain stops only when a
        // collection ends without error or serviceScope is cancelled.
        updateFcmUseCase.invoke(token).onEach { resource ->
            when(resource){
                is Resource.Loading -> Timber.v("update token is loading")
                is Resource.Success -> Timber.v("update token is success")
                is Resource.Error -> {
                    Timber.v("update token is error")
                    delay(2.seconds)
                    updateToken(token)
                }
            }
        }.launchIn(serviceScope)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val context = this
        val intent = Intent(context, SplashActivity::class.java)
        // Every data pair is copied as a string extra, so a message without a notification block
        // still builds this intent but posts nothing.
        for (hashKey in message.data){
            Timber.v("%s => %s",hashKey.key, hashKey.value)
            intent.putExtra(hashKey.key,hashKey.value)
        }

        message.notification?.let { data ->
            // Each message's own id, for both its tap's PendingIntent and its notification.
            val id = nextId.incrementAndGet()
            // A null imageUrl is interpolated as the text "null", so URL throws
            // MalformedURLException, an IOException, and the text notification is posted. A stream
            // that does not decode also returns null and falls back the same way.
            getBitmapFromUrl("${data.imageUrl}")?.let {
                NotificationUtil.notifyWithImage(context,data.title?:"",data.body?:"",it,intent, requestId = id)
            }?: run {
                NotificationUtil.notifyWithText(context,data.title?:"",data.body?:"",intent, requestId = id)
            }
        }


    }

    companion object {
        /** Seeded from the clock (in seconds), so ids of an earlier run's notifications are not reused. */
        private val nextId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job also stops any pending two-second retry of updateToken.
        serviceJob.cancel()
    }

    private fun getBitmapFromUrl(imageUrl: String): Bitmap? {
        return try {
            val url = URL(imageUrl)
            BitmapFactory.decodeStream(url.openConnection().getInputStream())
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
