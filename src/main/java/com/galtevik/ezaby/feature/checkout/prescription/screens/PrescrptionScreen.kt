/*
 * Builds the prescription checkout screen from two view models. PrescriptionViewModel holds the
 * insurance profile and the attached images, and CheckoutDeliveryViewModel holds delivery or
 * pickup, address, delivery time, payment, summary and the placed order. Effects keyed on state
 * fields turn state changes into events. An order goes from the button's validate-and-upload step,
 * to the placeOrder flag, to the shared PlacePrescriptionOrder event, and then to the success
 * screen once an order appears. Images come from camera or gallery through activity result
 * launchers, after a permission request when needed, and PrescriptionAttachment lists them.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.sectionTitleStyle
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.checkout.checkOutNote
import com.galtevik.ezaby.core.compose.ui.dialog.AcknowledgeDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ChangeBranchDialog
import com.galtevik.ezaby.core.compose.ui.dialog.ErrorDialog
import com.galtevik.ezaby.core.compose.ui.insurance.CheckoutInsuranceProfileElement
import com.galtevik.ezaby.core.compose.ui.insurance.InsuranceImagesSection
import com.galtevik.ezaby.core.navigation.graph.AddressScreens
import com.galtevik.ezaby.core.navigation.graph.DeliveryCheckoutScreens
import com.galtevik.ezaby.core.navigation.graph.InsuranceScreens
import com.galtevik.ezaby.core.utils.FileUtils
import com.galtevik.ezaby.core.utils.extention.checkCameraPermission
import com.galtevik.ezaby.core.utils.extention.checkImagePermission
import com.galtevik.ezaby.core.utils.extention.createFileUri
import com.galtevik.ezaby.core.utils.extention.moveToAuth
import com.galtevik.ezaby.core.utils.extention.moveToPickPoint
import com.galtevik.ezaby.feature.app.image_preview.PreviewActivity
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.AddressBottomSheet
import com.galtevik.ezaby.feature.checkout.delivery.screens.CheckoutDeliveryTime
import com.galtevik.ezaby.feature.checkout.delivery.screens.DeliveryOrPickupView
import com.galtevik.ezaby.feature.checkout.delivery.screens.DeliveryTimeBottomSheet
import com.galtevik.ezaby.feature.checkout.delivery.screens.PaymentMethodsView
import com.galtevik.ezaby.feature.checkout.delivery.screens.PaymentSummary
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutAddressEvents
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent
import com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel
import com.galtevik.ezaby.feature.checkout.prescription.screens.state.PrescriptionEvent
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.feature.user.insurance.screens.create.AttachElementUi
import com.galtevik.ezaby.feature.user.insurance.screens.create.ImageAttachmentDialog
import com.galtevik.ezaby.feature.user.order.domain.model.OrderDeliveryType
import java.util.Calendar

/**
 * Screen body for one prescription checkout. The two view models must belong to the same checkout:
 * the order request combines this screen's insurance and images with the shared view model's
 * delivery, branch and payment state.
 */
