/*
 * Outcomes the update check can emit: which update flow started, a failed start, no update, or a
 * task error carrying its exception.
 */
package com.galtevik.ezaby.app.update_check

sealed class AppUpdateState {
    object FlexibleAppUpdateStarted : AppUpdateState()
    object ImmediatelyAppUpdateStarted : AppUpdateState()
    object UpdateFail : AppUpdateState()
    object NoAppUpdate : AppUpdateState()
    data class Error(val e: Throwable?) : AppUpdateState()
}
