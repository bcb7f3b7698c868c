/*
 * Builds the More tab as one scrolling column with an account area, a language picker, an
 * about-the-app list and a footer. The account area shows one of three states taken from the view
 * model's uiState, and loading takes precedence over the hasAccount flag. Account checking starts
 * when the screen enters composition and is cancelled when it leaves. Choosing a language first
 * tells the view model, then switches the app locale through Lingver and, when the context is an
 * Activity, restarts the main screen. The remaining rows open in-app browser pages, user screens,
 * a share sheet, a store review or a support email, all launched from the hosting Activity.
 */
package com.galtevik.ezaby.feature.main.more.ui

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.contentTitleStyle
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.ui.ExpandSectionUi
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.loading.ProgressLoading
import com.galtevik.ezaby.core.compose.ui.section.MoreNavigationTab
import com.galtevik.ezaby.core.compose.ui.section.MoreNavigationTab2
import com.galtevik.ezaby.core.compose.ui.section.PowerByCompany
import com.galtevik.ezaby.core.utils.extention.appReview
import com.galtevik.ezaby.core.utils.extention.getShareAppIntent
import com.galtevik.ezaby.core.utils.extention.moveToAuth
import com.galtevik.ezaby.core.utils.extention.moveToMain
import com.galtevik.ezaby.core.utils.extention.sendEmail
import com.galtevik.ezaby.feature.browser.BrowserActivity
import com.galtevik.ezaby.feature.main.more.MoreViewModel
import com.galtevik.ezaby.feature.main.more.state.LanguageType
import com.galtevik.ezaby.feature.main.more.state.getLanguageRes
import com.galtevik.ezaby.feature.user.activity.UserActivity
import com.yariksoffice.lingver.Lingver

