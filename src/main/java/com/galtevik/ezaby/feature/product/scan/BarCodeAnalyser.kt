/*
 * A CameraX analyzer that turns each camera frame into an ML Kit InputImage and runs it through
 * one barcode scanner. Results arrive through task listeners: non-empty lists go to the callback
 * and failures are logged. Each frame is closed whether decoding succeeds or fails.
 */
package com.galtevik.ezaby.feature.product.scan

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber

/**
 * Decodes barcodes in each camera frame with ML Kit and hands the non-empty results to
 * onBarcodeDetected on the main thread.
 */
class BarCodeAnalyser(
    private val onBarcodeDetected: (barcodes: List<Barcode>) -> Unit,
) : ImageAnalysis.Analyzer {

    /**
     * One scanner client is created per analyser and reused for every frame, instead of creating
     * one per call.
     */
    private val scanner = BarcodeScanning.getClient()

    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // A frame without an image is closed straight away. CameraX delivers no further frames
        // until the current proxy is closed.
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        // Passing the frame's rotation lets ML Kit read barcodes correctly when the sensor is
        // turned relative to the screen.
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) onBarcodeDetected(barcodes)
            }
            .addOnFailureListener { Timber.e(it) }
            // The frame is released only once ML Kit is done with it, so the next one can arrive.
            .addOnCompleteListener { imageProxy.close() }
    }
}
