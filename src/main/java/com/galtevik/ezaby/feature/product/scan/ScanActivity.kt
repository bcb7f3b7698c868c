/*
 * Starts the scanner screen by setting the shared scannerContent composable as the activity's
 * whole UI.
 */
package com.galtevik.ezaby.feature.product.scan

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Full-screen barcode scanner; a decoded barcode opens its product.
 */
class ScanActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run before setContent so that the ComponentActivity's lifecycle and
        // saved state are ready for composition.
        super.onCreate(savedInstanceState)
        // The content is the shared BarcodeScanner lambda.
        setContent(content = `ComposableSingletons$ScanActivityKt`.scannerContent)
    }
}
