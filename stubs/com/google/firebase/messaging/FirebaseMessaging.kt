// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). FCM is Google's push service: it
// needs a registered Firebase project and Google's servers, which can't be had here. This keeps the members the app
// calls: topic subscriptions are kept on the device and complete at once; messages reach the service only when
// something calls onMessageReceived, as FCM's delivery would.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    val topics = mutableSetOf<String>()

    /**
     * This completes at once and only records the topic; the real call subscribes through FCM's
     * servers and completes later.
     */
    fun subscribeToTopic(topic: String): Task<Void?> = Tasks.forResult<Void?>(null).also { topics += topic }

    fun unsubscribeFromTopic(topic: String): Task<Void?> = Tasks.forResult<Void?>(null).also { topics -= topic }

    companion object {
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance() = instance
    }
}

/** A push message: its data pairs and, when the sender gave one, the notification block. */
class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {
    class Notification(val title: String?, val body: String?, val imageUrl: Uri?)
}

abstract class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {}
    open fun onMessageReceived(message: RemoteMessage) {}
    override fun onBind(intent: Intent?): IBinder? = null
}
