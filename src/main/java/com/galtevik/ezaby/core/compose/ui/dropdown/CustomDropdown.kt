/*
 * Renders a single-select field that shows a hint or the chosen option's title and opens a menu
 * listing every option's title. One saved expanded flag is shared: tapping the field row sets it,
 * while dismissing the menu or picking an item clears it, and the arrow rotation reads it. Picking
 * an item only passes it to select. The field shows whatever selectedOption the caller passes, so
 * the caller must keep the choice and pass it back for the text, label and border to change.
 */
package com.galtevik.ezaby.core.compose.ui.dropdown

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color

/**
 * Only the title of each DropElement is read here, both for the field text and for the menu rows.
 */
@Composable
fun <T : DropElement> CustomDropDown(
    modifier: Modifier = Modifier,
    hint: String,
    selectedOption: T? = null,
    options: List<T>,
    select: ((T) -> Unit)? = null,
) {
    // rememberSaveable keeps the menu open or closed across activity recreation, unlike the plain
    // remember below.
    val expanded = rememberSaveable { mutableStateOf(false) }

    // The border uses typography3Color while nothing is selected and switches to typography1Color
    // as soon as selectedOption is non-null.
    val borderColor = if (selectedOption == null) typography3Color else typography1Color

    // Gets the box's top y in root coordinates, truncated to Int, on every layout pass; it starts
    // at 0 and is not saved across recreation.
    val yTextField = remember { mutableIntStateOf(0) }

    // The minimum height is 44dp. animateContentSize smooths the height change when the small hint
    // label appears or disappears.
    Box(
        modifier = modifier
            .heightIn(min = 44.dp)
            .background(screenBackground, shape = RoundedCornerShape(15.dp))
            .border(1.dp, borderColor, shape = RoundedCornerShape(15.dp))
            .animateContentSize()
            .onGloballyPositioned { yTextField.intValue = it.positionInRoot().y.toInt() },
        contentAlignment = Alignment.Center
    ) {
        // clickable comes after padding, so taps in the 16dp side and 5dp top and bottom margins
        // do not open the menu.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .clickable { expanded.value = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width left after the icon, which keeps the
            // arrow at the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The hint becomes a 10sp label only once something is selected. With no selection
                // the main text shows the hint, so the hint never appears twice.
                AnimatedVisibility(visible = selectedOption != null) {
                    Text(
                        text = hint,
                        modifier = Modifier.fillMaxWidth(),
                        color = typography2Color,
                        fontSize = 10.sp,
                        fontFamily = fontRegular,
                        textAlign = TextAlign.Start,
                    )
                }
                // For example, with selectedOption null this reads the hint at 12sp. With an
                // option titled "A", it reads "A" under the hint label.
                Text(
                    text = selectedOption?.title ?: hint,
                    modifier = Modifier.fillMaxWidth(),
                    color = typography2Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start,
                )
            }
            // The arrow is drawn at 90 degrees while closed and 180 degrees while open.
            Icon(
                painter = painterResource(R.drawable.ic_drop_down_arrow),
                contentDescription = "dropdown",
                modifier = Modifier.rotate(if (expanded.value) 180f else 90f),
                tint = typography2Color,
            )
        }
        // Dismissing the menu by tapping outside or pressing back clears the shared flag. The menu
        // height is capped at 250dp.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 250.dp)
                .background(
                    screenBackground2,
                    shape = RoundedCornerShape(15.dp)
                )
                .border(
                    1.dp,
                    typography3Color,
                    shape = RoundedCornerShape(15.dp)
                )
                .padding(8.dp),
        ) {
            // Rows follow the order of options. An empty list still opens an empty menu.
            options.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp)
                                .clickable {
                                    // Taps on the text's own clickable area are handled here. Taps
                                    // elsewhere in the row reach onClick, which does the same
                                    // thing: close first, then call select, or only close when
                                    // select is null.
                                    expanded.value = false
                                    select?.invoke(option)
                                },
                            color = typography2Color,
                            fontFamily = fontRegular,
                            textAlign = TextAlign.Start
                        )
                    },
                    onClick = {
                        expanded.value = false
                        select?.invoke(option)
                    }
                )
            }
        }
    }
}
