package com.galtevik.ezaby.core.compose.ui.header

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.galtevik.ezaby.R

/**
 * Width fixed at 135dp with no height; Inside never enlarges the drawable.
 */
internal val headerAnimated: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_header_white),
        contentDescription = "header",
        modifier = Modifier.width(135.dp),
        contentScale = ContentScale.Inside
    )
}

/**
 * Bounded to a 30dp-tall full-width box; Inside only shrinks oversized drawables.
 */
internal val whiteHeaderA: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_header_white),
        contentDescription = "header",
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.Inside
    )
}

internal val whiteHeaderB: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_header_white),
        contentDescription = "header",
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.Inside
    )
}

/**
 * Without contentScale, Image's default Fit scales the drawable up or down to 30dp.
 */
internal val blueHeader: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_header_blue),
        contentDescription = "header",
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
    )
}
