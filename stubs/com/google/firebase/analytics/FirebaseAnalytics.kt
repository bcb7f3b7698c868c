// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). The real library reports to a Firebase
// project, which needs the project's google-services configuration and Google's servers; neither can be had here.
// This keeps the members the app calls and records each logged event on the device.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    /** Every event logged in this process, oldest first. */
    val events = mutableListOf<Pair<String, Bundle?>>()

    /**
     * Here logEvent only records the event; the real logEvent sends it to Firebase Analytics.
     */
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}

class ParametersBuilder {
    val bundle = Bundle()
    fun param(key: String, value: String) = bundle.putString(key, value)
}

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.instance