@Composable
fun MoreScreen(
    navController: NavController,
    viewModel: MoreViewModel
) {
    // The current view supplies the context that keys the account-check effect below.
    val view = LocalView.current

    // The effect is keyed on the view's context, so a new context disposes the old effect and
    // starts a fresh account check. Recompositions with the same context do not repeat the check.
    DisposableEffect(view.context) {
        // checkAccount returns a handle, and cancel is the only call made on it. Keeping the
        // handle lets onDispose stop the check if the screen leaves before it finishes.
        val coroutineScope = viewModel.checkAccount()
        // When the effect leaves the Composition, cancel the job
        onDispose {
            coroutineScope.cancel()
        }
    }

    // The whole screen scrolls as a single column, so every section is composed at once rather
    // than lazily.
    Column(
        Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /**
         * Your Account Section
         */
        Text(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = 14.dp, end = 14.dp, top = 16.dp),
            text = stringResource(R.string.more_screen_your_account),
            style = contentTitleStyle
        )

        // The three AnimatedVisibility blocks are mutually exclusive. While isLoading is true,
        // only the spinner shows. Once it is false, hasAccount selects either the registered menu
        // or the sign-in prompt. For example, isLoading=false with hasAccount=false shows only the
        // login block.
        AnimatedVisibility(visible = viewModel.uiState.isLoading) {
            ProgressLoading(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(24.dp)
            )
        }

        AnimatedVisibility(visible = viewModel.uiState.hasAccount && !viewModel.uiState.isLoading) {
            MoreRegisteredUserUi(viewModel)
        }

        AnimatedVisibility(visible = !viewModel.uiState.hasAccount && !viewModel.uiState.isLoading) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.more_screen_no_account),
                    color = typography2Color,
                    fontFamily = fontRegular,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                // The button is at least 52 dp tall and can grow taller if its label wraps.
                FillDarkBtn(
                    Modifier
                        .padding(start = 22.dp, end = 22.dp)
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    text = stringResource(R.string.more_screen_login_or_signup_btn),
                ) {
                    // moveToAuth is a Context extension, so the auth flow starts from the nav
                    // controller's context instead of navigating inside the NavController graph.
                    navController.context.moveToAuth()
                }
            }
        }
        /**
         * Language Section
         */
        HorizontalDivider(Modifier.padding(16.dp), 1.dp, color = disableColor)

        Text(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = 14.dp, end = 14.dp, bottom = 24.dp),
            text = stringResource(R.string.more_screen_language_section_title),
            style = contentTitleStyle
        )

        // The header formats the current language's display name, resolved through getLanguageRes,
        // into the header string, so it follows uiState.language. The content lambda holds one row
        // per offered language.
        ExpandSectionUi(
            Modifier
                .padding(start = 14.dp, end = 14.dp)
                .fillMaxWidth(),
            stringResource(
                R.string.more_screen_language_header,
                stringResource(viewModel.uiState.language.getLanguageRes())
            )
        ) {
            Row(
                Modifier.padding(start = 14.dp, end = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .weight(1f),
                    text = stringResource(R.string.more_screen_language_arabic),
                    color = typography1Color,
                    fontFamily = fontMedium,
                    fontSize = 16.sp
                )

                // The selection comes from uiState.language rather than local state, so the dot
                // moves only after the view model updates. The view model gets the code "ar"
                // before the locale switch, which may finish the current activity. Selected and
                // unselected share one color, so only the filled dot tells them apart.
                RadioButton(
                    selected = viewModel.uiState.language == LanguageType.ARABIC,
                    onClick = {
                        viewModel.changeLanguage("ar")
                        changeLanguage(navController.context, LanguageType.ARABIC)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = secondaryColor,
                        unselectedColor = secondaryColor
                    )
                )
            }

            Row(
                Modifier.padding(start = 14.dp, end = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .weight(1f),
                    text = stringResource(R.string.more_screen_language_english),
                    color = typography1Color,
                    fontFamily = fontMedium,
                    fontSize = 16.sp
                )

                // This follows the same pattern as the Arabic row, using code "en" and
                // LanguageType.ENGLISH. The string code sent to the view model and the enum passed
                // to changeLanguage must be kept in step by hand.
                RadioButton(
                    selected = viewModel.uiState.language == LanguageType.ENGLISH,
                    onClick = {
                        viewModel.changeLanguage("en")
                        changeLanguage(navController.context, LanguageType.ENGLISH)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = secondaryColor,
                        unselectedColor = secondaryColor
                    )
                )
            }
        }
        /**
         * About the App Section
         */
        HorizontalDivider(Modifier.padding(16.dp), thickness = 1.dp, color = disableColor)

        // The caller supplies full width, 14 dp horizontal padding and 16 dp vertical padding,
        // because the section adds no outer padding of its own.
        AboutAppSection(
            Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 16.dp),
            viewModel
        )

        /**
         * Logo Section
         */
        PowerByCompany(
            Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .background(screenBackground4)
                .padding(6.dp)
        )
    }
}

/**
 * Applies languageType.value as the app locale through Lingver. Only when the context is an
 * Activity does it then open the main screen with clear = true and finish the current activity, so
 * the UI is rebuilt in the new locale. With any other context the locale is set, but this function
 * restarts no screen.
 */
fun changeLanguage(context: Context, languageType: LanguageType) {
    Lingver.getInstance().setLocale(context, languageType.value)
    if (context is Activity) context.moveToMain(clear = true)
    // finish runs after the main screen has been started, so the current activity closes only once
    // its replacement has been launched.
    if (context is Activity) context.finish()
}

/**
 * Lists the signed-in user's four destinations: profile, orders, online magazine and addresses.
 * Each row's click opens either a UserActivity screen or the in-app browser with a fixed
 * BrowserActivity URL.
 */
