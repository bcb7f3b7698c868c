/*
 * Renders an order's progress as a stepper, either as a compact horizontal row or as a vertical
 * timeline, from a list of OrderStep values. The two public stepper functions walk the list in
 * order and hand each step to a per-step element, inserting a DrawStepLine connector between
 * neighbouring steps but never after the last one. Each step's status alone picks its tint, icon
 * and, in the vertical form, its title style and button colour. Every `when` over StepStatue has
 * no else branch except the title style, so a new status value needs a branch added in each of
 * them.
 */
package com.galtevik.ezaby.core.compose.ui.order

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.completeStepVerticalTitleStyle
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.successColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.unCompleteStepVerticalTitleStyle
import com.galtevik.ezaby.feature.user.order.domain.model.OrderStep
import com.galtevik.ezaby.feature.user.order.domain.model.StepStatue

@Composable
fun OrderStepperHorizontal(modifier: Modifier = Modifier,
                           data: List<OrderStep>){
    // Connectors carry weight 1, so the step icons keep their natural width and the lines share
    // whatever width is left equally.
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The last completed step is the focused one (-1 when none is complete)
        val focusIndex = data.indexOfLast {
            it.status == StepStatue.COMPLETE
        }
        // Only the focused step gets its label; the rest show just an icon.
        data.forEachIndexed {index,
                             step ->
            StepElementUiHorizontal(focus = index == focusIndex, step = step)
            // With n steps there are n - 1 connectors, and connector i joins step i to step i + 1.
            if (index < data.size - 1){
                // Exactly one connector is dashed, the one at focusIndex + 1. For example, with
                // four steps and steps 0 and 1 complete, focusIndex is 1 and the connector joining
                // steps 2 and 3 is dashed. With nothing complete, focusIndex is -1 and the first
                // connector is dashed.
                DrawStepLine(modifier = Modifier
                    .padding(8.dp)
                    .height(1.dp)
                    .weight(weight = 1f),
                    dash = index == focusIndex + 1)
            }
        }
    }
}
@Composable
fun StepElementUiHorizontal(modifier: Modifier = Modifier,
                            step: OrderStep,
                            focus: Boolean = true){
    // COMPLETE and CANCELED get distinct status colours, while CURRENT and PENDING differ only by
    // text shade.
    var color = when (step.status) {
        StepStatue.COMPLETE -> successColor
        StepStatue.CURRENT -> typography1Color
        StepStatue.PENDING -> typography3Color
        StepStatue.CANCELED -> errorColor
    }

    // CURRENT and PENDING share the same icon and are told apart by tint alone.
    var iconId = when (step.status) {
        StepStatue.COMPLETE -> painterResource(R.drawable.ic_state_complete)
        StepStatue.CURRENT -> painterResource(R.drawable.ic_state_uncomplete)
        StepStatue.PENDING -> painterResource(R.drawable.ic_state_uncomplete)
        StepStatue.CANCELED -> painterResource(R.drawable.ic_cancel)
    }

    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painter = iconId,
            contentDescription = step.name,
            modifier = (if (focus){
                Modifier.padding(top = 15.dp)
            } else Modifier),
            tint = color)
        if (focus){
            Text(text = step.name,
                modifier = Modifier
                    .padding(top = 5.dp),
                color = color,
                fontSize = 10.sp,
                fontFamily = fontBold,
            )
        }
    }
}

@Composable
fun OrderStepperVertical(modifier: Modifier = Modifier,
                         data: List<OrderStep>){
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the final step gets isLast, which suppresses its trailing connector.
        data.forEachIndexed { index, step ->
            StepElementUiVertical(modifier = Modifier
                .fillMaxWidth(),
                step = step,
                isLast = index == (data.size - 1))
        }
    }
}
@Composable
fun StepElementUiVertical(modifier: Modifier = Modifier,
                          step: OrderStep,
                          isLast: Boolean = false){
    val color = when (step.status) {
        StepStatue.COMPLETE -> successColor
        StepStatue.CURRENT -> typography1Color
        StepStatue.PENDING -> typography3Color
        StepStatue.CANCELED -> errorColor
    }

    // Only completed steps use the completed title style; CURRENT, PENDING and CANCELED all share
    // the other one.
    val titleStyle = when (step.status) {
        StepStatue.COMPLETE -> completeStepVerticalTitleStyle
        else  ->  unCompleteStepVerticalTitleStyle
    }

    val iconId = when (step.status) {
        StepStatue.COMPLETE -> painterResource(R.drawable.ic_state_complete)
        StepStatue.CURRENT -> painterResource(R.drawable.ic_state_uncomplete)
        StepStatue.PENDING -> painterResource(R.drawable.ic_state_uncomplete)
        StepStatue.CANCELED -> painterResource(R.drawable.ic_cancel)
    }

    // The track control is greyed only for PENDING steps; every other status uses the secondary
    // colour.
    val btnColor = if (step.status != StepStatue.PENDING){
        secondaryColor
    } else typography3Color

    Row(modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The left column stacks the status icon above a fixed 40dp vertical connector, forming
        // the timeline rail.
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(painter = iconId,
                tint = color,
                modifier = Modifier
                    .padding(top = 3.5f.dp, bottom = 3.5f.dp),
                contentDescription = "")
            if (!isLast){
                // The connector below a COMPLETE step is solid, and every other status gets a
                // dashed one, so the rail turns dashed right after the last completed step.
                DrawStepLine(modifier = Modifier
                    .width(1.dp)
                    .height(40.dp),
                    dash = step.status != StepStatue.COMPLETE,
                    orientation = Orientation.Vertical)
            }
        }
        // Weight 1 gives the text column all width left after the rail and the 8dp gap.
        Column(modifier = Modifier
            .padding(start = 8.dp)
            .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = modifier
                        .weight(1f),
                    text = step.name,
                    style = titleStyle)
                // The track icon and label appear only when the step's showTrackBtn flag is set,
                // and sit to the right of the title, which takes the remaining row width.
                if (step.showTrackBtn){
                    Row(verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start) {
                        Icon(painter = painterResource(R.drawable.ic_live_tracking),
                            contentDescription = "live tracking",
                            tint = btnColor)
                        Text(modifier = Modifier
                            .padding(start = 5.dp),
                            text = stringResource(R.string.order_details_screen_track_btn),
                            color = btnColor,
                            fontSize = 14.sp,
                            fontFamily = fontBold)
                    }
                }
            }
            // Details are skipped when null or empty, so steps without details add no 16dp bottom
            // padding. The `?: ""` only satisfies the nullable type, since null is already
            // excluded here.
            if (!step.details.isNullOrEmpty()){
                Text(text = step.details ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    color = typography3Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular)
            }
        }
    }
}

@Composable
fun DrawStepLine(modifier: Modifier = Modifier,
                 dash: Boolean = true,
                 orientation: Orientation = Orientation.Horizontal){
    // Dashes are 10 px drawn then 10 px skipped, starting with no phase offset. DrawScope works in
    // pixels, so the dash length does not scale with density.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    Canvas(modifier = modifier, onDraw = {
        if (orientation == Orientation.Horizontal){
            drawLine(color = typography3Color,
                Offset.Zero, Offset(size.width, 0f),
                pathEffect = if (dash) pathEffect else null)
        } else {
            drawLine(color = typography3Color,
                Offset.Zero, Offset(0f, size.height),
                pathEffect = if (dash) pathEffect else null)
        }
    })
}
