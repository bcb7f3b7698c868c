/*
 * Provides two empty composables: one takes tab positions and ignores them, the other takes
 * nothing.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

internal val tabElementLambda1: @Composable (List<TabPosition>) -> Unit = { _ -> }

internal val tabElementLambda2: @Composable () -> Unit = {}
