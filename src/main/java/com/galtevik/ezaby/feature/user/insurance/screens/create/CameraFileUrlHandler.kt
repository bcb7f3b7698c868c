/*
 * Stores the given Uri in the view model's cameraFileUrl, then launches the camera launcher with
 * it.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class CameraFileUrlHandler(
    private val viewModel: CreateInsuranceViewModel,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>
) : ((Uri) -> Unit) {
    override fun invoke(it: Uri) {
        // The launcher's result is only a Boolean, so this stored Uri is the only record of the
        // target file.
        viewModel.cameraFileUrl = it
        cameraLauncher.launch(it)
    }
}
