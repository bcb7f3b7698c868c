/*
 * Two composable dropdown selectors that show a rounded box with the current choice (or a hint)
 * and open a menu of options when tapped. Each one keeps only its open/closed flag in
 * rememberSaveable state. The selected option is owned by the caller: it arrives as selectedOption
 * and changes only when the caller handles select and recomposes with a new value. Tapping the row
 * opens the menu; choosing an item closes it and then calls select, while dismissing closes it
 * with no callback. The generic variant works on DropElement subtypes and can show a Glide-loaded
 * image beside each item.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

/**
 * Stateless as to the selection: hint serves both as the placeholder text and as the small label
 * above a chosen title, so the displayed value only changes if the caller passes a new
 * selectedOption.
 */
@Composable
fun DropDownUi(
    modifier: Modifier = Modifier.fillMaxWidth(),
    hint: String = "Select City",
    options: List<OptionElement> = arrayListOf(),
    selectedOption: OptionElement? = null,
    select: ((OptionElement) -> Unit)? = null
) {
    // rememberSaveable keeps the open flag across configuration changes, so an open menu stays
    // open after, for example, a rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The border colour signals whether anything is chosen: typography3Color while selectedOption
    // is null, typography1Color once it is set.
    val borderColor = if (selectedOption == null) typography3Color else typography1Color
    // heightIn sets only a 44dp minimum, so the box can grow when the hint label appears, and
    // animateContentSize animates that growth.
    Box(
        modifier = modifier
            .heightIn(44.dp)
            .background(screenBackground, RoundedCornerShape(15.dp))
            .border(1.dp, borderColor, RoundedCornerShape(15.dp))
            .animateContentSize(),
        contentAlignment = Alignment.Center
    ) {
        // clickable comes after padding, so the 16dp and 5dp padding band is not part of the tap
        // target; the row only opens the menu, and closing is left to the menu itself.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .clickable { expanded = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the icon does not need, which keeps
            // the arrow at the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // With a selection, the hint moves up as a 10sp label and the title appears below
                // it (hint "Select City", title "Cairo"). With none, only the main line shows, and
                // it falls back to the hint.
                AnimatedVisibility(visible = selectedOption != null) {
                    Text(
                        text = hint,
                        modifier = Modifier.fillMaxWidth(),
                        color = typography2Color,
                        fontSize = 10.sp,
                        fontFamily = fontRegular,
                        textAlign = TextAlign.Start
                    )
                }
                Text(
                    text = selectedOption?.title ?: hint,
                    modifier = Modifier.fillMaxWidth(),
                    color = typography2Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
            }
            // The rotation is 90 degrees when closed and 180 when open; it is set directly from
            // expanded, so it snaps rather than animates.
            Icon(
                painter = painterResource(id = R.drawable.ic_drop_down_arrow),
                contentDescription = "dropdown",
                modifier = Modifier.rotate(if (expanded) 180f else 90f),
                tint = typography2Color
            )
        }
        // onDismissRequest fires on an outside tap or back press and only clears the flag. With an
        // empty options list, the menu still opens but holds only its 8dp padding.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .fillMaxWidth()
                .background(screenBackground2, RoundedCornerShape(15.dp))
                .border(1.dp, typography3Color, RoundedCornerShape(15.dp))
                .padding(8.dp)
        ) {
            // Each item clears expanded before invoking select. If select is null, picking an item
            // just closes the menu.
            options.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option.title,
                            color = typography2Color,
                            fontFamily = fontRegular
                        )
                    },
                    onClick = {
                        expanded = false
                        select?.invoke(option)
                    }
                )

            }
        }
    }
}

/**
 * Same flow as DropDownUi, but for any DropElement subtype T, so the callback receives the
 * caller's own type. Background and border sit on the inner row, the box height is not animated,
 * the menu is capped at 300dp, and items may carry a leading image.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun <T : DropElement> DropDownWithDropElementUi(
    modifier: Modifier = Modifier.fillMaxWidth(),
    hint: String = "Select City",
    options: List<T> = arrayListOf(), // Will hold specific DropElement subtypes
    selectedOption: T? = null,        // Will hold selected specific DropElement
    select: ((T) -> Unit)? = null    // Callback for selection
) {
    var expanded by rememberSaveable { mutableStateOf(false) }
    val borderColor = if (selectedOption == null) typography3Color else typography1Color
    // This box only aligns its content; the caller's modifier gets no background or border here,
    // as those are drawn by the row.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // Background and border are applied before padding, so they cover the full row, while the
        // clickable area excludes the padding band.
        Row(
            modifier = Modifier
                .heightIn(44.dp)
                .fillMaxWidth()
                .background(screenBackground2, RoundedCornerShape(15.dp))
                .border(1.dp, borderColor, RoundedCornerShape(15.dp))
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .clickable {
                    expanded = true
                },
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                AnimatedVisibility(visible = selectedOption != null) {
                    Text(
                        text = hint,
                        modifier = Modifier.fillMaxWidth(),
                        color = typography2Color,
                        fontSize = 10.sp,
                        fontFamily = fontRegular,
                        textAlign = TextAlign.Start
                    )
                }
                Text(
                    text = selectedOption?.title ?: hint,
                    modifier = Modifier.fillMaxWidth(),
                    color = typography2Color,
                    fontSize = 14.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_drop_down_arrow),
                contentDescription = "dropdown",
                modifier = Modifier.rotate(if (expanded) 180f else 90f),
                tint = typography2Color
            )

        }

        // heightIn(max = 300.dp) limits the menu's height, so a long list scrolls inside it
        // instead of filling the screen.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 8.dp)
                .fillMaxWidth()
                .heightIn(max = 300.dp)
                .background(screenBackground2, RoundedCornerShape(15.dp))
                .border(1.dp, typography3Color, RoundedCornerShape(15.dp))
        ) {
            // Items fill the menu width. Selection order is the same as above: close first, then
            // notify the caller.
            options.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option.title,
                            color = typography2Color,
                            fontSize = 14.sp,
                            fontFamily = fontRegular
                        )
                    },
                    onClick = {
                        expanded = false
                        select?.invoke(option)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    leadingIcon = {
                        option.imageUrl?.let {
                            // Drawn only when imageUrl is non-null; otherwise the leading slot
                            // stays empty. The 6dp padding comes after clip and border, leaving a
                            // 20dp area inside the 32dp circle, and ContentScale.Inside shrinks
                            // the image to fit but never enlarges it. The placeholder drawable
                            // shows while loading.
                            GlideImage(
                                model = option.imageUrl,
                                contentDescription = "",
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape)
                                    .border(1.dp, disableBorderColor, CircleShape)
                                    .padding(6.dp),
                                contentScale = ContentScale.Inside,
                                loading = placeholder(R.drawable.placeholder)
                            )
                        }
                    }
                )
            }
        }
    }
}
