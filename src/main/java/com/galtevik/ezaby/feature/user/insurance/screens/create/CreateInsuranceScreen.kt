/*
 * Builds the form for creating or editing an insurance profile: a name field, a provider dropdown
 * with an extra free-text field for one provider, two image sections and a default checkbox. Every
 * edit goes to the view model as a CreateInsuranceEvent, and the screen redraws from uiState and
 * uiErrorState. Attaching an image runs in a chain: an attach card opens ImageAttachmentDialog,
 * the camera or gallery choice checks permission and may request it, then a launcher returns a
 * file that is sent as AddFileImage. After a save, the createdSuccess flag decides whether the
 * screen only pops itself or also opens checkout.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.contentTitleStyle
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground3
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.dialog.AcknowledgeDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.dropdown.DropDownWithDropElementUi
import com.galtevik.ezaby.core.compose.ui.input.InputFieldStatus
import com.galtevik.ezaby.core.compose.ui.input.InputFiledElement
import com.galtevik.ezaby.core.compose.ui.input.InputType
import com.galtevik.ezaby.core.compose.ui.insurance.InsuranceImagesSection
import com.galtevik.ezaby.core.compose.ui.loading.LoadingDialog
import com.galtevik.ezaby.core.utils.FileUtils
import com.galtevik.ezaby.core.utils.extention.checkCameraPermission
import com.galtevik.ezaby.core.utils.extention.checkImagePermission
import com.galtevik.ezaby.core.utils.extention.createFileUri
import com.galtevik.ezaby.feature.app.image_preview.PreviewActivity
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.user.insurance.screens.create.state.CreateInsuranceEvent
import com.valentinilk.shimmer.shimmer

/**
 * Passing id switches the screen into edit mode, which loads the profile, shows the delete button
 * and changes the submit label. providerId only preselects a provider once the provider list has
 * loaded.
 */
