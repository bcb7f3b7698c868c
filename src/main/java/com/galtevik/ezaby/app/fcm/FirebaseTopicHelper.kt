package com.galtevik.ezaby.app.fcm

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

object FirebaseTopicHelper {

    /**
     * Subscribes the app to a specific topic.
     * @param topicName The name of the topic to subscribe to.
     */
    fun subscribeToTopic(topicName: String) {
        // Only success is logged. A failed subscription is neither logged nor retried.
        FirebaseMessaging.getInstance().subscribeToTopic(topicName)
            .addOnSuccessListener {
                Timber.v("subscripe to topic")
            }
    }

    /**
     * Unsubscribes the app from a specific topic.
     * @param topicName The name of the topic to unsubscribe from.
     */
    fun unsubscribeFromTopic(topicName: String) {
        // The result is not observed, so failures go unreported.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName)
    }
}
