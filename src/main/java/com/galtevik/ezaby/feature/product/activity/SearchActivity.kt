/*
 * Hosts the product search screen in a full-screen Compose layout. On creation it logs a search
 * view, lets content draw behind the system bars, then builds a Scaffold whose header toolbar
 * reads state from the shared SearchViewModel and routes its actions. Typed text goes back to the
 * view model, a submitted query opens the product list, and back and cart presses finish or
 * navigate. The body SearchScreen gets the same view model, so header and results share one state
 * holder.
 */
package com.galtevik.ezaby.feature.product.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.galtevik.ezaby.core.compose.ui.header.HeaderAction
import com.galtevik.ezaby.core.compose.ui.header.SearchHeaderToolBar
import com.galtevik.ezaby.core.utils.extention.moveToCart
import com.galtevik.ezaby.feature.product.search.SearchViewModel
import com.galtevik.ezaby.feature.product.search.domain.model.AutoCompleteSearch
import com.galtevik.ezaby.feature.product.search.ui.SearchScreen
import com.galtevik.ezaby.feature.product.search.ui.state.SearchUiEvent
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    @Inject
    lateinit var logger: AnalyticsLogger

    /**
     * Scoped to this activity, so the same instance survives configuration changes and is shared
     * by the toolbar and the screen body.
     */
    internal val viewModel: SearchViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content now extends under the system bars, so the body takes only the Scaffold's top
        // inset as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)


        // Runs on every onCreate, so recreating the activity logs another search view.
        logger.logSearchView()

        window.statusBarColor = Color.Transparent.toArgb()

        setContent {
            Scaffold(
                topBar = {
                    SearchHeaderToolBar(
                        state = viewModel.headerUiState,
                        action = {
                            when (it) {
                                is HeaderAction.SearchQuery -> {
                                    // Each keystroke is passed as an event, and the view model
                                    // decides how to react to the new text.
                                    viewModel.onUiEvent(SearchUiEvent.QueryTextChange(it.query))
                                }

                                is HeaderAction.BackPress -> {
                                    finish()
                                }

                                is HeaderAction.CartPress -> {
                                    moveToCart()
                                }

                                is HeaderAction.SubmitQuery -> {
                                    // The submitted text is wrapped in an AutoCompleteSearch with
                                    // zero for both numeric fields.
                                    ProductActivity.openProductList(
                                        context = this@SearchActivity,
                                        data = AutoCompleteSearch(it.query, 0.0, 0)
                                    )

                                }

                                else -> {}
                            }
                        }
                    )
                }
            ) { innerPadding ->
                SearchScreen(
                    modifier = Modifier
                        .padding(top = innerPadding.calculateTopPadding())
                        .fillMaxSize()
                        .background(Color.White),
                    viewModel = viewModel
                )
            }
        }
    }
}
