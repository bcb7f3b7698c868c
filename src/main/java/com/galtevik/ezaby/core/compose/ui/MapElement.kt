/*
 * Shows a Google map that follows the caller's camera state, with a pin image fixed at the map's
 * center, so the point under the pin tracks the camera target as the user pans. The showLocation
 * flag turns on the map's my-location layer and also shows a custom location button. The map's
 * built-in button stays disabled, so the custom button is the one that calls
 * requestCurrentLocation.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.galtevik.ezaby.R
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings

@Composable
fun MapElement(
    modifier: Modifier = Modifier
    , cameraPositionState: CameraPositionState
    , showLocation: Boolean = false
    , requestCurrentLocation: () -> Unit
) {

    Box {
        GoogleMap(
            modifier = modifier,
            cameraPositionState = cameraPositionState,
            properties = MapProperties(
                isMyLocationEnabled = showLocation,
                isIndoorEnabled = false, isTrafficEnabled = false
            ),
            uiSettings = MapUiSettings(
                compassEnabled = true,
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false
            )
        ) { }

        // The pin is drawn over the map in the same Box and raised by zIndex so it stays on top;
        // it never moves, and only the map beneath it does.
        Image(
            painter = painterResource(id = R.drawable.ic_map_pin),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .zIndex(5f)
        )
        if (showLocation) {
            LocationBtn(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
                action = { requestCurrentLocation() }
            )
        }
    }
}