@Composable
fun CreateInsuranceScreen(
    navController: NavController,
    viewModel: CreateInsuranceViewModel,
    id: Int? = null,
    providerId: Int? = null,
) {
    // The view's context must be an Activity, or this cast throws. The Activity is only used for
    // the camera and gallery permission checks further down.
    val context = LocalView.current.context as Activity

    // Keyed on the context, so the provider list is fetched when the screen first composes, and
    // again only if the context changes.
    LaunchedEffect(LocalView.current.context) {
        viewModel.onUiEvent(CreateInsuranceEvent.FetchInsuranceProvider)
    }

    // Keyed on id, so a null id (create mode) loads nothing, and a new id reloads that profile.
    LaunchedEffect(id) {
        id?.let {
            viewModel.onUiEvent(CreateInsuranceEvent.FetchInsuranceProfile(id))
        }
    }

    // Shows uiState.apiError. Dismissing sends DismissErrorDialog, which leaves clearing the error
    // to the view model.
    ErrorDialog(viewModel.uiState.apiError, { viewModel.onUiEvent(CreateInsuranceEvent.DismissErrorDialog) })

    // Reruns each time the provider list changes. It selects providerId only when the list is
    // non-empty, nothing is selected yet and a providerId was given. Example: providerId 7 with a
    // freshly loaded list and no selection sends SelectProvider(7). If the user has already picked
    // a provider, a reload leaves that choice alone.
    LaunchedEffect(viewModel.uiState.insuranceProviders) {
        if (
            !viewModel.uiState.insuranceProviders.isNullOrEmpty()
            &&
            viewModel.uiState.selectedProvider == null &&
            providerId != null
        )
            viewModel.onUiEvent(CreateInsuranceEvent.SelectProvider(providerId))
    }

    // TakePicture writes into the uri given at launch and returns only a success flag. That is why
    // the uri is kept in viewModel.cameraFileUrl before every launch. A false result, such as a
    // cancelled capture, adds nothing.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        if (result) {
            viewModel.cameraFileUrl?.let { url ->
                FileUtils.getCashedFile(url, navController.context)
                    ?.let { viewModel.onUiEvent(CreateInsuranceEvent.AddFileImage(it)) }
            }
        }
    }

    // GetContent returns a null uri when the picker is cancelled, so nothing is added. Otherwise
    // the picked content goes through FileUtils.getCashedFile, and only a non-null result is sent.
    val imageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            FileUtils.getCashedFile(it, navController.context)
                ?.let { viewModel.onUiEvent(CreateInsuranceEvent.AddFileImage(it)) }
        }
    }

    // One permission launcher serves both camera and gallery, and its callback receives only
    // isGranted. This flag records which option asked, so the callback can continue with the right
    // launcher.
    var attachWithGallery by remember { mutableStateOf(false) }

    // If the permission is denied, nothing happens: the user must tap the option again.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            if (attachWithGallery){
                imageLauncher.launch("image/*")
            }else {
                // This repeats the camera path from the dialog once permission is granted. The new
                // uri is stored before the launch so the TakePicture callback can find the file.
                navController.context.createFileUri { imageUri ->
                    viewModel.cameraFileUrl = imageUri
                    cameraLauncher.launch(imageUri)
                }
            }
        }
    }

    // A blocking loading dialog is shown for as long as uiState.isLoading is true.
    if (viewModel.uiState.isLoading) LoadingDialog()

    // Runs when createdSuccess changes and does nothing while it is false. Create mode without an
    // insuranceProfile pops back. Create mode with an insuranceProfile pops back and then opens
    // CheckOutActivity.openPrescription with that profile. Edit mode (id not null) only pops back.
    LaunchedEffect(viewModel.uiState.createdSuccess) {
        if (viewModel.uiState.createdSuccess && id == null && viewModel.uiState.insuranceProfile == null)
            navController.popBackStack()
        else if (viewModel.uiState.createdSuccess && id == null && viewModel.uiState.insuranceProfile != null) {
            navController.popBackStack()
            CheckOutActivity.openPrescription(navController.context, viewModel.uiState.insuranceProfile)
        } else if (viewModel.uiState.createdSuccess && id != null)
            navController.popBackStack()
    }

    // Dismissing re-sends the current imageForNational with show = false, so hiding the dialog
    // keeps the section choice. The gallery permission is READ_MEDIA_IMAGES on SDK versions above
    // S_V2 and READ_EXTERNAL_STORAGE on older ones. When permission is already held, the launcher
    // starts at once.
    if (viewModel.uiState.showAttachOption) {
        ImageAttachmentDialog(
            onDismiss = {
                viewModel.onUiEvent(
                    CreateInsuranceEvent.VisibilityAttachmentOptionChange(
                        show = false,
                        forNationalId = viewModel.uiState.imageForNational
                    )
                )
            },
            onCameraClick = {
                attachWithGallery = false
                if (!checkCameraPermission(context))
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                else
                    navController.context.createFileUri { imageUri ->
                        viewModel.cameraFileUrl = imageUri
                        cameraLauncher.launch(imageUri)
                    }
            },
            onGalleryClick = {
                attachWithGallery = true
                if (!checkImagePermission(context))
                    requestPermissionLauncher.launch(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
                else
                    imageLauncher.launch("image/*")
            }
        )
    }

    // Local UI state, not view-model state. Either attach card sets it when its section is full,
    // and the AcknowledgeDialog at the end clears it.
    var showMaxFileDialog by remember { mutableStateOf(false) }

    // The whole form scrolls as one column, so the image sections can grow without clipping the
    // submit button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            modifier = Modifier.padding(start = 14.dp, top = 24.dp, bottom = 16.dp),
            text = stringResource(R.string.insurance_screen_title),
            style = contentTitleStyle,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(screenBackground3)
                .padding(start = 14.dp, end = 14.dp, top = 10.dp, bottom = 10.dp),
            text = stringResource(id = R.string.insurance_screen_info),
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular
        )

        // The value comes from uiState and the error from uiErrorState. Each keystroke is sent as
        // NameTypeChange rather than kept locally.
        InputFiledElement(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                .fillMaxWidth(),
            hint = stringResource(R.string.insurance_screen_name),
            value = viewModel.uiState.name,
            onValueChange = { viewModel.onUiEvent(CreateInsuranceEvent.NameTypeChange(it)) },
            error = viewModel.uiErrorState.nameErrorState,
            imeAction = ImeAction.Done,
            inputType = InputType.NAME_FILED
        )

        // While providers load, a shimmering 37dp placeholder stands in for the dropdown. A null
        // provider list afterwards shows an empty dropdown.
        if (viewModel.uiState.isProviderLoading)
            Box(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                    .fillMaxWidth()
                    .height(37.dp)
                    .background(screenBackground4, RoundedCornerShape(15.dp))
                    .shimmer()
            )
        else
            DropDownWithDropElementUi(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                    .fillMaxWidth(),
                hint = stringResource(id = R.string.insurance_screen_insurance_company),
                options = viewModel.uiState.insuranceProviders ?: arrayListOf(),
                select = { viewModel.onUiEvent(CreateInsuranceEvent.ProviderChange(it)) },
                selectedOption = viewModel.uiState.selectedProvider,
            )

        // The error text is shown only when hasError is set, so errorMessageStringResource is read
        // only in that case.
        if (viewModel.uiErrorState.providerErrorState.hasError)
            Text(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 5.dp)
                    .fillMaxWidth(),
                text = stringResource(id = viewModel.uiErrorState.providerErrorState.errorMessageStringResource),
                color = errorColor,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )

        // Provider 25 needs a free-text provider name
        AnimatedVisibility(
            visible = viewModel.uiState.selectedProvider?.id == 25,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Arguments here are positional: modifier, field status, current otherProvider text,
            // its error state, then the change callback as the trailing lambda.
            InputFiledElement(
                Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                    .fillMaxWidth(),
                InputFieldStatus(R.string.insurance_screen_other_lable, inputType = InputType.TEXT_FILED),
                viewModel.uiState.otherProvider,
                viewModel.uiErrorState.otherErrorState
            ) { viewModel.onUiEvent(CreateInsuranceEvent.OtherTypeChange(it)) }
        }

        // At most two images are allowed per section
        AttachElementUi(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                .fillMaxWidth(),
            title = stringResource(R.string.insurance_screen_national_id),
            info = stringResource(R.string.insurance_screen_national_info),
        ) {
            // The size check runs before a new image is added. Example: with two national images
            // the warning dialog opens instead. With one image or a null list, the attachment
            // dialog opens with forNationalId = true.
            val nationalImages = viewModel.uiState.nationalImages
            if (nationalImages != null && nationalImages.size >= 2)
                showMaxFileDialog = true
            else
                viewModel.onUiEvent(CreateInsuranceEvent.VisibilityAttachmentOptionChange(show = true, forNationalId = true))
        }

        // Null images become an empty list. Removing an image sends RemoveNationalImage, and
        // tapping one opens PreviewActivity with its url.
        InsuranceImagesSection(
            modifier = Modifier
                .padding(start = 10.dp, top = 8.dp, end = 10.dp)
                .fillMaxWidth(),
            data = viewModel.uiState.nationalImages ?: arrayListOf(),
            onRemove = { image -> viewModel.onUiEvent(CreateInsuranceEvent.RemoveNationalImage(image)) },
        ) { url -> PreviewActivity.previewImage(navController.context, url) }

        // Validation message for the national ID images, shown under that section only when it has
        // an error.
        if (viewModel.uiErrorState.nationalErrorState.hasError)
            Text(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 5.dp)
                    .fillMaxWidth(),
                text = stringResource(id = viewModel.uiErrorState.nationalErrorState.errorMessageStringResource),
                color = errorColor,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )

        // Insurance card attach card. It works like the national ID card but sends forNationalId =
        // false.
        AttachElementUi(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                .fillMaxWidth(),
            title = stringResource(R.string.insurance_screen_insurance_card),
            info = stringResource(R.string.insurance_screen_insurance_card_info),
        ) {
            // Same two-image limit as the national ID section. Example: cardsImages of size 2
            // shows the warning, and size 0 or null opens the dialog for cards.
            val cardsImages = viewModel.uiState.cardsImages
            if (cardsImages != null && cardsImages.size >= 2)
                showMaxFileDialog = true
            else
                viewModel.onUiEvent(CreateInsuranceEvent.VisibilityAttachmentOptionChange(show = true, forNationalId = false))
        }

        // Card images use RemoveCardsImage, so each section removes only from its own list.
        InsuranceImagesSection(
            modifier = Modifier
                .padding(start = 10.dp, top = 8.dp, end = 10.dp)
                .fillMaxWidth(),
            data = viewModel.uiState.cardsImages ?: arrayListOf(),
            onRemove = { image -> viewModel.onUiEvent(CreateInsuranceEvent.RemoveCardsImage(image)) },
        ) { url -> PreviewActivity.previewImage(navController.context, url) }

        // Validation message for the card images, shown only when cardsErrorState has an error.
        if (viewModel.uiErrorState.cardsErrorState.hasError)
            Text(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 5.dp)
                    .fillMaxWidth(),
                text = stringResource(id = viewModel.uiErrorState.cardsErrorState.errorMessageStringResource),
                color = errorColor,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )

        Row(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp, top = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox shows uiState.isDefault, and each toggle is sent as DefaultChange. The
            // label beside it is not clickable.
            Checkbox(
                checked = viewModel.uiState.isDefault,
                onCheckedChange = { viewModel.onUiEvent(CreateInsuranceEvent.DefaultChange(it)) },
                colors = CheckboxDefaults.colors(
                    checkedColor = screenBackground2,
                    uncheckedColor = secondaryColor,
                    checkmarkColor = secondaryColor
                )
            )

            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(id = R.string.insurance_screen_set_default_btn),
                color = typography2Color,
                fontSize = 14.sp,
                fontFamily = fontRegular,
            )
        }

        // The delete button exists only in edit mode, because DeleteInsuranceProvider needs the
        // profile id.
        if (id != null)
            TextButton(
                modifier = Modifier.padding(start = 14.dp, top = 8.dp, end = 14.dp),
                onClick = { viewModel.onUiEvent(CreateInsuranceEvent.DeleteInsuranceProvider(id)) },
                content = {
                    Text(
                        text = stringResource(id = R.string.dialog_insurance_delete_error_drop),
                        color = Color.Red,
                        textAlign = TextAlign.Center,
                        fontFamily = fontRegular,
                    )
                }
            )

        // A single event covers both modes: SaveOrUpdateProfile receives null when creating and
        // the profile id when editing. The label switches between submit and save to match.
        FillDarkBtn(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp, top = 24.dp, bottom = 34.dp)
                .fillMaxWidth(),
            text = stringResource(id = if (id == null) R.string.insurance_screen_submet_btn else R.string.insurance_screen_save_btn),
        ) { viewModel.onUiEvent(CreateInsuranceEvent.SaveOrUpdateProfile(id)) }
    }

    // Placed outside the Column so it shows over the form. Its callback clears showMaxFileDialog.
    AcknowledgeDialog(showMaxFileDialog, R.drawable.ic_operation_warning, R.string.bnt_done, stringResource(id = R.string.create_insurance_cards_max_image)) { showMaxFileDialog = false }
}

