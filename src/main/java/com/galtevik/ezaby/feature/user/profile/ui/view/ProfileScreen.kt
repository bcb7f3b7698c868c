/*
 * Builds the user profile screen in Jetpack Compose from the state held by ProfileViewModel, and
 * sends every user choice back to it as a ProfileAction. ProfileScreen wires the side effects and
 * dialogs: going back, the first fetch, errors, the image sheet, loading and delete confirmation.
 * It then shows either a shimmer placeholder or ProfileBodyView. The body lays out the avatar, the
 * contact lines, three tappable counters, navigation tabs, the account fields and the account
 * actions. It reuses ProfileCounter and ProfileInputDetails for the repeated blocks.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import android.app.Activity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.contentTitleStyle
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground3
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.dialog.ConfirmPermissionDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.core.compose.ui.section.MoreNavigationTab
import com.galtevik.ezaby.core.navigation.graph.OrderScreens
import com.galtevik.ezaby.core.navigation.graph.ProfileScreens
import com.galtevik.ezaby.core.utils.extention.conditionalModifier
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.user.profile.ProfileViewModel
import com.galtevik.ezaby.feature.user.profile.ui.change_image.ProfileImageSheet
import com.galtevik.ezaby.feature.user.profile.ui.view.state.ProfileAction
import com.bumptech.glide.integration.compose.GlideImage
import com.valentinilk.shimmer.shimmer

@Composable
fun ProfileScreen(
    navController: NavController,
    viewModel: ProfileViewModel
) {
    // Keyed on moveBack, so the effect restarts whenever the flag flips, but it acts only while
    // the flag is true. If popBackStack returns false because nothing is left to pop, the hosting
    // Activity is finished instead. The safe cast means nothing happens when the controller's
    // context is not an Activity.
    LaunchedEffect(viewModel.uiState.moveBack) {
        if (viewModel.uiState.moveBack) {
            if (!navController.popBackStack()) {
                (navController.context as? Activity)?.finish()
            }
        }
    }
    // The key stays the same across recompositions, so FetchUser is sent when the screen enters
    // composition and not on every redraw of the state it reads.
    LaunchedEffect(LocalView.current.context) {
        viewModel.onUiEvent(ProfileAction.FetchUser)
    }

    // The dialog is given the current apiError, and its dismiss callback sends DismissError so the
    // view model can clear it.
    ErrorDialog(viewModel.uiState.apiError) {
        viewModel.onUiEvent(ProfileAction.DismissError)
    }

    // The sheet result first hides the sheet with ShwChangeImageDialog(false). ChangeProfileImage
    // is sent only when an image actually came back, so a null result just closes the sheet.
    ProfileImageSheet(viewModel.imageSheetState, { image ->
        viewModel.onUiEvent(ProfileAction.ShwChangeImageDialog(false))
        image?.let {
            viewModel.onUiEvent(ProfileAction.ChangeProfileImage(it))
        }
    })

    if (viewModel.uiState.isLoading) LoadingDialog()

    // The first lambda sends ConfirmationDialog(false). The trailing lambda receives a Boolean and
    // sends DeleteAccount only when it is true, so deletion always passes through this dialog.
    if (viewModel.uiState.showDeleteConfirmation) ConfirmPermissionDialog(
        stringResource(R.string.profile_screen_delete_account_msg),
        { viewModel.onUiEvent(ProfileAction.ConfirmationDialog(false)) }) {
        if (it) viewModel.onUiEvent(ProfileAction.DeleteAccount)
    }

    // While isSyncLoading is true the body is not composed at all, so none of its fields or click
    // handlers exist until the sync ends.
    if (viewModel.uiState.isSyncLoading) ProfileLoadingShummer()
    else ProfileBodyView(navController, viewModel)
}

@Composable
fun ProfileBodyView(
    navController: NavController,
    viewModel: ProfileViewModel
) {
    // Modifier order matters here: the white background covers the full size, while the 16dp
    // padding sits outside verticalScroll, so the scrolled content is inset by it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.profile_screen_title),
            style = contentTitleStyle
        )
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The model is read from imageSheetState, the same object passed to ProfileImageSheet,
            // so the avatar shows the sheet's current image. Padding comes before size, so the
            // 82dp circle sits inside the padding, and the clip comes before the border so the
            // ring follows the circle.
            GlideImage(
                model = viewModel.imageSheetState.profileImage,
                contentDescription = "profile image",
                modifier = Modifier
                    .padding(top = 8.dp, start = 8.dp, end = 8.dp)
                    .size(82.dp)
                    .clip(CircleShape)
                    .border(3.dp, primaryColor, CircleShape)
            )

            // The Box wraps its content, so TopEnd places the edit icon at the top-right of the
            // padded avatar area. zIndex 5 draws it above the image, and tapping it opens the
            // image sheet.
            Image(
                painter = painterResource(R.drawable.ic_edit_img),
                contentDescription = "",
                modifier = Modifier
                    .zIndex(5f)
                    .align(Alignment.TopEnd)
                    .clickable {
                        viewModel.onUiEvent(ProfileAction.ShwChangeImageDialog(true))
                    }
            )
        }

        // A null name falls back to the not-found string. The mobile number below does the same
        // with its own string.
        Text(
            text = viewModel.uiState.name ?: stringResource(R.string.profile_name_no_found),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontMedium,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
        )

        Text(
            text = stringResource(R.string.auth_registration_phone),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
        )

        Text(
            text = viewModel.uiState.mobileNumber
                ?: stringResource(R.string.profile_mobile_no_found),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Row(
            // Shimmer the counters while their data loads
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .conditionalModifier(viewModel.uiDataState.isLoading) { composed { shimmer() } }
        ) {
            // Each count falls back to 0 while uiDataState.data is null, so zeros show under the
            // shimmer until data arrives. Every counter is fixed at 100x83dp.
            ProfileCounter(
                Modifier
                    .size(100.dp, 83.dp)
                    .clickable { navController.navigate(OrderScreens.OrderListScreen.route) },
                viewModel.uiDataState.data?.orderCount ?: 0,
                title = stringResource(R.string.profile_screen_myorder)
            )
            // The two equal-weight spacers split the row's leftover width evenly, pushing the
            // first and last counters to the edges.
            Spacer(modifier = Modifier.weight(1f))
            ProfileCounter(
                Modifier
                    .size(100.dp, 83.dp)
                    .clickable { navController.navigate(OrderScreens.MyPrescriptionScreen.route) },
                viewModel.uiDataState.data?.prescriptionCount ?: 0,
                title = stringResource(R.string.profile_screen_myprescription)
            )
            Spacer(modifier = Modifier.weight(1f))
            ProfileCounter(
                Modifier
                    .size(100.dp, 83.dp)
                    .clickable {
                        // Favourites go through MainActivity.navigateToFavourite with the
                        // controller's context and true, not through a NavController route like
                        // the other two counters.
                        MainActivity.navigateToFavourite(navController.context, true)
                    },
                viewModel.uiDataState.data?.favCount ?: 0,
                title = stringResource(R.string.profile_screen_myfavourite)
            )
        }

        // These routes are plain string literals, unlike the route constants used elsewhere, so
        // they must match the graph names registered with the NavController or navigate will fail
        // at runtime.
        MoreNavigationTab(
            Modifier
                .padding(top = 24.dp, bottom = 8.dp)
                .fillMaxWidth(),
            icon = R.drawable.ic_more_addresses,
            title = stringResource(R.string.profile_screen_my_address),
            action = { navController.navigate("address_graph") }
        )

        MoreNavigationTab(
            Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            icon = R.drawable.ic_more_insurance,
            title = stringResource(R.string.more_screen_Insurance),
            action = { navController.navigate("insurance_graph") }
        )

        HorizontalDivider(
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            thickness = 1.dp,
            color = typography1Color
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.profile_screen_account_info),
                style = contentTitleStyle
            )
            // The weighted spacer pushes the Edit link to the row's end, opposite the section
            // title.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.profile_screen_edit),
                modifier = Modifier.clickable { navController.navigate(ProfileScreens.EditProfileScreen.route) },
                color = secondaryColor,
                fontSize = 14.sp,
                fontFamily = fontBold
            )
        }

        // A null email shows as an empty value. The other two fields show a not-found string
        // instead.
        ProfileInputDetails(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .background(screenBackground3, RoundedCornerShape(15.dp)),
            key = stringResource(R.string.auth_registration_email),
            value = viewModel.uiState.email ?: ""
        )

        // gender holds a string resource id, resolved here with stringResource. A null id falls
        // back to the not-found string.
        ProfileInputDetails(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .background(screenBackground3, RoundedCornerShape(15.dp)),
            key = stringResource(R.string.auth_registration_gender),
            value = viewModel.uiState.gender?.let { stringResource(it) }
                ?: stringResource(R.string.profile_gender_no_found)
        )

        ProfileInputDetails(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .background(screenBackground3, RoundedCornerShape(15.dp)),
            key = stringResource(R.string.auth_registration_birthdate),
            value = viewModel.uiState.birthdate ?: stringResource(R.string.profile_birthdate_no_found)
        )

        TextButton(
            onClick = { navController.navigate(ProfileScreens.EditPasswordScreen.route) },
            modifier = Modifier
                .align(Alignment.Start)
                .padding(top = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.change_password_screen_title),
                color = primaryColor,
                fontSize = 14.sp,
                fontFamily = fontRegular,
                textDecoration = TextDecoration.Underline
            )
        }

        // Logout only sends the event and does not navigate anywhere itself.
        TextButton(
            onClick = {
                viewModel.onUiEvent(ProfileAction.LogoutAccount)
            },
            modifier = Modifier
                .align(Alignment.Start)
                .padding(top = 40.dp)
        ) {
            Text(
                text = stringResource(R.string.more_screen_logout),
                color = primaryColor,
                fontSize = 14.sp,
                fontFamily = fontRegular,
                textDecoration = TextDecoration.Underline
            )
        }

        TextButton(
            onClick = {
                viewModel.onUiEvent(ProfileAction.ConfirmationDialog(true))
            },
            modifier = Modifier
                .align(Alignment.Start)
                .padding(top = 24.dp, bottom = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.profile_screen_delete_account),
                color = primaryColor,
                fontSize = 14.sp,
                fontFamily = fontRegular,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * Draws only static shapes with no state: a 100dp circle where the avatar goes and five half-width
 * 30dp bars. The shimmer on the Column animates all of them together.
 */
