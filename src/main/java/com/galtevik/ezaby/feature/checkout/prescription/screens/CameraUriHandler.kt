/*
 * Starts a camera capture into the given URI. It first stores that URI on the view model, then
 * launches the camera with it.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel

private class CameraUriHandler(
    private val viewModel: PrescriptionViewModel,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
) : (Uri) -> Unit {
    override fun invoke(it: Uri) {
        viewModel.cameraFileUrl = it
        cameraLauncher.launch(it)
    }
}