/**
 * Shows a dialog whose empty confirm and dismiss slots leave only the two option rows. Each row
 * closes the dialog through onDismiss first and then runs its action, so the state flag is cleared
 * before a permission prompt or picker opens.
 */
@Composable
fun ImageAttachmentDialog(
    onDismiss: () -> Unit,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = { Unit },
        dismissButton = { Unit },
        title = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.upload_image),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.weight(1f)
                )
            }
        },
        text = {
            Column {
                // onDismiss runs before onCameraClick, so the attachment option flag is cleared
                // before the camera or permission flow starts.
                DialogOption(
                    icon = painterResource(R.drawable.ic_camera_alt),
                    text = stringResource(R.string.capture_photo),
                    onClick = {
                        onDismiss()
                        onCameraClick()
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Gallery option. Like the camera row, it dismisses first and then runs
                // onGalleryClick.
                DialogOption(
                    icon = painterResource(R.drawable.ic_image_attach),
                    text = stringResource(id = R.string.attach_image),
                    onClick = {
                        onDismiss()
                        onGalleryClick()
                    }
                )
            }
        },
    )
}

/**
 * A full-width option row with an icon and bold label. clickable comes before padding, so the
 * whole padded row is the touch target, not just the text.
 */
@Composable
fun DialogOption(
    icon: Painter,
    text: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so screen readers rely on the label text beside it.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = text,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * An attach card with a dashed rounded border, a title, an optional info line and an upload icon.
 * Only the icon runs onAttach.
 */
@Composable
fun AttachElementUi(
    modifier: Modifier = Modifier,
    title: String = "",
    info: String = "",
    onAttach: () -> Unit = {},
) {
    // The dash and gap are each eight times the stroke width, worked out in pixels for the current
    // density. Example: at density 2, 2dp is 4px, so dashes and gaps are 32px each.
    val stroke = with(LocalDensity.current) {
        val strokeWidth = 2.dp.toPx()
        Stroke(
            width = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(8 * strokeWidth, 8 * strokeWidth), 0f)
        )
    }
    // The background fills first, then 1dp of padding. drawBehind then draws the dashed outline on
    // the padded area, under the content.
    ConstraintLayout(
        modifier = modifier
            .background(screenBackground, RoundedCornerShape(20.dp))
            .padding(1.dp)
            .drawBehind {
                drawRoundRect(color = typography3Color, cornerRadius = CornerRadius(20.dp.toPx()), style = stroke)
            }
    ) {
        // Three constraint references, for the icon and the two text lines. infoText is only used
        // when info is not blank.
        val (uploadIcon, titleText, infoText) = createRefs()

        Text(
            modifier = Modifier.constrainAs(titleText) {
                end.linkTo(uploadIcon.start, 5.dp)
                start.linkTo(parent.start, 10.dp)
                top.linkTo(parent.top, 10.dp)
                // With no info line, the title is also pinned to the bottom, so it centres
                // vertically beside the icon. Otherwise the info text closes the layout at the
                // bottom.
                if (info.isBlank())
                    bottom.linkTo(parent.bottom, 10.dp)
                width = Dimension.fillToConstraints
            },
            text = title,
            color = typography2Color,
            fontSize = 14.sp,
            fontFamily = fontRegular,
            textAlign = TextAlign.Start,
        )

        // Pinned to the top and bottom of the card, so the icon stays vertically centred however
        // tall the texts make the card.
        Icon(
            modifier = Modifier
                .constrainAs(uploadIcon) {
                    end.linkTo(parent.end, 10.dp)
                    top.linkTo(parent.top, 10.dp)
                    bottom.linkTo(parent.bottom, 10.dp)
                }
                .clickable { onAttach() },
            painter = painterResource(id = R.drawable.ic_upload),
            contentDescription = "upload",
            tint = secondaryColor,
        )

        // When present, the info text sits below the title and takes the same width, up to the
        // icon, through fillToConstraints.
        if (info.isNotBlank())
            Text(
                modifier = Modifier.constrainAs(infoText) {
                    end.linkTo(uploadIcon.start, 5.dp)
                    bottom.linkTo(parent.bottom, 10.dp)
                    start.linkTo(parent.start, 10.dp)
                    top.linkTo(titleText.bottom, 5.dp)
                    width = Dimension.fillToConstraints
                },
                text = info,
                color = typography3Color,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start,
            )
    }
}
