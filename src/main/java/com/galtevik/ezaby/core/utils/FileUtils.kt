/*
 * Turns a content Uri into a File in the app cache that later code can read like any local file.
 */
package com.galtevik.ezaby.core.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import timber.log.Timber
import java.io.File

object FileUtils {

    /**
     * Copies the content behind uri (gallery pick or camera capture) into a new file in the cache
     * dir. Returns null when the content cannot be opened or copied.
     */
    fun getCashedFile(uri: Uri, context: Context): File? {
        return try {
            // The extension comes from the MIME type, so image/png gives png; an unknown type or a
            // type with no mapping falls back to jpg.
            val extension = context.contentResolver.getType(uri)
                ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
            val file = File.createTempFile("attach_", ".$extension", context.cacheDir)
            // When the stream cannot be opened, the empty temp file is deleted before null is
            // returned.
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return null.also { file.delete() }
            file
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
