/*
 * Shows the branches near the chosen map point in a modal bottom sheet and reports taps on them.
 * Whether the sheet is drawn at all depends on a local dismissed flag, which resets whenever a new
 * list instance arrives. The sheet is dismissed either by its own swipe or outside-tap request or
 * by the button, which first animates the sheet away.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.ui.branch.BrunchElementList
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import kotlinx.coroutines.launch

/**
 * Lists the pickup branches found around the map target; a row passes its branch to onSelect. The
 * sheet hides itself on swipe-down or "change location", so the map can be moved, and shows again
 * once a new branch list arrives.
 */
@Composable
fun BranchesBottomSheet(
    branches: List<Branch>,
    onSelect: (Branch) -> Unit
) {
    // Keyed on the list instance, so every new fetch shows the sheet again, even with equal content.
    var dismissed by remember(System.identityHashCode(branches)) { mutableStateOf(false) }
    // Returning early removes ModalBottomSheet from composition, and that removal is what actually
    // closes the sheet.
    if (dismissed) return

    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // A swipe-down or an outside tap ends here, and only the flag changes.
    ModalBottomSheet(
        onDismissRequest = { dismissed = true },
        sheetState = sheetState,
        containerColor = screenBackground2,
        dragHandle = dragHandle
    ) {
        // weight(1f, fill = false) lets a long list shrink to the space left over, which keeps the
        // button below it on screen.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // A tap only reports the branch and leaves dismissed unchanged.
            items(items = branches) { item ->
                BrunchElementList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(item) },
                    branch = item
                )
            }
        }

        // dismissed is set in invokeOnCompletion, after the hide animation ends or is cancelled,
        // so the sheet slides out before it leaves composition.
        TextButton(
            onClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { dismissed = true }
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp),
            content = changeLocationButtonText
        )
    }
}
