/*
 * Shows the user's insurance profiles from InsuranceListViewModel and fetches them when the screen
 * first composes and again whenever an activity started through the launcher returns. On every
 * resume it checks viewModel.user and opens AuthActivity, either to sign in or to verify the
 * phone, when the user is missing or unverified. Each profile row navigates to the edit screen or
 * starts checkout with that profile, and a trailing button opens the create screen. All rendering
 * reads viewModel.uiState, and API errors surface through ErrorDialog.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.list

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.contentTitleStyle
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.OutLineBtn
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.insurance.InsuranceProfileElement
import com.galtevik.ezaby.core.navigation.graph.InsuranceScreens
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.insurance.screens.list.state.InsuranceListEvent
import timber.log.Timber

@Composable
fun InsuranceListScreen(
    navController: NavController,
    viewModel: InsuranceListViewModel
) {
    // Used here only as the LaunchedEffect key, so the initial fetch runs once per context rather
    // than on every recomposition.
    val context = LocalView.current.context

    LaunchedEffect(context) {
        viewModel.onUiEvent(InsuranceListEvent.FetchInsuranceProfile)
    }
    // Dismissal is sent to the view model as DismissApiError instead of being held as local state,
    // so the dialog follows uiState.apiError.
    ErrorDialog(
        e = viewModel.uiState.apiError,
        setShowDialog = { viewModel.onUiEvent(InsuranceListEvent.DismissApiError) }
    )

    // The callback ignores the result code, so a cancelled sign-in refetches profiles just as a
    // successful one does.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        Timber.v("result done")
        viewModel.onUiEvent(InsuranceListEvent.FetchInsuranceProfile)
    }

    // This runs on every ON_RESUME, including the return from AuthActivity, so a user who is still
    // null or unverified is sent to AuthActivity again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        val user = viewModel.user
        when {
            user == null -> {
                launcher.launch(Intent(navController.context, AuthActivity::class.java))
            }

            // An existing but unverified user gets the verification flow, seeded with their stored
            // phoneCode and phone, instead of a fresh sign-in.
            !user.verified -> {
                launcher.launch(
                    AuthActivity.getVerifyIntent(
                        navController.context,
                        user.phoneCode,
                        user.phone
                    )
                )
            }

            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TITLE
        Text(
            text = stringResource(R.string.insurance_list_screen_title),
            modifier = Modifier
                .padding(
                    start = 14.dp,
                    end = 14.dp,
                    top = 24.dp,
                    bottom = 10.dp
                ),
            style = contentTitleStyle
        )

        // Items are laid out in a fixed order: profiles first, then loading placeholders, then the
        // add button. A null data list is treated as empty, so only placeholders and the button
        // appear.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {

            // DATA
            items(viewModel.uiState.data ?: arrayListOf()) { item ->
                InsuranceProfileElement(modifier = Modifier.fillMaxWidth(),
                    profile = item,
                    edit = { profile ->
                        navController.navigate(InsuranceScreens.EditInsuranceProfileScreen.buildRoute(profile.id))
                    },
                    startOrder = { profile ->
                        CheckOutActivity.openPrescription(context = navController.context, insuranceProfile = profile)
                    }
                )
            }

            // LOADER
            if (viewModel.uiState.isLoading) {
                // Five placeholder rows are appended after any profiles already loaded, for
                // example three profiles followed by five placeholders during a refetch.
                items(count = 5) { InsuranceListBackground() }
            }

            // ADD NEW PROFILE BUTTON
            item {
                // This button is emitted unconditionally, so it stays the last item whether data
                // is empty, loading or full.
                OutLineBtn(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResource(R.string.insurance_screen_add_btn),
                    icon = R.drawable.ic_plus,
                    onClick = { navController.navigate(InsuranceScreens.CreateInsuranceProfileScreen.route) }
                )
            }
        }
    }
}
