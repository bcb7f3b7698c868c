/*
 * Handles navigation and page callbacks for a WebView and logs each event with Timber. Every link
 * the page follows is loaded back into the same view. When a finished page's URL carries a lat
 * fragment, its coordinates are handed to the Maps app through an external intent.
 */
package com.galtevik.ezaby.core.compose.ui.browser

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galtevik.ezaby.core.database.LocalData
import javax.inject.Inject
import timber.log.Timber

class CustomWebViewClient @Inject constructor(private val localData: LocalData) : WebViewClient() {

    /**
     * Returning true tells WebView that the app handled the request, and loading the URL
     * explicitly keeps navigation inside this view instead of passing it to an external browser.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        view?.loadUrl(request.url.toString())
        Timber.v("url:%s", view?.url)
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Timber.v("onpage start :%s", url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Timber.v("page finish:%s", url)
        url?.let {
            // A URL fragment carrying lat/long is opened in Google Maps
            if (it.contains("#lat=")) {
                val uri = Uri.parse(it.replace("#", "?"))
                val gmmInt = "https://maps.google.com/?q=" + uri.getQueryParameter("lat") + ","+ uri.getQueryParameter(
                    "long")

                val context = view?.context
                if(context != null) {
                    val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(gmmInt))
                    // setPackage limits the intent to the Maps app, so if that app is not
                    // installed, startActivity throws ActivityNotFoundException.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    context.startActivity(mapIntent)
                }
            }
        }
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        Timber.v("url event:%s", event)
        return super.shouldOverrideKeyEvent(view, event)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        Timber.v(errorResponse?.data.toString())
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        Timber.v("error:%s", error?.description)
    }
}
