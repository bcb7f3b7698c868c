/*
 * Calls ProgressLoading with no arguments, exactly as PrescrptionLoading1 does.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import androidx.compose.runtime.Composable

import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading

@Composable
fun PrescrptionLoading2() {
    ProgressLoading()
}