@Composable
fun MoreRegisteredUserUi(viewModel: MoreViewModel) {
    val view = LocalView.current
    // The cast requires the view to be hosted directly by an Activity. Any other context makes it
    // throw ClassCastException during composition.
    val activity = view.context as Activity
    // This shared launcher makes every browser row start from the same Activity.
    val moveToAppBrowser = { url: String ->
        BrowserActivity.openBrowser(activity, url)
    }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, end = 14.dp, top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MoreNavigationTab(
            Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            R.drawable.ic_more_profile,
            stringResource(R.string.more_screen_profile)
        ) {
            // Profile, orders and addresses each go through a static UserActivity opener that
            // takes the Activity as its launch context.
            UserActivity.openProfile(activity)
        }
        MoreNavigationTab(
            Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            R.drawable.ic_orders,
            stringResource(R.string.more_screen_order)
        ) {
            UserActivity.openOrder(activity)
        }
        MoreNavigationTab(
            Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            R.drawable.ic_magazine,
            stringResource(R.string.more_screen_online_magazine)
        ) {
            // The magazine is the only browser destination in this menu. The other three rows open
            // UserActivity screens.
            moveToAppBrowser(BrowserActivity.magazineUrl)
        }
        MoreNavigationTab(
            Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            R.drawable.ic_more_addresses,
            stringResource(R.string.more_screen_address)
        ) {
            UserActivity.openAddress(activity)
        }
    }
}


/**
 * Shows the about-the-app list, which holds informational pages opened in the in-app browser plus
 * share, rate and support-email actions. The modifier defaults to an empty Modifier, so all outer
 * spacing comes from the caller.
 */
@Composable
fun AboutAppSection(
    modifier: Modifier = Modifier,
    viewModel: MoreViewModel
) {
    val view = LocalView.current
    // This uses the same Activity cast as MoreRegisteredUserUi, with the same requirement on the
    // hosting context.
    val activity = view.context as Activity
    val moveToAppBrowser = { url: String ->
        BrowserActivity.openBrowser(activity, url)
    }
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.align(Alignment.Start),
            text = stringResource(R.string.more_screen_about_app),
            style = contentTitleStyle
        )
        // Each row uses MoreNavigationTab2 with 24 dp top padding, which spaces the rows evenly
        // below the title. The order here is the order shown on screen.
        MoreNavigationTab2(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            R.drawable.ic_about_us,
            stringResource(R.string.more_screen_about_us)
        ) {
            moveToAppBrowser(BrowserActivity.aboutUsUrl)
        }
        MoreNavigationTab2(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            R.drawable.ic_more_branches,
            stringResource(R.string.more_screen_branches)
        ) {
            moveToAppBrowser(BrowserActivity.branchesUrl)
        }
        MoreNavigationTab2(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            R.drawable.ic_more_share,
            stringResource(R.string.more_screen_share_app)
        ) {
            // The message is read from resources at click time, so it follows the locale active at
            // that moment. It is passed with a fixed link to getShareAppIntent, and startActivity
            // launches whatever intent that helper builds.
            val msg = activity.getString(R.string.share_app_msg)
            activity.startActivity(getShareAppIntent(msg, "http://onelink.to/example-app"))
        }
        MoreNavigationTab2(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            R.drawable.ic_more_rate,
            stringResource(R.string.more_screen_rate_app)
        ) {
            // appReview is an Activity extension, which is why this row needs the cast Activity
            // rather than a plain Context.
            activity.appReview()
        }
        MoreNavigationTab2(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            R.drawable.ic_more_faqs,
            stringResource(R.string.more_screen_faqs)
        ) {
            moveToAppBrowser(BrowserActivity.faqUrl)
        }
        MoreNavigationTab2(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            R.drawable.ic_more_help_support,
            stringResource(R.string.more_screen_help_support)
        ) {
            // The subject and body come from string resources in the current locale. The recipient
            // is a fixed literal passed to the sendEmail extension.
            val title = activity.getString(R.string.send_support_email_title)
            val body = activity.getString(R.string.send_support_email_body)
            activity.sendEmail("complaints@pharmacy.example", title, body)
        }
        MoreNavigationTab2(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            R.drawable.ic_more_terms,
            stringResource(R.string.more_screen_terms_condition)
        ) {
            // The terms page and the privacy row below both open fixed BrowserActivity URLs
            // through the same launcher as the other browser rows.
            moveToAppBrowser(BrowserActivity.termsUrl)
        }
        MoreNavigationTab2(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            R.drawable.ic_more_privacy,
            stringResource(R.string.more_screen_privacy)
        ) {
            moveToAppBrowser(BrowserActivity.policyUrl)
        }
    }
}
