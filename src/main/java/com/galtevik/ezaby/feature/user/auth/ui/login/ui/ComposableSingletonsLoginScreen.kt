/*
 * Holds one composable lambda that draws the login screen's forgot-password label as bold 14sp
 * text in the secondary color. The lambda has a RowScope receiver, so it can fill a Row-based
 * content slot such as a button's.
 */
package com.galtevik.ezaby.feature.user.auth.ui.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

/**
 * Because the lambda lives in an object, one instance is created once and reused, not rebuilt on
 * every recomposition.
 */
internal object ComposableSingletonsLoginScreenKt {

  // Content of the "forgot password" text button
  val lambda1: @Composable RowScope.() -> Unit =
      {
        Text(
            text = stringResource(R.string.auth_login_screen_forgetpassword),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold )
      }
}
