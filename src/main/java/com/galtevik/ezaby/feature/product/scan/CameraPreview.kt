/*
 * Shows a full-screen back-camera preview with a red aiming frame on top, and passes the camera
 * frames to a barcode analyser. The AndroidView factory builds the PreviewView. Its update block
 * asks for the process camera provider. When that future completes on the main thread, it binds a
 * Preview and an ImageAnalysis use case to the composition's lifecycle owner. Each decoded value
 * goes through the remembered barCode state, so a product is opened only when the value differs
 * from the last one.
 */
package com.galtevik.ezaby.feature.product.scan

import android.widget.Toast
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import java.util.concurrent.Executors
import timber.log.Timber

@Composable
fun CameraPreview() {

    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current

    // Holds the Preview use case built in the provider listener. It stays null until that listener
    // runs, and binding reads it afterwards.
    val preview = remember { mutableStateOf<Preview?>(null) }
    // Remembers the last barcode that opened a product, across recompositions and analyser
    // callbacks.
    val barCode = remember { mutableStateOf("") }


    // Centering the children places the aiming frame in the middle of the camera preview.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

        // setting up camera provider
        AndroidView(
            factory = {
                PreviewView(it).apply {
                    // FILL_CENTER scales the preview to fill the view, cropping the edges instead
                    // of leaving empty bars.
                    this.scaleType = PreviewView.ScaleType.FILL_CENTER
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // COMPATIBLE mode renders through a TextureView, which behaves like an
                    // ordinary view inside Compose layouts.
                    implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { previewView ->
                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()

                val cameraExecutor = Executors.newSingleThreadExecutor()
                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

                cameraProviderFuture.addListener({
                    // The surface provider is attached before binding so the preview frames have a
                    // target as soon as the camera starts.
                    preview.value = Preview.Builder().build().also {
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }

                    // get() returns at once here, because the listener runs only after the future
                    // has completed.
                    val processCameraProvider = cameraProviderFuture.get()
                    val imageAnalysis = BarCodeAnalyser { barcodes ->
                        for (barcode in barcodes) {
                            barcode.rawValue?.let { barcodeValue ->
                                Timber.v("barcode:%s", barcodeValue)
                                // For frames read as A, A, B, the product for A opens once and
                                // then B opens. The toast below still shows for every read,
                                // repeats included.
                                if (barCode.value != barcodeValue) {
                                    barCode.value = barcodeValue
                                    ProductActivity.openProductByBarcode(context, barcodeValue)
                                }
                                Toast.makeText(context, barcodeValue, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // Frames that arrive while the analyser is busy are dropped, so analysis
                    // always works on the newest frame.
                    val imageAnalysisBuilder = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                    // The single-thread executor runs the analyser callbacks one at a time, off
                    // the main thread.
                    imageAnalysisBuilder.setAnalyzer(cameraExecutor, imageAnalysis)

                    try {
                        // Clears any use cases bound earlier, so a repeated run of update binds a
                        // fresh set instead of adding to the old one.
                        processCameraProvider.unbindAll()
                        processCameraProvider.bindToLifecycle(
                            owner, cameraSelector, preview.value, imageAnalysisBuilder
                        )
                    } catch (e: Exception) {
                        // A binding failure, such as having no back camera, is only logged, and
                        // the preview stays blank.
                        Timber.e(e)
                    }
                }, ContextCompat.getMainExecutor(context))
            })

        // The red rounded frame spans 70% of the width and 12% of the height as an aiming guide.
        // zIndex draws it above the preview.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .fillMaxHeight(0.12f)
                .background(Color.Transparent)
                .border(width = 1.dp, color = Color.Red, shape = RoundedCornerShape(5.dp))
                .zIndex(10F)
        )
    }
}
