/*
 * Shows a sort picker as a dialog pinned to the bottom of the screen, driven entirely by a
 * SortProductState that the caller owns. The sheet appears only while showSortView is true. Every
 * way out passes a copied state back through onChangeState with showSortView set to false. Tapping
 * a radio button only changes a local pending choice. Apply commits that choice to selected, Clear
 * sets selected to null, and dismissing the sheet keeps the previous selection.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.authScreenTitleStyle
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.feature.product.productlist.ui.state.SortProductState

@Composable
fun SortBottomSheet(
    state: SortProductState,
    onChangeState: (SortProductState) -> Unit,
) {

    // The pending choice is remembered inside this branch. When showSortView turns false it leaves
    // composition, so the next time the sheet opens it starts again from state.selected.
    if (state.showSortView) {

        // Holds the user's uncommitted pick. It may be null when no sort is applied, and then no
        // radio button is checked.
        val selectedItem = remember {
            mutableStateOf(state.selected)
        }

        // Back press and outside taps land in onDismissRequest, which only clears showSortView, so
        // any pick made since opening is discarded. Turning off usePlatformDefaultWidth lets the
        // column below fill the whole screen width.
        Dialog(
            onDismissRequest = {
                onChangeState(state.copy(showSortView = false))
            }, properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = true
            )
        ) {
            // Anchor the dialog window to the bottom of the screen so it behaves like a sheet
            (LocalView.current.parent as DialogWindowProvider).window.setGravity(Gravity.BOTTOM)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        screenBackground2,
                        RoundedCornerShape(topEnd = 15.dp, topStart = 15.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Draws a 50 by 5 dp handle bar at the top of the sheet. The clip rounds the
                // corners of the filled rectangle.
                Canvas(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .size(50.dp, 5.dp)
                        .clip(RoundedCornerShape(5.dp))
                ) {

                    drawRect(
                        color = disableBorderColor
                    )
                }

                Text(
                    text = stringResource(id = R.string.product_list_screen_sortby),
                    modifier = Modifier.padding(top = 14.dp),
                    style = authScreenTitleStyle
                )

                // The 22 dp content padding lines the rows up with the 22 dp side padding of the
                // buttons below.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(22.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                )
                {
                    // Adds one row per sort option in state.data. With an empty list, only the
                    // title and the two buttons are shown.
                    items(state.data) { item ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The weight makes the label take all the free width, which pushes the
                            // radio button to the end of the row.
                            Text(
                                text = stringResource(id = item.name),
                                modifier = Modifier.weight(1f),
                                color = typography1Color,
                                fontSize = 16.sp,
                                fontFamily = fontMedium
                            )

                            // Options are matched by type, not by equality, so a row is checked
                            // whenever its type equals the type of the pending pick, even if other
                            // fields differ.
                            RadioButton(selected = (item.type == selectedItem.value?.type),
                                {
                                    // Only the local pending value changes here. The caller sees
                                    // nothing until Apply is pressed.
                                    selectedItem.value = item
                                },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = secondaryColor,
                                    unselectedColor = secondaryColor
                                ))
                        }
                    }
                }

                // Apply writes the pending pick into selected and closes the sheet. With selected
                // A and pending B the result is B; with both A, either branch gives A. So selected
                // always ends up equal to the pending pick, which is null if nothing was ever
                // chosen.
                FillDarkBtn(
                    modifier = Modifier
                        .padding(start = 22.dp, end = 22.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.product_list_screen_applay_btn),
                    onClick = {
                        onChangeState(
                            state.copy(
                                selected = if (state.selected != selectedItem.value)
                                    selectedItem.value
                                else
                                    state.selected,
                                showSortView = false
                            )
                        )
                    })


                // Clear removes sorting by setting selected to null and closes the sheet, ignoring
                // whatever pick is pending.
                TextButton(
                    modifier = Modifier
                        .padding(start = 22.dp, end = 22.dp, top = 24.dp, bottom = 36.dp)
                        .fillMaxWidth(),
                    onClick = {
                        onChangeState(
                            state.copy(
                                selected = null,
                                showSortView = false
                            )
                        )
                    },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = secondaryColor,
                    ),
                    content = ComposableSingletonsSortBottomSheetKt.clearButtonLabel
                )
            }
        }
    }
}
