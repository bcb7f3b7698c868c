/*
 * Renders a full-width search text field with a bottom divider and reports a filtered list to the
 * caller. Typed text lives in remembered state, and each change of the text or of the data list
 * restarts an effect that filters on a background dispatcher and passes the result to onChange. A
 * blank query hands back the unfiltered list. Otherwise matching is a case-insensitive substring
 * test on each item's searchName.
 */
package com.galtevik.ezaby.core.compose.ui.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.utils.SearchFilter

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun <T : SearchFilter> SheetFilterSearch(
    hint: String,
    data: List<T>,
    onChange: (List<T>) -> Unit
) {
    // Query text is kept across recompositions and starts empty, which counts as blank, so the
    // first run reports the whole list.
    val state = remember { mutableStateOf("") }

    Box(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        // All border colors are transparent, so the divider below serves as the field's only
        // underline.
        OutlinedTextField(
            value = state.value, onValueChange = {
                state.value = it
            },
            placeholder = {
                Text(
                    text = hint,
                    modifier = Modifier.fillMaxWidth(),
                    color = typography3Color,
                    fontFamily = fontMedium,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start
                )
            },
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = {
            },
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = typography3Color,
                unfocusedTextColor = typography3Color,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent
            )
        )
        // It is aligned to the bottom of the Box with 8dp bottom padding, so it overlays the lower
        // edge of the text field instead of stacking after it.
        HorizontalDivider(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            color = typography3Color,
            thickness = 2.dp
        )
    }

    val coroutineScope = rememberCoroutineScope()
    // The effect is keyed on both the query and the list, so a new data list is re-filtered even
    // when the text is unchanged.
    DisposableEffect(key1 = state.value, key2 = data) {
        val job = coroutineScope.launch(Dispatchers.Default) {
            if (state.value.isBlank()) {
                onChange(data)
            } else {
                // Case-insensitive match of the query against each item's search name
                val result = mutableListOf<T>()
                // Example: the query "ab" keeps an item named "Cabin", because "CABIN" contains
                // "AB". An item whose searchName is null never matches. Locale.ROOT keeps case
                // mapping independent of the device locale.
                data.forEach { filter ->
                    if (filter.searchName?.uppercase(Locale.ROOT)?.contains(
                            state.value.uppercase(Locale.ROOT)
                        ) == true
                    ) {
                        result.add(filter)
                    }
                }
                onChange(result)
            }
        }
        // Disposal runs when a key changes or the composable leaves composition, and it cancels
        // the previous filtering job.
        onDispose {
            job.cancel()
        }
    }
}