@SuppressLint("RestrictedApi")
@Composable
fun PrescriptionScreen(
    navController: NavController,
    sharedViewModel: CheckoutDeliveryViewModel,
    viewModel: PrescriptionViewModel
) {
    // The host view's context is cast straight to Activity, so this screen has to be hosted
    // directly in an Activity; it is used for intents, permission checks and finishing.
    val activity = (LocalView.current.context as Activity)
    // Shows any API error held by the shared view model; dismissing it clears the error there.
    ErrorDialog(e = sharedViewModel.uiState.apiError, setShowDialog = { sharedViewModel.dismissError() })
    // Runs on every resume, not just the first composition, so the login and verification check
    // happens again when the user comes back from the auth or verify screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        val user = viewModel.user

        //region Check User Login
        if (user == null) {
            // No user at all sends the user to authentication; a user who exists but is unverified
            // goes to phone verification instead.
            activity.moveToAuth()
        } else if (!user.verified) {
            AuthActivity.moveToVerify(
                context = activity,
                code = user.phoneCode,
                phone = user.phone
            )
        }
        //endregion
    }

    //region Check User Selected Insurance Profile
    LaunchedEffect(activity) {
        if (viewModel.uiState.selectedInsurance == null) {
            // From API 33 the typed getParcelableExtra overload is used. Older versions read a
            // generic Parcelable and safe-cast it, so a missing or wrong-typed extra gives null.
            val selectedProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.intent.getParcelableExtra("insurance", InsuranceProfile::class.java)
            } else
                activity.intent.getParcelableExtra<Parcelable>("insurance") as? InsuranceProfile

            // Sent even when the extra is absent, so the view model receives an explicit null
            // profile, which means an order without insurance.
            viewModel.onUiEvent(PrescriptionEvent.ChangeInsuranceProfile(selectedProfile))
        }
    }
    //endregion

    //region Handle Place Order Action
    LaunchedEffect(key1 = viewModel.uiState.placeOrder) {
        if (viewModel.uiState.placeOrder) {
            // startPlaceOrder is called on this view model before the order event goes to the
            // shared view model.
            viewModel.startPlaceOrder()
            // Only file names go into the request, mapped from the attached files. A missing list
            // becomes an empty list, so an order without approval images sends an empty approval
            // list rather than null.
            sharedViewModel.onUiEvent(
                CheckoutDeliveryEvent.PlacePrescriptionOrder(
                    iId = viewModel.uiState.selectedInsurance?.id,
                    prescription = viewModel.uiState.prescriptionImages?.map { it.name } ?: arrayListOf(),
                    approval = viewModel.uiState.approvalImages?.map { it.name } ?: arrayListOf()
                )
            )
        }
    }
    //endregion

    //region Load Selected Branch
    LaunchedEffect(key1 = sharedViewModel.uiState.isDelivery) {
        //region FetchUserAddress Or GetCurrentBranch
        if (!sharedViewModel.uiState.isDelivery)
            // Pickup needs the current branch. Delivery needs an address, so addresses are fetched
            // only when none is selected yet and a chosen one is kept.
            sharedViewModel.onUiEvent(CheckoutDeliveryEvent.GetCurrentBranch)
        else if (sharedViewModel.uiState.isDelivery && sharedViewModel.deliveryAddressUiState.selectedAddress == null) {
            sharedViewModel.onAddressEventUi(CheckoutAddressEvents.FetchUserAddress)
        }
        //endregion

        //region UpdateSummary
        sharedViewModel.onUiEvent(
            CheckoutDeliveryEvent.UpdateSummary(isPrescription = true)
        )
        //endregion
    }
    //endregion

    //region Load Delivery Times
    LaunchedEffect(key1 = sharedViewModel.deliveryTimeUiSate.selectedDeliveryTime) {
        if (sharedViewModel.deliveryTimeUiSate.selectedDeliveryTime == null) {
            // The current moment from the default Calendar is the date the times are loaded for.
            val date = Calendar.getInstance().time
            sharedViewModel.onUiEvent(CheckoutDeliveryEvent.LoadDeliveryTimes(date))
        }

    }
    //endregion

    //region Navigate To Success Page
    LaunchedEffect(key1 = sharedViewModel.uiState.order) {
        // Nothing happens until the shared view model holds a placed order.
        sharedViewModel.uiState.order?.let { order ->
            navController.apply {
                // Inside apply, context is the NavController's context. The message depends on two
                // things: delivery type and whether the order has an insurance profile. For
                // example, a PICKUP order with a profile gets the insurance pickup message. Any
                // other delivery type value falls to an empty message.
                val route = DeliveryCheckoutScreens.PlaceOrderSuccessScreen.buildRoute(
                    id = order.id, message = when {
                        order.deliveryType == OrderDeliveryType.DELIVERY && order.insuranceProfile != null -> context.getString(
                            R.string.order_prescrption_insurance_delivery_success_msg
                        )

                        order.deliveryType == OrderDeliveryType.DELIVERY && order.insuranceProfile == null -> context.getString(
                            R.string.order_prescrption_delivery_success_msg
                        )

                        order.deliveryType == OrderDeliveryType.PICKUP && order.insuranceProfile != null -> context.getString(
                            R.string.order_prescrption_insurance_pickup_success_msg
                        )

                        order.deliveryType == OrderDeliveryType.PICKUP && order.insuranceProfile == null -> context.getString(
                            R.string.order_prescrption_pickup_success_msg
                        )

                        else -> ""
                    }
                )
                // The NavOptions pop the back stack up to and including any entry with this same
                // route before navigating.
                navigate(
                    route,
                    NavOptions.Builder().setPopUpTo(route, inclusive = true)
                        .build()
                )
            }
        }
    }
    //endregion

    //region Delivery Time BottomSheet
    DeliveryTimeBottomSheet(model = sharedViewModel)
    //endregion

    //region Shared Loading
    if (sharedViewModel.uiState.isLoading) {
        // A blocking dialog that ignores outside taps and back presses while the shared view model
        // is loading.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = false)
        ) {
            PrescrptionLoading1()
        }
    }
    //endregion

    //region Viewmodel Loading
    if (viewModel.uiState.isLoading) {
        // A separate blocking dialog for this view model's own loading, such as an upload. Both
        // dialogs can show at once when both flags are true.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = false)
        ) {
            PrescrptionLoading2()
        }
    }
    //endregion

    //region Change Branch Dialog
    ChangeBranchDialog(
        showDialog = sharedViewModel.uiState.showChangeBranchDialog,
        setShowDialog = {
            sharedViewModel.onUiEvent(CheckoutDeliveryEvent.DismissChangeBranchDialog)
        },
        action = {
            sharedViewModel.onUiEvent(
                CheckoutDeliveryEvent.ChangeDeliveryType(
                    isDelivery = sharedViewModel.uiState.isDelivery,
                    branch = sharedViewModel.deliveryAddressUiState.selectedAddress?.branch,
                    coordinate = sharedViewModel.deliveryAddressUiState.selectedAddress?.coordinate
                )
            )
            sharedViewModel.onUiEvent(CheckoutDeliveryEvent.DismissChangeBranchDialog)
            activity.finish()
        },
        cancel = {
            sharedViewModel.onUiEvent(CheckoutDeliveryEvent.DismissChangeBranchDialog)
        }
    )
    // Confirming opens the pick-point flow in a new task, as the delivery checkout does, then
    // finishes the host activity, so this checkout is not left behind it.
    AcknowledgeDialog(showDialog = sharedViewModel.deliveryTimeUiSate.showBranchNotAvailable,
        btnText = R.string.branch_info_change_location_btn,
        msg = stringResource(id = R.string.store_not_available),
        done = {
            activity.run {
                // The context and the Activity being finished both come from the NavController,
                // not from the activity receiver of run.
                val context = navController.context
                context.moveToPickPoint(true)
                (navController.context as? Activity)?.finish()
            }
        })
    //endregion

    ConstraintLayout {
        // The scrolling column sits from the top down to the top of the button bar. With
        // fillToConstraints it takes exactly the remaining height, so content scrolls above the
        // bar and never behind it.
        val (parentLayout, bottomView) = createRefs()

        Column(
            Modifier
                .constrainAs(parentLayout) {
                    width = Dimension.matchParent
                    top.linkTo(parent.top, margin = 0.dp)
                    height = Dimension.fillToConstraints
                    bottom.linkTo(bottomView.top, margin = 0.dp)
                }
                .background(white)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // The title shows the insurance variant as soon as a profile is selected, otherwise
            // the plain prescription title.
            Text(
                text = (viewModel.uiState.selectedInsurance?.let { stringResource(R.string.prescrption_screen_title_insurance) }
                    ?: stringResource(R.string.prescrption_screen_title_prescrption)),
                modifier = Modifier
                    .padding(12.dp)
                    .align(Alignment.CenterHorizontally),
                color = typography3Color,
                fontSize = 24.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Center
            )

            // The profile card only appears with a selected profile; its edit action opens the
            // profile chooser.
            viewModel.uiState.selectedInsurance?.let { profile ->
                CheckoutInsuranceProfileElement(
                    modifier = Modifier
                        .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                        .fillMaxWidth()
                        .background(
                            screenBackground, RoundedCornerShape(20.dp)
                        )
                        .padding(10.dp), profile = profile, edit = {
                        viewModel.onUiEvent(PrescriptionEvent.ShowInsuranceProfiles(true))
                    })
            }
            PrescriptionAttachment(
                Modifier
                    .padding(14.dp)
                    .fillMaxWidth()
                    .background(
                        screenBackground, RoundedCornerShape(20.dp)
                    )
                    .padding(10.dp), viewModel = viewModel
            )
            DeliveryOrPickupView(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                    .fillMaxWidth()
                    .background(
                        screenBackground, RoundedCornerShape(20.dp)
                    ), viewModel = sharedViewModel, navController = navController
            )

            // Whether an insurance profile is selected is passed on, so the delivery time section
            // is told about insurance orders.
            CheckoutDeliveryTime(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                    .fillMaxWidth()
                    .background(
                        screenBackground, RoundedCornerShape(20.dp)
                    ),
                viewModel = sharedViewModel,
                hasInsurance = viewModel.uiState.selectedInsurance != null
            )
            // isPrescription tells the shared payment section it is rendering inside the
            // prescription flow.
            PaymentMethodsView(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 24.dp)
                    .fillMaxWidth()
                    .background(
                        screenBackground, RoundedCornerShape(20.dp)
                    ), viewModel = sharedViewModel, isPrescription = true
            )

            // The summary uses the cart summary that the UpdateSummary event above refreshes.
            PaymentSummary(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 24.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .background(
                        screenBackground, RoundedCornerShape(20.dp)
                    ), isDelivery = sharedViewModel.uiState.isDelivery, cartSummary = sharedViewModel.uiState.cartSummary
            )

            checkOutNote()

        }
        // The bar is pinned to the parent's bottom with its own height, so the column above can
        // measure against its top.
        Box(
            modifier = Modifier
                .constrainAs(bottomView) {
                    width = Dimension.matchParent
                    height = Dimension.wrapContent
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                }
                .background(screenBackground4),
            contentAlignment = Alignment.Center
        ) {
            FillDarkBtn(
                modifier = Modifier
                    .padding(bottom = 30.dp, start = 22.dp, end = 22.dp, top = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.checkout_screen_place_order_btn)
            ) {
                // The button only validates the prescription and uploads the attachments. Placement
                // starts in the placeOrder effect above, once that flag turns true.
                if (viewModel.validatePrescription()) viewModel.uploadAttachment()
            }
        }
    }

    //region Address BottomSheet
    LaunchedEffect(key1 = sharedViewModel.deliveryAddressUiState.showSelectAddressView) {
        if (sharedViewModel.deliveryAddressUiState.showSelectAddressView)
            sharedViewModel.onAddressEventUi(CheckoutAddressEvents.FetchUserAddress)
    }

    // The three lambdas are, in order: close the sheet, open the create-address screen, and choose
    // an address for delivery.
    AddressBottomSheet(
        sharedViewModel.deliveryAddressUiState,
        {
            sharedViewModel.onAddressEventUi(CheckoutAddressEvents.ShowSelectAddressSheet(false))
        },
        {
            navController.navigate(AddressScreens.CreateAddressScreen.route)
        },
        { address: Address ->
            sharedViewModel.onAddressEventUi(CheckoutAddressEvents.ChangeDeliveryAddress(address))
        }
    )
    //endregion

    //region Handle Take Photo  Result
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess)
            // The camera writes to the URI stored in the view model before launch, so the result
            // callback reads it back from there. A failed or cancelled capture adds nothing.
            viewModel.cameraFileUrl?.let {
                // The picture is turned into a cached File before it is added. When getCashedFile
                // returns null the image is dropped quietly.
                FileUtils.getCashedFile(it, navController.context)?.let { file ->
                    viewModel.onUiEvent(PrescriptionEvent.AddFileImage(file))
                }
            }
    }
    //endregion

    //region Handle  Chooser Result
    val pickImageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // GetContent returns a null URI when the user leaves the picker without choosing, so
            // nothing is added then.
            FileUtils.getCashedFile(uri, navController.context)?.let { file ->
                viewModel.onUiEvent(PrescriptionEvent.AddFileImage(file))
            }
        }
    }
    //endregion

    var attachWithGallery by remember {
        mutableStateOf(false)
    }

    //region Permission Request For Camera Or Gallery
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted: Boolean ->
            if (isGranted) {
                // A denied permission does nothing. A granted one continues the action the user
                // picked, without asking them to tap again.
                if (attachWithGallery) {
                    pickImageLauncher.launch("image/*")
                } else {
                    // A new file URI is created and stored before each capture, so every photo
                    // gets its own target.
                    navController.context.createFileUri {
                        viewModel.cameraFileUrl = it
                        takePictureLauncher.launch(it)
                    }
                }
            }
        }
    )
    //endregion

    //region Attachment Dialog
    if (viewModel.uiState.showAttachOption) {
        // Closing keeps the current isPrescriptionAttachment value, so only the dialog's
        // visibility changes.
        ImageAttachmentDialog(
            onDismiss = {
                viewModel.onUiEvent(PrescriptionEvent.VisibilityAttachmentOptionChange(false, viewModel.uiState.isPrescriptionAttachment))
            },
            onCameraClick = {
                if (!checkCameraPermission(activity)) {
                    attachWithGallery = false
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                } else {
                    navController.context.createFileUri {
                        viewModel.cameraFileUrl = it
                        takePictureLauncher.launch(it)
                    }
                }
            },
            onGalleryClick = {
                if (!checkImagePermission(activity)) {
                    attachWithGallery = true
                    // SDK above S_V2 means API 33 or later, which uses the media images
                    // permission. Earlier versions use external storage read.
                    val permission = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    requestPermissionLauncher.launch(permission)
                } else
                    pickImageLauncher.launch("image/*")
            })
    }
    //endregion

    LaunchedEffect(key1 = viewModel.uiState.showInsuranceProfiles) {
        if (viewModel.uiState.showInsuranceProfiles)
            viewModel.onUiEvent(PrescriptionEvent.FetchInsuranceProfiles)
    }

    //region InsuranceProfiles Dialog
    if (viewModel.uiState.showInsuranceProfiles) {
        SelectInsuranceProfileSheet(state = viewModel.uiChangeProfileState,
            profile = viewModel.uiState.selectedInsurance,
            onCreate = {
                viewModel.onUiEvent(PrescriptionEvent.ChangeInsuranceProfile(viewModel.uiState.selectedInsurance))
                navController.navigate(InsuranceScreens.CreateInsuranceProfileScreen.route)
            }, onSelect = {
                viewModel.onUiEvent(PrescriptionEvent.ChangeInsuranceProfile(it))
            })
    }
    //endregion
}

