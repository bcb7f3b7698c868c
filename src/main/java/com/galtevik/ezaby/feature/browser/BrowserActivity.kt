/*
 * Shows a web page under a header toolbar and builds the page addresses and request headers the
 * web view uses. openBrowser stores the address as an intent extra, and onCreate reads it back.
 * onCreate then passes it to WebViewScreen together with the injected web client and the headers.
 * The companion's address getters are recomputed on each read, so they follow the current language
 * and system property.
 */
package com.galtevik.ezaby.feature.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.activity.viewModels
import androidx.core.view.WindowCompat

import com.galtevik.ezaby.core.compose.ui.browser.CustomWebViewClient
import com.galtevik.ezaby.core.compose.ui.browser.WebViewScreen
import com.galtevik.ezaby.core.compose.ui.header.HeaderAction
import com.galtevik.ezaby.core.compose.ui.header.HeaderToolBar
import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.utils.extention.moveToCart
import com.galtevik.ezaby.core.utils.extention.moveToSearch
import com.yariksoffice.lingver.Lingver

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class BrowserActivity : Hilt_BrowserActivity() {

    @Inject
    lateinit var localData: LocalData

    val viewModel: BrowserViewModel by viewModels()

    @Inject
    lateinit var webClient: CustomWebViewClient

    companion object {
        /**
         * Intent extra key shared by openBrowser, which writes the address, and onCreate, which
         * reads it.
         */
        const val URL = "PAGE_URL"

        /**
         * Any language other than ar maps to en, so a fr setting still yields en pages.
         */
        val lang get() = if (Lingver.getInstance().getLanguage() == "ar") "ar" else "en"

        /** The pages' server: the system property "ezaby.authUrl" points it at another one (tests use this machine). */
        private val pagesUrl get() = System.getProperty("ezaby.authUrl", "https://payment.shop.example/api/v2/")

        /**
         * With lang ar this yields the server followed by web/aboutus/69/ar. An override of the
         * property must end with a slash, because nothing is inserted between it and web.
         */
        val aboutUsUrl
            get() = "${pagesUrl}web/aboutus/69/${lang}"

        val termsUrl
            get() = "${pagesUrl}web/terms/69/${lang}"

        val policyUrl
            get() = "${pagesUrl}web/policy/69/${lang}"

        val faqUrl get() = "${pagesUrl}web/faq/69/${lang}"

        val helpUrl
            get() = "${pagesUrl}web/help/69/${lang}"

        /**
         * The magazine and branches addresses carry no language segment.
         */
        val magazineUrl get() = "${pagesUrl}web/magazine/69"

        val branchesUrl get() = "${pagesUrl}web/getBranches"


        fun openBrowser(context: Context, url: String) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars with a transparent status bar, so the toolbar's top
        // inset is applied below as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window?.statusBarColor = Color.Transparent.toArgb()

        Timber.v("url:%s", intent.getStringExtra(URL))

        setContent {

            Scaffold(
                topBar = {
                    HeaderToolBar(action = { action ->
                        when (action) {
                            is HeaderAction.BackPress -> {
                                finish()
                            }

                            is HeaderAction.CartPress -> {
                                moveToCart()
                            }

                            is HeaderAction.SearchPress -> {
                                moveToSearch()
                            }

                            else -> {}
                        }
                    })
                }
            ) { contentPadding ->
                val bottomPadding = contentPadding.calculateBottomPadding()
                // Only the top inset is applied, so the web view starts below the toolbar and
                // fills the rest.
                val topPadding = contentPadding.calculateTopPadding()

                // A missing extra is passed as an empty address.
                WebViewScreen(
                    Modifier
                        .padding(top = topPadding)
                        .fillMaxSize(),
                    intent.getStringExtra(URL) ?: "", webClient, getHeaders()
                )

            }
        }
    }

    /**
     * Must run after super.onCreate, because Hilt fills localData there.
     */
    fun getHeaders(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["Authorization"] = "Bearer ${localData.getAccessToken()}"
        map["appBundle"] = "com.galtevik.elezaby"
        map["companyId"] = "69"
        // Unlike lang, this sends the raw Lingver language, so fr goes out as fr.
        map["lang"] = Lingver.getInstance().getLanguage()
        map["accessFrom"] = "2"
        // storeId is added only when a branch is stored; a branch of 5 is sent as "5".
        localData.getBranch()?.let {
            Timber.v("branch id:%s",it)
            map["storeId"] = it.toString()
        }
        return map
    }

}
