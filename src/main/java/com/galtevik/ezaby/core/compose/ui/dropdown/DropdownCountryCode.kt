/*
 * Renders a rounded, bordered field that shows the selected country's code, or a label when
 * nothing is selected, and opens a menu of countries when tapped. One open/closed flag drives both
 * the arrow rotation and the menu's visibility. The selection itself is not stored here. The
 * caller passes it in as selectedOption and receives picks through select, so the field shows a
 * new code only after the caller updates selectedOption and recomposes.
 */
package com.galtevik.ezaby.core.compose.ui.dropdown

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
 * Stateless with respect to the chosen country: if select is null or never updates selectedOption,
 * tapping a menu row only closes the menu and the header keeps showing the old value.
 */
@Composable
fun DropDownCountryCode(
    modifier: Modifier = Modifier,
    label: String,
    selectedOption: Country? = null,
    countries: List<Country>,
    select: ((country: Country) -> Unit)? = null
) {

    // rememberSaveable keeps the menu open or closed across configuration changes such as
    // rotation, unlike plain remember.
    var expanded by rememberSaveable { mutableStateOf(false) }

    // The border darkens once a country is chosen, giving an unselected field a lighter outline
    // than a filled one.
    val borderColor =
        if (selectedOption == null) typography3Color
        else typography1Color

    // Both the background and the border use the same 15dp corner shape, so the fill does not poke
    // out past the rounded outline.
    Box(
        modifier = modifier
            .heightIn(min = 44.dp)
            .background(color = screenBackground, shape = RoundedCornerShape(15.dp))
            .border(1.dp, borderColor, shape = RoundedCornerShape(15.dp))
            .animateContentSize(),
        contentAlignment = Alignment.Center
    ) {
        var y by remember { mutableIntStateOf(0) }

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 5.dp, end = 16.dp, bottom = 5.dp)
                .clickable { expanded = true }
                .onGloballyPositioned { y = it.positionInRoot().y.toInt() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted column takes all width left after the arrow icon, keeping the icon
            // pinned to the end however long the text is.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                //List Header
                Text(
                    text = selectedOption?.code ?: label,
                    modifier = Modifier.fillMaxWidth(),
                    color = typography2Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )
            }

            // The arrow turns to 180 degrees while the menu is open and rests at 90 degrees
            // otherwise, so it flips as expanded changes.
            Icon(
                painter = painterResource(id = R.drawable.ic_drop_down_arrow),
                contentDescription = "dropdown",
                modifier = Modifier.rotate(if (expanded) 180f else 90f),
                tint = typography2Color
            )
        }


        // Dismissing by tapping outside or pressing back only resets expanded and never calls
        // select.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier
                .fillMaxWidth(0.35f)
                .heightIn(max = 300.dp)
                .background(color = screenBackground2, shape = RoundedCornerShape(15.dp))
                .border(1.dp, typography3Color, shape = RoundedCornerShape(15.dp))
        ) {
            // Rows appear in the order of the countries list, and an empty list opens an empty
            // menu.
            countries.forEach { country ->
                Row(
                    modifier = Modifier
                        .clickable {
                            // The menu closes before the callback runs, so it is already set to
                            // hide even if select changes selectedOption in the same click.
                            expanded = false
                            select?.invoke(country)
                        }
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = country.icon)
                    Text(
                        text = country.name,
                        modifier = Modifier.padding(start = 8.dp),
                        color = typography2Color,
                        fontFamily = fontRegular,
                    )
                    // The weighted spacer pushes the dialing code to the row's far end, lining
                    // codes up in a right-hand column across rows.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = country.code,
                        modifier = Modifier.padding(start = 8.dp),
                        color = typography2Color,
                        fontFamily = fontRegular,
                    )
                }
            }
        }
    }

}