/**
 * Shows the attachment sections. Prescription images are always shown, and the approval section
 * only while an insurance profile is selected; each list has its own add, remove, preview and
 * error display.
 */
@SuppressLint("RestrictedApi")
@Composable
fun PrescriptionAttachment(
    modifier: Modifier, viewModel: PrescriptionViewModel
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        Text(
            text = stringResource(R.string.prescrption_screen_Attachments_title), style = sectionTitleStyle
        )

        // Tapping attach only opens the source dialog and marks it as a prescription attachment,
        // so the picked file is added to the prescription list.
        AttachElementUi(modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
            title = stringResource(R.string.prescrption_screen_Attachments_prescrption),
            info = "",
            onAttach = {
                if (viewModel.uiState.prescriptionImages == null || viewModel.uiState.prescriptionImages!!.size <= 2)
                    viewModel.onUiEvent(
                        PrescriptionEvent.VisibilityAttachmentOptionChange(true, isPrescriptionAttachment = true)
                    )
            })
        // Captured once here so both preview callbacks can start the preview activity.
        val context = LocalView.current.context
        InsuranceImagesSection(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            data = viewModel.uiState.prescriptionImages ?: arrayListOf(),
            onRemove = {
                viewModel.onUiEvent(PrescriptionEvent.RemovePrescriptionImageImage(it))
            },
            onPreview = {
                PreviewActivity.previewImage(context, it)
            })

        // The error state comes from the view model's validation and names its message as a string
        // resource id.
        if (viewModel.uiState.prescriptionErrorState.hasError)
            Text(
                text = stringResource(id = viewModel.uiState.prescriptionErrorState.errorMessageStringResource),
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                color = errorColor,
                fontSize = 12.sp,
                fontFamily = fontRegular,
                textAlign = TextAlign.Start
            )

        // Approval images only belong to insurance orders, so this whole section goes away when no
        // profile is selected.
        viewModel.uiState.selectedInsurance?.let {
            AttachElementUi(modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
                title = stringResource(R.string.prescrption_screen_Attachments_approval),
                info = "",
                onAttach = {
                    if (viewModel.uiState.approvalImages == null || viewModel.uiState.approvalImages!!.size <= 2)
                        viewModel.onUiEvent(
                            PrescriptionEvent.VisibilityAttachmentOptionChange(true, isPrescriptionAttachment = false)
                        )
                })

            InsuranceImagesSection(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                data = viewModel.uiState.approvalImages ?: arrayListOf(),
                onRemove = {
                    viewModel.onUiEvent(PrescriptionEvent.RemoveApprovalImageImage(it))
                },
                onPreview = {
                    PreviewActivity.previewImage(context, it)
                })
            if (viewModel.uiState.approvalErrorState.hasError)
                Text(
                    text = stringResource(id = viewModel.uiState.approvalErrorState.errorMessageStringResource),
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    color = errorColor,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
        }
    }
}
