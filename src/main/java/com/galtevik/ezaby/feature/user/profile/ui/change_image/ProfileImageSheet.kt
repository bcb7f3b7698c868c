/*
 * Shows a bottom-anchored dialog where the user picks a profile picture: one of six bundled
 * avatars, an image from the gallery, or a photo from the camera. Every outcome goes through the
 * single onChange callback. A chosen avatar arrives as a ProfileAvatar, a gallery or camera image
 * as a Bitmap, and a dismissal as null. The three result launchers are remembered outside the
 * state.show check, so they persist while the dialog is hidden. The permission launcher sends a
 * granted result to the gallery or the camera according to attachWithGallery, so each button sets
 * that flag before it launches anything.
 */
package com.galtevik.ezaby.feature.user.profile.ui.change_image

import android.Manifest
import android.app.Activity
import android.os.Build
import android.view.Gravity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.utils.extention.checkCameraPermission
import com.galtevik.ezaby.core.utils.extention.checkImagePermission
import com.galtevik.ezaby.core.utils.extention.conditionalModifier
import com.galtevik.ezaby.core.utils.extention.uriToBitmap
import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileAvatar
import com.galtevik.ezaby.feature.user.profile.ui.change_image.state.ProfileImageState

@Composable
fun ProfileImageSheet(state: ProfileImageState, onChange: (Any?) -> Unit) {
    // Remembers which source the user last asked for, so the permission callback can resume the
    // right flow; only the two button click handlers write it.
    var attachWithGallery by remember {
        mutableStateOf(false)
    }
    // The Activity is passed to the permission checks and to uriToBitmap below.
    val activity = LocalView.current.context as Activity
    // TakePicturePreview returns an in-memory preview Bitmap, or null if the user cancels; a null
    // result is dropped, so cancelling sends no callback.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicturePreview()
    ) {
        it?.let { bitmap ->
            onChange(bitmap)
        }
    }
    // GetContent yields a content Uri, which is decoded here so the caller gets the same Bitmap
    // type as from the camera; a null Uri or a failed decode produces no callback.
    val imageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) {
        it?.let { uri ->
            uriToBitmap(activity, uri)?.let { bitmap ->
                onChange(bitmap)
            }
        }
    }
    // One launcher serves both sources and requests whichever permission string the click handler
    // passes in.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) {
        when (it) {
            true -> {
                if (attachWithGallery) imageLauncher.launch("image/*")
                else cameraLauncher.launch(null)
            }

            // A denied permission does nothing: no message is shown and the sheet stays open.
            false -> {}
        }
    }
    if (state.show) {
        // Back press and outside taps both report null, so the caller can close the sheet without
        // changing the image; usePlatformDefaultWidth = false lets the content span the full
        // screen width.
        Dialog(
            onDismissRequest = { onChange(null) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = true
            )
        ) {
            // Anchor the dialog window to the bottom of the screen like a sheet
            val dialogWindow = (LocalView.current.parent as DialogWindowProvider).window
            dialogWindow.setGravity(Gravity.BOTTOM)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        screenBackground2,
                        RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                    )
                    .padding(horizontal = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Draws a 50 by 5 dp rounded bar at the top as a handle; it has no drag gesture
                // attached.
                Canvas(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .size(width = 50.dp, height = 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    drawRect(color = disableBorderColor)
                }

                Text(
                    modifier = Modifier.padding(24.dp),
                    text = stringResource(R.string.edit_profile_image_screen_title),
                    color = typography2Color,
                    fontSize = 20.sp,
                    fontFamily = fontMedium
                )
                // The fixed order sets grid positions: with three columns, AV1 to AV3 fill the
                // first row and AV4 to AV6 the second.
                val list: ArrayList<ProfileAvatar> = arrayListOf(
                    ProfileAvatar.AV1,
                    ProfileAvatar.AV2,
                    ProfileAvatar.AV3,
                    ProfileAvatar.AV4,
                    ProfileAvatar.AV5,
                    ProfileAvatar.AV6
                )
                // Each cell's width is the sheet width minus the two 48 dp gaps, divided by three;
                // on a 360 dp screen that is (360 − 28 − 96) / 3 ≈ 78.7 dp, and aspectRatio(1f)
                // makes each circle as tall as it is wide.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    verticalArrangement = Arrangement.spacedBy(48.dp),
                    horizontalArrangement = Arrangement.spacedBy(48.dp),
                ) {
                    items(list.size) {
                        val avatar = list[it]
                        val modifier: Modifier = Modifier
                            .aspectRatio(1f)
                            .clip(CircleShape)
                            .conditionalModifier(avatar == state.image) {
                                border(4.dp, primaryColor, CircleShape)
                            }
                        Image(
                            modifier = modifier.clickable {
                                // Sends the avatar value itself, not a Bitmap, so the caller can
                                // tell a bundled choice from an attached image.
                                onChange(avatar)
                            },
                            painter = painterResource(avatar.image),
                            contentDescription = ""

                        )
                    }
                }
                Text(
                    modifier = Modifier.padding(24.dp),
                    text = stringResource(R.string.edit_profile_image_screen_attach_title),
                    color = typography2Color,
                    fontSize = 20.sp,
                    fontFamily = fontMedium
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(5.dp, RoundedCornerShape(20.dp))
                        .background(screenBackground4, RoundedCornerShape(20.dp))
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                        .clickable {
                            // Must be set before any launch, so that a permission grant arriving
                            // at the callback opens the gallery rather than the camera.
                            attachWithGallery = true
                            if (!checkImagePermission(activity)) {
                                val permission: String =
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                        Manifest.permission.READ_MEDIA_IMAGES
                                    } else {
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    }
                                requestPermissionLauncher.launch(permission)
                            } else {
                                // If the permission is already held, the request is skipped and
                                // the picker opens at once.
                                imageLauncher.launch("image/*")
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_image_attach),
                        contentDescription = ""
                    )
                    Text(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        text = stringResource(R.string.profile_gallery_attach_btn),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontBold
                    )
                }
                // Here the outer padding comes before the shadow and background, so the 24 dp gap
                // above and the 48 dp gap below sit outside the card.
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 48.dp)
                        .fillMaxWidth()
                        .shadow(5.dp, RoundedCornerShape(20.dp))
                        .background(screenBackground4, RoundedCornerShape(20.dp))
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                        .clickable {
                            // Setting false makes a granted permission open the camera in the
                            // shared callback.
                            attachWithGallery = false
                            if (!checkCameraPermission(activity)) {
                                // The camera path asks only for CAMERA, whatever the API level.
                                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                            } else {
                                cameraLauncher.launch(null)
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_camera_alt),
                        contentDescription = ""
                    )
                    Text(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        text = stringResource(R.string.profile_camera_attach_btn),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontBold
                    )
                }

            }
        }
    }
}
