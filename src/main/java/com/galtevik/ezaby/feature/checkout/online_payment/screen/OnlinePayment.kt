/*
 * Shows an online payment page for order id in a WebView and reacts to where that page navigates.
 * A cancel marker in a URL opens a confirmation dialog, and a receipt URL records a successful
 * payment through the view model. The view model's uiState then decides where to go next:
 * moveToHome, or a canceled or paid order, returns to the main activity, and any other loaded
 * order goes to the success screen. A back press opens the same dialog, which can change the
 * payment type or open the cancel-reason sheet.
 */
package com.galtevik.ezaby.feature.checkout.online_payment.screen

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmCancelPayment
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens
import com.galtevik.ezaby.core.utils.extention.moveToMain
import com.galtevik.ezaby.feature.checkout.online_payment.PaymentViewModel
import com.galtevik.ezaby.feature.user.order.domain.model.OrderDeliveryType
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentStatus
import com.galtevik.ezaby.feature.user.order.screens.details.CancelReasonSheet
import com.galtevik.ezaby.feature.user.order.screens.details.state.CancelOrderEvent
import timber.log.Timber

@Composable
fun OnlinePayment(navController: NavController, id: Int, viewModel: PaymentViewModel) {

    // This flag is shared by the back handler, the WebView client and the dialog, and remember
    // keeps it across recompositions.
    var showCancelAlert by remember { mutableStateOf(false) }
    BackHandler {
        showCancelAlert = true
    }

    var reloadUrl by remember { mutableStateOf(false) }

    // Keyed on moveToHome, so this effect runs again only when that flag changes.
    LaunchedEffect(key1 = viewModel.uiState.moveToHome) {
        if (viewModel.uiState.moveToHome) {
            (navController.context as Activity).moveToMain(true)
        }
    }

    // Keyed on order, so a null order (nothing loaded yet) does nothing, and each new order runs
    // this once.
    LaunchedEffect(key1 = viewModel.uiState.order ){
        val order = viewModel.uiState.order
        if (order != null) {
            if (order.isCanceled || order.payment.status == PaymentStatus.PAID) {
                (navController.context as Activity).moveToMain(true)
            } else {
                // Only pickup orders pass the pickup message string; other delivery types pass an
                // empty string.
                navController.navigate(
                    DeliveryCheckoutScreens.PlaceOrderSuccessScreen.buildRoute(
                        order.id,
                        order.deliveryType.takeIf { it == OrderDeliveryType.PICKUP }
                            ?.let { navController.context.getString(R.string.order_place_screen_pickup_message) } ?: ""
                    )
                )
            }
        }
    }

    if (viewModel.uiState.isLoading)
        LoadingDialog()

    CancelReasonSheet(
        id = id,
        state = viewModel.uiCancelReason,
        onAction = viewModel::onUiCancelReasonEvent
    )

    // Confirming logs the payment as failed and then switches to the chosen payment type.
    // Cancelling with true opens the reason sheet. Both paths close the dialog.
    ConfirmCancelPayment(
        showDialog = showCancelAlert,
        action = {
            viewModel.logPaymentStatus(id, status = false)
            viewModel.changePayment(
                id = id,
                paymentType = it
            )
            showCancelAlert = false
        },
        cancel = {
            if (it) {
                viewModel::onUiCancelReasonEvent.invoke(CancelOrderEvent.ShowCancelReasonSheet(true))
            }
            showCancelAlert = false
        }
    )

    AndroidView(
        modifier = Modifier
            .fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                // JavaScript is enabled so the payment page's scripts can run.
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    // Every navigation is loaded here by hand and the method returns true, so the
                    // WebView never loads it by itself and each URL passes through the checks
                    // below.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        Timber.v("payment web ur:%s", request?.url.toString())

                        view?.loadUrl(request?.url.toString())

                        val urlString = request?.url.toString()

                        // The cancel check comes first, so a URL that matches both patterns only
                        // opens the dialog.
                        if (urlString.contains("__hc-action-cancel")){
                            showCancelAlert = true
                        } else if (urlString.contains("checkout/receipt")) {
                            viewModel.logPaymentStatus(id, status = true)
                            viewModel.changePaymentStatus(id = id)
                        }

                        return true
                    }
                }

                // Together with a wide viewport, this scales the page to fit the screen width.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true

                settings.setSupportZoom(true)
            }
        },
        update = {
            it.loadUrl("https://payment.store.example/qnb?order_id=$id")
            if (reloadUrl) {
                it.reload()
                reloadUrl = false
            }
        }
    )
}
