/*
 * Shows a camera preview only while camera permission is granted. The flag starts from a
 * permission check, a permission request is sent on first composition, and the request's result
 * sets the flag.
 */
package com.galtevik.ezaby.feature.product.scan

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun BarcodeScanner() {
    val activity = LocalContext.current as Activity

    var showCamera by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        showCamera = granted
    }

    // The constant key runs this once per entry into composition, so the request is sent even when
    // permission is already granted.
    LaunchedEffect(true) {
        launcher.launch(Manifest.permission.CAMERA)
    }

    // Nothing is drawn while the request is pending or after it is denied.
    if (showCamera) {
        CameraPreview()
    }
}
