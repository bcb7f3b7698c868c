/*
 * Shows the user's prescriptions in a pull-to-refresh list, where each row has an image, its
 * upload time and a download button. MyPrescriptionScreen reads everything from viewModel.uiState
 * and sends MyPrescriptionEvent values back through onUiEvent. It sends a fetch when it first
 * enters composition, a refresh when pulled, and a dismiss when the error dialog closes.
 * PrescriptionItem draws each row and passes the image string up through its download callback.
 * The screen then hands that string to DownloadService along with the navigation controller's
 * context.
 */
package com.galtevik.ezaby.feature.user.order.screens.prescrption

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.feature.user.order.domain.model.Prescription
import com.galtevik.ezaby.feature.user.order.screens.prescrption.state.MyPrescriptionEvent
import com.galtevik.ezaby.service.download.DownloadService
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyPrescriptionScreen(
    navController: NavController,
    viewModel: PrescriptionViewModel
) {

    // The dialog gets apiError as it is, and closing it sends DismissError to the view model
    // instead of hiding the dialog locally.
    ErrorDialog(
        e = viewModel.uiState.apiError,
        setShowDialog = {
            viewModel.onUiEvent(MyPrescriptionEvent.DismissError)
        },
    )

    val state = rememberLazyListState()
    // The spinner follows uiState.isRefreshing, so it stays visible until the view model clears
    // that flag. A pull sends RefreshMyPrescription, not FetchMyPrescription.
    val refreshState = rememberPullRefreshState(
        refreshing = viewModel.uiState.isRefreshing,
        onRefresh = { viewModel.onUiEvent(MyPrescriptionEvent.RefreshMyPrescription) }
    )

    // Because the effect is keyed on the context, the fetch runs once on entering composition and
    // again only if navController.context changes. Recomposition caused by uiState updates does
    // not repeat it.
    LaunchedEffect(navController.context) {
        viewModel.onUiEvent(MyPrescriptionEvent.FetchMyPrescription)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
    ) {

        // The indicator is declared before the LazyColumn, so inside the Box the list is drawn
        // over it.
        PullRefreshIndicator(
            refreshing = viewModel.uiState.isRefreshing,
            state = refreshState
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(start = 14.dp, top = 24.dp, end = 14.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {

            item {
                TextHeader(
                    text = stringResource(R.string.prescrption_title),
                    showBack = false
                )
            }

            // When data is null, only the header shows, with no rows and no empty-state message.
            val list = viewModel.uiState.data ?: arrayListOf()

            // No key is passed to items, so rows are identified by their position in the list.
            items(list) { prescription ->
                PrescriptionItem(prescription, download = {
                    DownloadService.startService(navController.context, it)
                })
            }
        }

    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PrescriptionItem(
    prescription: Prescription,
    download: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(screenBackground2, RoundedCornerShape(20.dp))
            .padding(16.dp)
    ) {

        // A null image gives Glide an empty string as its model, while the slot keeps its fixed 97
        // by 63 dp size.
        GlideImage(
            model = prescription.image ?: "",
            contentDescription = "",
            modifier = Modifier.size(97.dp, 63.dp)
        )

        // weight(1f) gives this column the row's width left over after the image.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Max)
        ) {

            // A null createdAt is formatted into the string resource as empty text.
            Text(
                text = stringResource(R.string.prescrption_item_uploaded_at, prescription.createdAt ?: ""),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontBold
            )

            // The weighted Spacer takes up the column's spare height, which pushes the download
            // button below it to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // Only prescriptions that have an image can be downloaded
            TextButton(onClick = {
                prescription.image?.let { download(it) }
            }) {
                Text(text = stringResource(R.string.prescrption_item_download))
            }
        }
    }
}
