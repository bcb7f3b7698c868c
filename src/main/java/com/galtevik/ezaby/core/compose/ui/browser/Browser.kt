/*
 * Hosts an Android WebView inside Compose. The factory builds and configures the view once and
 * attaches the caller's WebViewClient for navigation callbacks. The update block then loads url,
 * sending the header map as extra request headers.
 */
package com.galtevik.ezaby.core.compose.ui.browser

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    modifier: Modifier,
    url: String,
    client: WebViewClient,
    header: Map<String, String>
) {
    // The factory runs only when the view is first created, so the settings applied here are not
    // reapplied on later recompositions.
    AndroidView(factory = { context ->
        WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = client
            webChromeClient = WebChromeClient()
            settings.apply {
                builtInZoomControls = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                displayZoomControls = true
                allowContentAccess = true
                // Pages may ask for new windows; these open in this same view.
                setSupportMultipleWindows(false)
                javaScriptCanOpenWindowsAutomatically = true
            }
        }
    }, modifier = modifier,
        update = { webView ->
            webView.loadUrl(url, header)
        })
}
