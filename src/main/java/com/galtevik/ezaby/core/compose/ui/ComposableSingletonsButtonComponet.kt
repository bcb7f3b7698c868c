/*
 * Supplies the row content for a my-location button: an icon followed by its label, both tinted
 * with secondaryColor so they match.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.secondaryColor

/**
 * As a RowScope extension, it has to be passed as the content of a Row-based container such as a
 * Button, where the Image and Text sit side by side in that order. Its contentDescription is a
 * fixed string, not a resource.
 */
internal val myLocationButtonContent: @Composable RowScope.() -> Unit = {
            Image(
                painterResource(R.drawable.ic_my_location),
                contentDescription = "mylocation",
                colorFilter = ColorFilter.tint(secondaryColor)
            )
            Text(stringResource(R.string.map_screen_get_my_location), color = secondaryColor)
        }
