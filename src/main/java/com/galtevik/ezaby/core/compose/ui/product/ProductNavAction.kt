/*
 * Turns product navigation events from a shared flow into side effects: opening a product by id,
 * moving to auth, or showing a notify acknowledgement dialog. A DisposableEffect keyed on the
 * current view starts collection in a remembered coroutine scope and cancels that scope on
 * dispose. Dialog visibility is remembered state that the collector sets and the dialog's done
 * callback clears.
 */
package com.galtevik.ezaby.core.compose.ui.product

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.ui.dialog.AcknowledgeDialog
import com.galtevik.ezaby.core.utils.extention.moveToAuth
import com.galtevik.ezaby.feature.product.ProductNavigation
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@Composable
fun ProductNavAction(
    context: Context,
    sharedNav: SharedFlow<ProductNavigation?>
) {
    // Survives recomposition; true only between a ProductAddedToNotify event and the dialog's done
    // callback.
    var showSuccessNotifyProductDialog by remember { mutableStateOf(false) }
    val jop = rememberCoroutineScope()
    val view = LocalView.current
    // Keyed on the view, so the effect restarts only if LocalView provides a different view.
    DisposableEffect(view) {
        sharedNav
            .onEach { navigation ->
                Timber.v("product clicked : %s ", navigation == null)
                // Null emissions are only logged, then skipped.
                navigation?.let {
                    when (it) {
                        is ProductNavigation.MoveToProduct -> {
                            ProductActivity.openProductById(context, it.id)
                        }

                        ProductNavigation.MoveToAuth -> {
                            context.moveToAuth()
                        }

                        ProductNavigation.ProductAddedToNotify -> {
                            showSuccessNotifyProductDialog = true
                        }

                        ProductNavigation.Nothing -> {}
                    }
                }
            }
            .launchIn(jop)
        // Cancelling the scope stops the collector, so no navigation runs once the effect leaves
        // composition.
        onDispose { jop.cancel() }
    }

    AcknowledgeDialog(
        showDialog = showSuccessNotifyProductDialog,
        icon = R.drawable.ic_product_notfy,
        msg = stringResource(id = R.string.product_added_to_notify_list),
        btnText = R.string.bnt_done,
        done = { showSuccessNotifyProductDialog = false }
    )
}
