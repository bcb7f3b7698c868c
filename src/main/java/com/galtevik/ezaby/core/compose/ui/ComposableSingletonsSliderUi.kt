/*
 * Supplies the label for a retry button: the error dialog's try text, bold, in secondaryColor at
 * 14 sp.
 */
package com.galtevik.ezaby.core.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

/**
 * The receiver is RowScope, so this fits as the content of a Button or TextButton. It only draws
 * text and has no click logic of its own.
 */
internal val sliderUiLambda1: @Composable RowScope.() -> Unit = {
                                Text(
                                    stringResource(id = R.string.error_dialog_try_btn),
                                    color = secondaryColor,
                                    fontSize = 14.sp,
                                    fontFamily = fontBold
                                )
                            }
