/*
 * Holds helpers that check runtime permissions and read an image Uri into a Bitmap. Others create
 * a FileProvider Uri for a new file in the app's files directory. Further helpers start share and
 * email intents and run the in-app review flow. Most report failure by logging or showing a toast
 * rather than throwing. The exceptions are the share helpers, and createFileUri, which catches
 * only IOException.
 */
package com.galtevik.ezaby.core.utils.extention

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Date

/**
 * Above S_V2, that is from Android 13, image access is checked with READ_MEDIA_IMAGES; older
 * versions check READ_EXTERNAL_STORAGE.
 */
fun checkImagePermission(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
        checkPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}

fun checkCameraPermission(context: Context): Boolean {
    return checkPermission(context, Manifest.permission.CAMERA)
}

fun checkPermission(context: Context, permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Calls result at once in the first two branches only. When the launcher is started, the outcome
 * arrives through the launcher's own callback, and result is not called here.
 */
fun Activity.checkPermission(
    permission: String,
    requestPermissionLauncher: ActivityResultLauncher<String>,
    result: (PermissionStatus) -> Unit,
) {
    when {
        ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED -> {
            result(PermissionStatus.GRANTED)
        }

        ActivityCompat.shouldShowRequestPermissionRationale(this, permission) -> {
            result(PermissionStatus.PERMANENTLY_DENIED)
        }

        else -> requestPermissionLauncher.launch(permission)
    }
}

/**
 * Returns null if opening or decoding throws. The finally block closes the stream on both the
 * success and the failure path.
 */
fun uriToBitmap(context: Context, uri: Uri): Bitmap? {
    var inputStream: InputStream? = null
    try {
        inputStream = context.contentResolver.openInputStream(uri)
        val bitmap = BitmapFactory.decodeStream(inputStream)
        return bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    } finally {
        inputStream?.close()
    }
}

/**
 * setPackage limits the intent to that one app. If it is missing, startActivity throws, and the
 * catch turns this into a toast.
 */
fun Context.sendEmail(email: String, subject: String, message: String) {
    val emailIntent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822"
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, message)
        setPackage("com.google.android.gm")
    }

    try {
        startActivity(emailIntent)
    } catch (e: Exception) {
        Toast.makeText(this, "No email app found", Toast.LENGTH_LONG).show()
    }
}

/**
 * The file name is the current epoch milliseconds, random digits and ".jpg". The authority is the
 * package name plus ".provider", which must match a FileProvider declared for filesDir. Only
 * IOException is caught, so other errors from getUriForFile reach the caller, and createdUri runs
 * only on success.
 */
fun Context.createFileUri(createdUri: (Uri) -> Unit) {
    try {
        Timber.v("file dir : %s", filesDir)
        val imagePath = File.createTempFile(
            Date().time.toString(), // prefix
            ".jpg", // suffix
            filesDir // directory
        )
        val uri: Uri = FileProvider.getUriForFile(
            this,
            applicationContext?.packageName + ".provider",
            imagePath
        )
        createdUri(uri)
    } catch (e: IOException) {
        Timber.e(e)
    }
}


/**
 * Uri.encode escapes the name for the path, so "Baby Oil" becomes "Baby%20Oil"; the unencoded name
 * stays at the front of the text.
 */
fun Context.shareProduct(product: Product) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(
            Intent.EXTRA_TEXT,
            product.name + " shop.example/product/" + product.id + "/" + Uri.encode(product.name)
        )
    }
    startActivity(Intent.createChooser(shareIntent, "Share via..."))
}

/**
 * Joins msg and link with one space and returns the chooser unstarted; the caller launches it.
 */
fun getShareAppIntent(msg: String, link: String): Intent {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(
            Intent.EXTRA_TEXT,
            "$msg $link"
        )
    }
    return Intent.createChooser(shareIntent, "Share via...")
}

/**
 * Requests ReviewInfo first and launches the flow only on success. The thank-you toast shows
 * whenever the launched flow completes, since the task does not say whether a review was left. On
 * failure, both the else branch and the failure listener log the error.
 */
fun Activity.appReview() {
    val manager = ReviewManagerFactory.create(this)

    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(this, reviewInfo)
            flow.addOnCompleteListener { _ ->
                Toast.makeText(this, "Thanks for your review", Toast.LENGTH_SHORT).show()
                Timber.v("completed")
            }
        } else {
            Toast.makeText(this, "Failed to load review", Toast.LENGTH_SHORT).show()
            Timber.e(task.exception)
        }
    }.addOnCanceledListener {
        Timber.v("inapp review canceled")
        Toast.makeText(this, "inapp review canceled", Toast.LENGTH_SHORT).show()
    }.addOnFailureListener { e ->
        Timber.e(e)
    }
}
