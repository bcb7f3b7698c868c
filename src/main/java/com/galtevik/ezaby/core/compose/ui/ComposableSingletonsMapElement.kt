/*
 * Provides an empty composable for slots that should render nothing.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.runtime.Composable

internal val mapElementLambda1: @Composable () -> Unit = {}
