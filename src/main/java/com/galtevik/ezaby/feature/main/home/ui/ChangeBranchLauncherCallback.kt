/*
 * Activity-result callback that ignores every result it receives.
 */
package com.galtevik.ezaby.feature.main.home.ui

import androidx.activity.result.ActivityResult

internal object ChangeBranchLauncherCallback : (ActivityResult) -> Unit {

    override fun invoke(it: ActivityResult) {
        // NO-OP
    }
}
