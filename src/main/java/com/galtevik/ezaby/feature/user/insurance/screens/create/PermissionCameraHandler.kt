/*
 * Runs the same two steps as the camera file handler: it sets cameraFileUrl on the view model,
 * then launches the camera with that Uri.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class PermissionCameraHandler(
    private val viewModel: CreateInsuranceViewModel,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>
) :
    ((Uri) -> Unit) {
    override fun invoke(it: Uri) {
        viewModel.cameraFileUrl = it
        cameraLauncher.launch(it)
    }

}
