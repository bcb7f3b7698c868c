/*
 * Downloads a url in the background: startService puts the url under EXTRA_URL, onStartCommand
 * reads it back and passes it to download, which names the file from the url's last path segment
 * and enqueues it with the system DownloadManager.
 */
package com.galtevik.ezaby.service.download

import android.app.DownloadManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.IBinder

/**
 * Hands each url to the system DownloadManager, which saves it under the app's external
 * Downloads folder and shows progress and completion notifications. The service stops itself
 * once the request is queued.
 */
class DownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(EXTRA_URL)?.let { download(it) }
        // Runs even when the intent carried no url; passing startId stops the service only if no
        // newer start has arrived since.
        stopSelf(startId)
        // The service is not restarted after its process is killed, so a dropped intent is not
        // delivered again.
        return START_NOT_STICKY
    }

    private fun download(url: String) {
        val uri = Uri.parse(url)
        // A storage url keeps its folders in one encoded segment, e.g. "files/69/x.png"; only the
        // last part names the file.
        val fileName = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
            ?: "prescription_${System.currentTimeMillis()}"
        // The same file name serves as the notification title and as the saved file's name.
        val request = DownloadManager.Request(uri)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName)
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun startService(context: Context, url: String) {
            context.startService(Intent(context, DownloadService::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
