/*
 * Applies a modifier chain only when the condition holds; otherwise returns the receiver
 * unchanged.
 */
package com.galtevik.ezaby.core.utils.extention

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Modifier.conditionalModifier(
    condition: Boolean,
    modifier: Modifier.() -> Modifier,
): Modifier =
    if (condition) this.modifier()
    else this