@Composable
fun ProfileLoadingShummer() {
    // Placeholder shapes shown while the profile syncs
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .shimmer()
    ) {
        Canvas(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(24.dp)
                .size(100.dp), onDraw = { drawCircle(Color.LightGray) }
        )
        // The first bar uses 24dp padding like the circle, while the rest use 14dp, so the gaps
        // tighten after the name placeholder.
        Canvas(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(.5f)
                .height(30.dp), onDraw = { drawRect(Color.LightGray) }
        )
        Canvas(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(.5f)
                .height(30.dp), onDraw = { drawRect(Color.LightGray) }
        )
        Canvas(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(.5f)
                .height(30.dp), onDraw = { drawRect(Color.LightGray) }
        )
        Canvas(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(.5f)
                .height(30.dp), onDraw = { drawRect(Color.LightGray) }
        )
        Canvas(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(.5f)
                .height(30.dp), onDraw = { drawRect(Color.LightGray) }
        )
    }
}

/**
 * Shows a label above its value, both aligned to the start. The defaults apply only when a caller
 * omits them; every call in this file passes both. Background, padding and width come from the
 * caller's modifier.
 */
@Composable
fun ProfileInputDetails(
    modifier: Modifier,
    key: String = "Email",
    value: String = "email@email.com"
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (keyRef, valueRef) = createRefs()

        Text(
            text = key,
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Start,
            modifier = Modifier.constrainAs(keyRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )

        Text(
            text = value,
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Start,
            modifier = Modifier.constrainAs(valueRef) {
                // The value's top is linked to the label's bottom, so the two stack with no gap
                // between them.
                top.linkTo(keyRef.bottom)
                start.linkTo(parent.start)
            }
        )
    }
}

/**
 * Shows a count above a title inside a rounded, shadowed card. The caller's modifier comes first,
 * so its size and click handler apply before the shadow, fill and border.
 */
@Composable
fun ProfileCounter(
    modifier: Modifier,
    count: Int,
    title: String,
) {
    // The same 20dp rounded shape is repeated for the shadow, fill and border so all three line
    // up.
    Box(
        modifier = modifier
            .shadow(4.dp, RoundedCornerShape(20.dp))
            .background(screenBackground2, RoundedCornerShape(20.dp))
            .border(1.dp, screenBackground4, RoundedCornerShape(20.dp))
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The two weighted spacers take up all the free height and centre the number and title
            // between them, so Arrangement.Center has no room left to act on.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = count.toString(),
                color = typography1Color,
                fontSize = 14.sp,
                fontFamily = fontBold
            )
            Text(
                text = title,
                color = typography2Color,
                fontSize = 10.sp,
                fontFamily = fontRegular,
                modifier = Modifier.padding(top = 16.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
