/*
 * Holds a composable lambda that renders BarcodeScanner as the scanner content.
 */
package com.galtevik.ezaby.feature.product.scan

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ScanActivityKt` {
    internal var scannerContent: @Composable () -> Unit = { BarcodeScanner() }
}
