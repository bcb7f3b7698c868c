/*
 * Builds reusable Compose pieces: a section header, two kinds of navigation row, and a footer with
 * a styled caption and the app version. SectionHeader shows a title and an optional trailing
 * action. Both MoreNavigationTab variants show an icon and a title and pass clicks to an optional
 * callback. PowerByCompany builds an annotated string and adds a version label that it gets from
 * getAppVersionName, which reads the running app's package info. None of the composables keeps
 * state; everything comes from parameters, theme values and resources.
 */
package com.galtevik.ezaby.core.compose.ui.section

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.sectionActionStyle
import com.galtevik.ezaby.core.compose.theme.sectionTitleStyle
import com.galtevik.ezaby.core.compose.theme.typography2Color

/**
 * The weighted spacer pushes the action text and the go image to the row's end, and both call
 * seeMore, so tapping either one runs the same action.
 */
@Composable
fun SectionHeader(modifier: Modifier = Modifier, title: String = "", moreTitle: String? = null, seeMore: () -> Unit) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = title, style = sectionTitleStyle)
        Spacer(modifier = Modifier.weight(1f))
        // The action pair is drawn only when moreTitle is neither null nor empty, so a header
        // built with the defaults shows only the title.
        if (!moreTitle.isNullOrEmpty()) {
            Text(
                text = moreTitle,
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .clickable(onClick = seeMore),
                style = sectionActionStyle
            )
            Image(
                painterResource(id = R.drawable.ic_go),
                modifier = Modifier
                    .clickable(onClick = seeMore),
                contentDescription = "go"
            )
        }
    }
}

/**
 * Shadow, fill and border all use the same 20dp rounded shape, so they line up around the card.
 * The card is always clickable; when action is null, a click runs a lambda that does nothing.
 */
@Composable
fun MoreNavigationTab(modifier: Modifier = Modifier, icon: Int = R.drawable.ic_more_profile, title: String = "Profile", action: (() -> Unit)? = null) {
    Box(
        modifier = modifier
            .shadow(3.dp, RoundedCornerShape(20.dp))
            .background(screenBackground2, RoundedCornerShape(20.dp))
            .border(1.dp, screenBackground4, RoundedCornerShape(20.dp))
            .clickable(onClick = { action?.invoke() }),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 14.5.dp, end = 16.dp, bottom = 14.5.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painterResource(id = icon),
                contentDescription = title,
                modifier = Modifier.padding(end = 12.dp),
                tint = primaryColor
            )
            // weight(1f) gives the title all leftover width, which pins the trailing icon to the
            // row's end. The leading and trailing icons both reuse title as their
            // contentDescription.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = typography2Color,
                fontSize = 16.sp,
                fontFamily = fontMedium,
                textAlign = TextAlign.Start,
            )
            Icon(
                painterResource(id = R.drawable.ic_arrow_left),
                contentDescription = title,
                modifier = Modifier.size(24.dp),
                tint = typography2Color
            )
        }

    }
}

/**
 * Same icon-and-title row as MoreNavigationTab, but with no shadow, fill, border, inner padding or
 * trailing icon. The icon is drawn as an Image rather than a tinted Icon, so it keeps the
 * drawable's own colors.
 */
@Composable
fun MoreNavigationTab2(modifier: Modifier = Modifier, icon: Int = R.drawable.ic_more_profile, title: String = "Profile", action: (() -> Unit)? = null) {
    Box(
        modifier = modifier
            .clickable(onClick = { action?.invoke() }),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painterResource(id = icon), contentDescription = title,
                modifier = Modifier.padding(end = 12.dp)
            )
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = typography2Color,
                fontSize = 16.sp,
                fontFamily = fontMedium,
                textAlign = TextAlign.Start,
            )
        }

    }
}

@Composable
fun PowerByCompany(modifier: Modifier = Modifier) {
    // The context of the hosting view is passed to getAppVersionName to build the version label.
    val context = LocalView.current.context
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = primaryColor,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                )
            ) {
                append(stringResource(id = R.string.power_by_galtevik))
            }
            // This annotation is never popped, so it stays open to the end of the string and
            // covers the space and the underlined text appended below. Its tag is the same string
            // resource that is displayed as that text.
            pushStringAnnotation(
                tag = stringResource(id = R.string.power_by_galtevik_link),
                annotation = "https://vendor.example"
            )
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = primaryColor,
                    fontSize = 12.sp,
                    fontFamily = fontBold,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(id = R.string.power_by_galtevik_link))
            }
        }
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = annotatedString,
            textAlign = TextAlign.Center
        )
        // The label is placed at the Box's end with a 10dp inset, separate from the centred
        // caption. For example, versionName "1.4.2" shows "V 1.4.2", and a failed lookup shows
        // just "V ".
        Text(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp),
            text = "V ".plus(getAppVersionName(context)),
            fontSize = 12.sp,
            fontFamily = fontRegular,
            color = primaryColor,
        )
    }
}

/**
 * Looks up this app's own package with flags 0 and returns its versionName. A null versionName and
 * a NameNotFoundException, whose stack trace is printed, both give an empty string instead of
 * throwing to the caller.
 */
fun getAppVersionName(context: Context): String {
    return try {
        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        packageInfo.versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }
}
