/*
 * Shows one branch's details in a dialog pinned to the bottom of the screen: name, open or closed
 * status, a small map with a marker, a looked-up address, opening times and an optional select
 * button. Nothing is composed unless showInfo is true and branch is non-null. The address text
 * starts empty and is filled in by a flow that a DisposableEffect keyed on the coordinate collects
 * in a composition-scoped coroutine scope. Back press, an outside tap and the select button all
 * report dismissal through onDismissDialog(false), and the select button then passes the branch to
 * action.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.ui

import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.successColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.utils.MapUtils
import com.galtevik.ezaby.core.utils.extention.openGoogleMaps
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The caller owns visibility: showInfo and branch decide whether anything appears, and the sheet
 * only asks to close through onDismissDialog(false). When action is null, no select button is
 * drawn and the sheet is read-only.
 */
@Composable
fun BrunchInfoBottomSheet(
    branch: Branch?,
    showInfo: Boolean = false,
    onDismissDialog: (Boolean) -> Unit,
    action: ((Branch) -> Unit)? = null
) {

    // Because every remembered value below sits inside this branch, hiding the sheet drops them,
    // so reopening starts again with an empty address and a fresh camera.
    if (showInfo && branch != null) {

        // Holds the latest address string from the lookup flow, which is empty until the first
        // emission, so the address row can render blank at first.
        var branchAddress by remember { mutableStateOf("") }

        // The same context serves the address lookup and the map-opening tap handler further down.
        val context = LocalView.current.context
        val coroutineScope = rememberCoroutineScope()

        // The camera starts centred on the branch at zoom 12. From here on, branch.coordinate must
        // be non-null, because the !! operators throw when it is null.
        val cameraPositionState = rememberCameraPositionState {
            position =
                CameraPosition.fromLatLngZoom(
                    LatLng(
                        branch.coordinate?.latitude!!, branch.coordinate!!.longitude
                    ), 12f
                )
        }

        // The lookup is only set up when a coordinate exists; otherwise branchAddress keeps its
        // empty value.
        branch.coordinate?.apply {
            // Keying on the coordinate object restarts the lookup when a different coordinate
            // arrives: the old collection is disposed before the new one starts.
            DisposableEffect(key1 = this) {
                val addrss = MapUtils.getLocationAddressByLat(
                    context, LatLng(
                        latitude, longitude
                    )
                ).onEach {
                    // Each emitted value replaces the previous one, so the text shows whichever
                    // address came last.
                    branchAddress = it
                }.launchIn(coroutineScope)
                // Stop the address lookup when the coordinate changes or the sheet leaves composition
                onDispose {
                    addrss.cancel()
                    coroutineScope.cancel()
                }
            }
        }

        // usePlatformDefaultWidth = false removes the platform's width limit on dialogs, so the
        // Column's fillMaxWidth can span the whole screen width.
        Dialog(
            onDismissRequest = { onDismissDialog(false) }, properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = true,
            )
        ) {

            // Anchor the dialog window to the bottom of the screen
            (LocalView.current.parent as DialogWindowProvider).window.setGravity(Gravity.BOTTOM)

            // Only the top corners are rounded, because the window is pinned to the bottom edge
            // and the lower corners meet the screen border.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = screenBackground2,
                        shape = RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp,
                        )
                    )
                    .padding(start = 22.dp, end = 22.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // Draws a 50×5 dp bar in the border colour, clipped to rounded ends, as a handle
                // at the top of the sheet.
                Canvas(
                    modifier = Modifier
                        .padding(5.dp)
                        .size(
                            width = 50.dp,
                            height = 5.dp,
                        )
                        .clip(RoundedCornerShape(5.dp))
                ) {
                    drawRect(disableBorderColor)
                }
                Text(
                    text = stringResource(id = R.string.branch_info_title),
                    modifier = Modifier.padding(top = 11.dp),
                    style = authScreenTitleStyle
                )

                Text(
                    text = stringResource(id = R.string.branch_info_branch),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
                Text(
                    text = branch.name ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = typography1Color,
                    fontSize = 16.sp,
                    fontFamily = fontMedium,
                    textAlign = TextAlign.Start
                )


                // The single status flag picks both the label and its colour: true gives the open
                // text in successColor, and false gives the closed text in errorColor.
                Text(
                    text = stringResource(id = if (branch.status) R.string.branch_info_status_open else R.string.branch_info_status_close),
                    modifier = Modifier.fillMaxWidth(),
                    color = if (branch.status) successColor else errorColor,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )

                Text(
                    text = stringResource(id = R.string.branch_info_location),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
                // The row splits into a fixed 41 dp map, an address that takes the leftover width,
                // and a tap target that opens the location in a maps app.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With scrolling and zoom controls turned off, the map acts as a thumbnail.
                    // onMapLoaded sets the camera again to the same coordinate at zoom 12, so the
                    // thumbnail is centred on the branch once the map has finished loading.
                    GoogleMap(
                        modifier = Modifier
                            .size(41.dp)
                            .clip(RoundedCornerShape(7.dp)),
                        cameraPositionState = cameraPositionState,
                        properties = MapProperties(),
                        uiSettings = MapUiSettings(
                            compassEnabled = true,
                            myLocationButtonEnabled = false,
                            scrollGesturesEnabled = false,
                            zoomControlsEnabled = false
                        ),
                        onMapLoaded = {
                            cameraPositionState.position =
                                CameraPosition.fromLatLngZoom(
                                    LatLng(
                                        branch.coordinate?.latitude!!, branch.coordinate!!.longitude
                                    ), 12f
                                )

                        }) {
                        // The marker uses the same coordinate as the camera. Hue 0 in
                        // defaultMarker is the red hue, and the remembered marker state keeps its
                        // first position across recompositions.
                        Marker(
                            state = rememberMarkerState(
                                position = LatLng(
                                    branch.coordinate?.latitude!!, branch.coordinate!!.longitude
                                )
                            ),
                            icon = BitmapDescriptorFactory.defaultMarker(0f),
                            title = "Marker1",
                        )
                    }
                    // weight(1f) gives the address whatever width the map and the icon leave over.
                    // A long address is cut with an ellipsis after two lines.
                    Text(
                        text = branchAddress,
                        modifier = Modifier
                            .padding(start = 5.dp, end = 5.dp)
                            .wrapContentWidth()
                            .weight(1f),
                        color = typography2Color,
                        fontSize = 14.sp,
                        fontFamily = fontRegular,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    Image(
                        modifier = Modifier
                            .clickable {
                                // The tap does nothing when there is no coordinate; otherwise the
                                // latitude and longitude are passed to context.openGoogleMaps.
                                branch.coordinate?.let {
                                    context.openGoogleMaps(
                                        lat = it.latitude,
                                        lng = it.longitude
                                    )
                                }
                            },
                        painter = painterResource(id = R.drawable.ic_go_map),
                        contentDescription = "go to map"
                    )
                }

                Text(
                    text = stringResource(id = R.string.branch_info_open_times),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    color = typography3Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )

                // Each entry in times is a pair whose first part is a label shown with a trailing
                // colon and whose second part is the value. The weights 1.5 and 2.5 split the row
                // 37.5% and 62.5%, so a 320 dp row gives 120 dp and 200 dp. An empty list shows
                // only the heading.
                branch.times.forEach {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                        Text(
                            text = "${it.first}:",
                            modifier = Modifier.weight(1.5f),
                            color = typography2Color,
                            fontSize = 14.sp,
                            fontFamily = fontRegular,
                            textAlign = TextAlign.Start

                        )
                        Text(
                            text = it.second,
                            modifier = Modifier.weight(2.5f),
                            color = typography1Color,
                            fontSize = 14.sp,
                            fontFamily = fontRegular,
                            textAlign = TextAlign.End
                        )

                    }
                }

                // Keeps a 32 dp gap under the times, whether or not the button follows.
                Spacer(Modifier
                    .fillMaxWidth()
                    .height(32.dp))

                // Dismissal is reported before action runs, so the caller is asked to hide the
                // sheet first and then receives the chosen branch.
                action?.let { action ->
                    FillDarkBtn(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp, bottom = 32.dp)
                            .fillMaxWidth()
                            .heightIn(min = 52.dp),
                        text = stringResource(id = R.string.branch_info_select_btn),
                        onClick = {
                            onDismissDialog(false)
                            action(branch)
                        })
                }


            }
        }

    }
}
