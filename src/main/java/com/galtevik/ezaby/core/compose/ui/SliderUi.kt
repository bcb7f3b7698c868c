/*
 * Shows a home-screen image carousel. SliderElement reads a SectionState and draws a placeholder
 * for it. Once slides exist, it renders them in a HorizontalPager whose pages SLideImageElement
 * loads through Glide. PagerIndicator reads the same PagerState to mark the current page, so the
 * dots and pages stay in step. A java.util.Timer ticks every five seconds and hands each tick to a
 * composition coroutine scope that scrolls the pager, and both are stopped when the effect is
 * disposed.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.feature.main.home.domain.model.Slider
import com.galtevik.ezaby.feature.main.home.ui.state.SectionState
import com.bumptech.glide.integration.compose.GlideSubcomposition
import com.bumptech.glide.integration.compose.RequestState
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valentinilk.shimmer.shimmer
import java.util.TimerTask
import java.util.Timer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Loads one slide image with Glide and draws by request state: a red message on failure, a
 * shimmering rounded box while loading, and the bitmap scaled to fill its bounds on success. The
 * same modifier goes to the outer subcomposition and to each inner element.
 */
@Composable
fun SLideImageElement(
    modifier: Modifier = Modifier,
    url: Any? = ""
) {

    val density = LocalDensity.current
    // Glide's RoundedCorners takes pixels, so 17 dp is converted with the current density; at
    // density 2 this gives 34 px, which is truncated to an int below.
    val corner = with(density) { 17.dp.toPx() }

    GlideSubcomposition(
        model = url,
        modifier = modifier.shadow(10.dp),
        requestBuilderTransform = { it.transform(RoundedCorners(corner.toInt())) }
    ) {
        if (state == RequestState.Failure) {
            Box(
                modifier = modifier.background(
                    screenBackground2, RoundedCornerShape(15.dp)
                ), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "fail to Load images", color = Color.Red
                )
            }
        } else if (state == RequestState.Loading) {
            Box(
                modifier = modifier
                    .background(secondaryColor, RoundedCornerShape(15.dp))
                    .shimmer(),
                contentAlignment = Alignment.TopStart
            ) {

            }
        } else if (state is RequestState.Success) {
            Image(
                painter = painter,
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Draws the carousel for one home section and calls action with the tapped Slider. The loading,
 * error and data checks are separate ifs, so when more than one holds, their blocks are emitted
 * one after another.
 */
@Composable
fun SliderElement(modifier: Modifier = Modifier, state: SectionState<List<Slider>>, action: (Slider) -> Unit) {

    if (state.isLoading)
        (Box(
            modifier = modifier
                .padding(start = 2.dp, end = 2.dp)
                .background(screenBackground4, RoundedCornerShape(15.dp))
                .border(
                    1.dp, disableBorderColor.copy(alpha = .4f), RoundedCornerShape(15.dp)
                )
                .shimmer(),
        ))

    if (state.errorState != null)
        (Box(
            modifier = modifier
                .padding(start = 2.dp, end = 2.dp)
                .background(screenBackground4, RoundedCornerShape(15.dp))
                .border(
                    1.dp, errorColor, RoundedCornerShape(15.dp)
                ),

            contentAlignment = Alignment.Center
        ) {
            TextButton(
                onClick = {
                }) {

            }
        })

    if (!state.data.isNullOrEmpty()) {

        // The page count is read through a lambda, so the pager picks up the list size on each
        // read rather than a fixed number.
        val pagerState: PagerState = rememberPagerState(pageCount = { state.data.size })


        // Each page is clickable over its whole area and passes the Slider at that index to
        // action.
        HorizontalPager(state = pagerState, modifier = modifier) { index ->
            SLideImageElement(
                modifier = Modifier
                    .padding(start = 2.dp, end = 2.dp)
                    .fillMaxSize()
                    .clickable { action.invoke(state.data[index]) },

                url = state.data[index].image,
            )
        }

        // Because it shares pagerState, the indicator recomposes whenever the current page
        // changes.
        PagerIndicator(state.data.size, pagerState)

        val coroutineScope = rememberCoroutineScope()
        // Keyed on the hosting view, so the timer is recreated if that view changes and torn down
        // when this block leaves the composition.
        DisposableEffect(LocalView.current) {
            // Advances the slider every five seconds, wrapping back to the first page.
            val timer = Timer("slider", true)
            // Ticks arrive on the timer's own daemon thread, so each one only launches a coroutine
            // in the composition scope, where the pager animation runs; the first tick fires with
            // zero delay.
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        coroutineScope.launch {
                            // Skips the scroll if the scope was cancelled after the tick launched
                            // this coroutine.
                            if (isActive) {
                                // With three pages, page 0 goes to 1 and page 1 goes to 2. On page
                                // 2 the check 3 < 3 fails, so the pager returns to page 0.
                                if (pagerState.currentPage + 1 < pagerState.pageCount) {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                } else {
                                    pagerState.animateScrollToPage(0)
                                }
                            }
                        }
                    }
                }, 0L, 5000
            )
            // Cancelling both the scope and the timer stops further ticks and any scroll still
            // pending.
            onDispose {
                coroutineScope.cancel()
                timer.cancel()
            }
        }
    }
}

/**
 * Draws one mark per page in a centered row. The current page gets a 21 by 8 dp pill that expands
 * in horizontally, and every other page gets an 8 dp circle.
 */
@Composable
fun PagerIndicator(dots: Int, pagerState: PagerState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        for (i in 0 until dots) {
            // With currentPage 1 of 3, dot 1 gets secondaryColor and dots 0 and 2 get light gray.
            val color: Color = if (pagerState.currentPage == i) {
                secondaryColor
            } else {
                Color.LightGray
            }
            AnimatedVisibility(visible = pagerState.currentPage == i, enter = expandHorizontally()) {
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(color)
                        .size(width = 21.dp, height = 8.dp)
                )
            }
            // This test is the opposite of the AnimatedVisibility condition above, so the circle
            // and the pill are tied to opposite outcomes of the same comparison.
            if (pagerState.currentPage != i) {
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp)
                )
            }

        }
    }
}
