/*
 * Checks Google Play for an app update and starts the in-app update flow, reporting the result as
 * a Flow of AppUpdateState. The update manager and its info task are created lazily, once per
 * activity-scoped instance, so every call to checkUpdate on that instance reuses the same info
 * task and its result. The caller passes an already registered launcher, and the flow stays open
 * after its one emission until the collector cancels it.
 */
package com.galtevik.ezaby.app.update_check

import android.content.Context

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@ActivityScoped
class AppUpdate @Inject constructor(@ActivityContext private val context: Context) {

    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(context)
    }

    private val appUpdateInfoTask: Task<AppUpdateInfo> by lazy {
        appUpdateManager.appUpdateInfo
    }

    /**
     * The Play task listeners run outside the coroutine, so results are pushed with trySend, which
     * does not suspend.
     */
    fun checkUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>): Flow<AppUpdateState> = callbackFlow<AppUpdateState> {
        appUpdateInfoTask.addOnSuccessListener {
            when {
                it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    // Immediate is chosen when Play allows it, whatever the update priority;
                    // otherwise flexible.
                    if (it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        val options =
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        // Returns true only if Play actually launched the requested flow; false
                        // becomes UpdateFail.
                        val appUpdateStarted =
                            appUpdateManager.startUpdateFlowForResult(it, launcher, options)

                        if (appUpdateStarted) {
                            trySend(AppUpdateState.ImmediatelyAppUpdateStarted)
                        } else {
                            trySend(AppUpdateState.UpdateFail)
                        }

                    } else {
                        val options =
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                        val appUpdateStarted =
                            appUpdateManager.startUpdateFlowForResult(it, launcher, options)

                        if (appUpdateStarted) {
                            trySend(AppUpdateState.FlexibleAppUpdateStarted)
                        } else {
                            trySend(AppUpdateState.UpdateFail)
                        }
                    }
                }

                else -> {
                    // Any availability other than UPDATE_AVAILABLE, such as not available, unknown
                    // or an update already in progress, is reported as NoAppUpdate.
                    trySend(AppUpdateState.NoAppUpdate)
                }
            }
        }.addOnFailureListener { e ->
            trySend(AppUpdateState.Error(e))
        }
        // Keeps the flow active until the collector cancels it; without awaitClose, callbackFlow
        // throws once the block returns.
        awaitClose { }
    }
}
