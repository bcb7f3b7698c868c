/*
 * Holds three fixed composable row bodies for the profile screen: a change-password label, a
 * logout entry and a delete-account entry. Each is a RowScope lambda, so it has to be invoked
 * inside a Row-based slot such as a button's content. The logout and delete-account bodies put an
 * icon before the label, use the label's string as the icon's content description, and draw the
 * label in errorColor. Change-password has no icon and uses secondaryColor. All three labels share
 * 5.dp padding, 14.sp size and fontBold, and resolve their strings at composition time.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.secondaryColor

/**
 * Because the lambdas are vals on an object, each one is built once and the same instance is
 * handed over on every recomposition.
 */
object ComposableSingletonsProfileScreenKt {
    /**
     * Content of the change-password text button.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.profile_screen_change_password)
        Text(
            text = text,
            modifier = Modifier.padding(5.dp),
            color = secondaryColor,
            fontSize = 14.sp,
            fontFamily = fontBold,
        )
    }

    /**
     * Content of the logout text button.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_logout),
            contentDescription = stringResource(R.string.profile_screen_logout),
        )
        val text = stringResource(R.string.profile_screen_logout)
        Text(
            text = text,
            modifier = Modifier.padding(5.dp),
            color = errorColor,
            fontSize = 14.sp,
            fontFamily = fontBold,
        )
    }

    /**
     * Content of the delete-account text button.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_delete_account),
            contentDescription = stringResource(R.string.profile_screen_delete_account),
        )
        val text = stringResource(R.string.profile_screen_delete_account)
        Text(
            text = text,
            modifier = Modifier.padding(5.dp),
            color = errorColor,
            fontSize = 14.sp,
            fontFamily = fontBold,
        )
    }
}
