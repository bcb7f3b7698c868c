/*
 * Shows a bottom-anchored dialog where the user picks a delivery or pickup date and then a time
 * slot for it. The dialog reads its state from CheckoutDeliveryViewModel and reports back only
 * through onUiEvent. Choosing a date in the calendar fires LoadDeliveryTimes, and the view model's
 * loading flag and times list then drive the slot buttons. The chosen slot lives in local Compose
 * state until the submit button sends UpdateDeliveryTime. TimesListView renders the same kind of
 * slot buttons as a standalone list that has no selection state of its own.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import android.view.Gravity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.disableColor
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.utils.extention.addDays
import com.galtevik.ezaby.core.utils.extention.formatToDayNameAndDate
import com.galtevik.ezaby.core.utils.extention.today
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DeliveryTime
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * Composes nothing unless the view model's showDeliveryTimeDialog flag is set. Dismissing the
 * dialog only sends ShowDeliveryDateTimeSheet(false), so the view model decides when it closes.
 * The date window runs from today through seven days ahead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeliveryTimeBottomSheet(
    model: CheckoutDeliveryViewModel = hiltViewModel()
) {
    //logic
    val from = Date().today()
    // This is the upper bound of the selectable window, built by from.addDays(7). Days after it
    // are greyed out in the picker.
    val to = from.addDays(7)
    val dateDeliveryTimePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Both ends are inclusive, so a day whose millis equal from.time or to.time can
                // still be chosen. Every day outside that range is disabled in the calendar grid.
                return utcTimeMillis <= to.time && from.time <= utcTimeMillis
            }
        }
    )
    // Holds the slot the user has tapped but not yet submitted. It is reset to null whenever the
    // picked date changes, so a slot from one day never carries over to another.
    var selectedTime by remember {
        mutableStateOf<DeliveryTime?>(null)
    }

    // The date effects below exist only while the dialog is shown, so they restart each time it
    // opens and seed the picker again.
    if (model.deliveryTimeUiSate.showDeliveryTimeDialog) {
        val selectedDateTime = model.deliveryTimeUiSate.selectedDeliveryTime

        // Keyed on the saved delivery date, so it runs when the dialog opens and whenever that
        // saved date changes. It loads the saved date into the picker, or the current time if
        // nothing is saved yet. Setting the picker here in turn triggers the effect below, which
        // requests the slots for that date.
        LaunchedEffect(selectedDateTime?.date) {
            dateDeliveryTimePickerState.selectedDateMillis =
                model.deliveryTimeUiSate.selectedDeliveryTime?.date?.time
                    ?: Calendar.getInstance().time.time
        }
        // Re-runs on every change to the picker's selected day. It clears the tapped slot and asks
        // the view model to load slots for the new day. A null selection does nothing, which
        // leaves the current list as it is.
        LaunchedEffect(dateDeliveryTimePickerState.selectedDateMillis) {
            dateDeliveryTimePickerState.selectedDateMillis?.let {
                selectedTime = null
                Timber.v("CheckoutDeliveryScreen")
                // The Calendar only turns the picker's millis into the Date that LoadDeliveryTimes
                // expects.
                Calendar.getInstance().apply {
                    timeInMillis = it
                }.let {
                    model.onUiEvent(
                        CheckoutDeliveryEvent.LoadDeliveryTimes(
                            it.time
                        )
                    )
                }
            }
        }

        //UI
        Dialog(
            onDismissRequest = { model.onUiEvent(CheckoutDeliveryEvent.ShowDeliveryDateTimeSheet(false)) },
            properties = DialogProperties(
                usePlatformDefaultWidth = false, decorFitsSystemWindows = true
            )
        ) {
            // anchor the dialog window to the bottom of the screen
            val view = LocalView.current
            // Compose dialog content sits inside a view whose parent exposes the dialog window.
            // Reaching that window is the only way to change its gravity from here.
            val parent = view.parent as DialogWindowProvider
            val window = parent.window
            // Bottom gravity, together with usePlatformDefaultWidth = false, makes the dialog span
            // the full width along the screen's bottom edge like a sheet.
            window.setGravity(Gravity.BOTTOM)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = white, shape = RoundedCornerShape(
                            topStart = 25.dp,
                            topEnd = 25.dp
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same sheet serves both modes, so the title follows uiState.isDelivery.
                Text(
                    text = if (model.uiState.isDelivery) stringResource(R.string.checkout_screen_change_time_delivery_btn)
                    else stringResource(R.string.checkout_screen_change_time_pickup_btn),
                    modifier = Modifier
                        .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                        .fillMaxWidth(),
                    color = typography2Color,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = fontMedium
                )

                // weight(1f) lets the scrolling list take only the leftover height. This keeps the
                // summary line and the submit button visible below it at all times.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    item {
                        Row(verticalAlignment = Alignment.CenterVertically) {}
                    }
                    item {
                        val colors = DatePickerDefaults.colors(
                            containerColor = screenBackground,
                            selectedDayContentColor = white,
                            selectedDayContainerColor = secondaryColor,
                            dayInSelectionRangeContentColor = secondaryColor
                        )
                        // Without title, headline or mode toggle, only the calendar grid shows, so
                        // dates can be chosen by tapping alone.
                        DatePicker(
                            state = dateDeliveryTimePickerState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = screenBackground,
                                    shape = RoundedCornerShape(
                                        topStart = 10.dp,
                                        topEnd = 10.dp
                                    )
                                ),
                            title = null,
                            headline = null,
                            showModeToggle = false,
                            colors = colors
                        )
                    }

                    // While slots are loading, five placeholder rows stand in for the real
                    // buttons.
                    if (model.deliveryTimeUiSate.isTimesLoading) {
                        items(5) {
                            ComposableSingletonsDeliveryTimesBottomSheetKt.deliveryTimePlaceholderItem(this, it)
                        }
                    }

                    if (!model.deliveryTimeUiSate.isTimesLoading) {
                        item {
                        }
                    }

                    if (!model.deliveryTimeUiSate.isTimesLoading) {
                        // A null times list is treated as empty, which shows no buttons. A slot is
                        // highlighted when it equals selectedTime, so this relies on DeliveryTime
                        // equality. A slot whose status is false is both disabled and ignored in
                        // onClick.
                        items(
                            model.deliveryTimeUiSate.times ?: emptyList()
                        ) { time ->
                            OutlinedButton(
                                onClick = {
                                    if (time.status) {
                                        selectedTime = time
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(0.7f),
                                enabled = time.status,
                                shape = RoundedCornerShape(size = 20.dp),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    containerColor = if (time == selectedTime) secondaryColor else screenBackground,
                                    contentColor = if (time == selectedTime) white else secondaryColor,
                                    disabledContainerColor = screenBackground,
                                    disabledContentColor = disableColor
                                ),
                                border = BorderStroke(
                                    2.dp, if (time.status) secondaryColor else disableBorderColor
                                )
                            ) {
                                // Fills the delivery_time_range resource with the slot's from and
                                // to values.
                                Text(
                                    text = stringResource(R.string.delivery_time_range, time.from, time.to),
                                    fontSize = 16.sp,
                                    fontFamily = fontRegular
                                )
                            }
                        }
                    }
                }

                // The summary stays empty until a slot is picked. For a slot with from "10:00" and
                // to "12:00", it reads "<day name and date>,10:00-12:00". If the picker has no
                // date, the current time is used for the date part.
                val dateString = selectedTime?.let { time ->
                    val millis = dateDeliveryTimePickerState.selectedDateMillis
                        ?: Calendar.getInstance().time.time
                    // The date comes from the picker rather than the view model, so the summary
                    // follows the calendar as soon as the user taps a day.
                    Date(millis).formatToDayNameAndDate() + "," + time.from + "-" + time.to
                } ?: ""
                Text(
                    text = dateString,
                    modifier = Modifier
                        .padding(start = 14.dp, top = 14.dp, end = 14.dp)
                        .fillMaxWidth(),
                    color = primaryColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = fontRegular
                )

                // Submit button
                FillDarkBtn(
                    modifier = Modifier
                        .padding(14.dp)
                        .fillMaxWidth(),
                    text =
                    if (model.uiState.isDelivery) stringResource(R.string.delivery_times_bottom_sheet_submit_btn_delivery)
                    else stringResource(R.string.delivery_times_bottom_sheet_submit_btn_pickup)
                ) {
                    Timber.v("is date picker is null:%s", dateDeliveryTimePickerState.selectedDateMillis != null)
                        // The slot is copied to a local val so the null check can smart-cast it,
                        // since a delegated var cannot be smart-cast.
                        val selectedDeliveryTime = selectedTime
                        // Submitting needs both a picked day and a picked slot. If either one is
                        // missing, the tap sends nothing.
                        dateDeliveryTimePickerState.selectedDateMillis?.let {
                            if (selectedDeliveryTime != null) {
                                // The date is sent as the picker's millis wrapped in a Date,
                                // together with the tapped slot. This composable does not hide
                                // itself after submitting.
                                model.onUiEvent(
                                    CheckoutDeliveryEvent.UpdateDeliveryTime(
                                        Date(it),
                                        selectedDeliveryTime
                                    )
                                )
                            }
                        }

                }

            }
        }
    }
}


/**
 * Shows delivery slots as a vertical list with 16dp between buttons. Every enabled slot uses the
 * same colors, since this list tracks no selection. The caller learns of a tap only through
 * onSelected.
 */
@Composable
fun TimesListView(
    modifier: Modifier, data: List<DeliveryTime>, onSelected: (item: DeliveryTime) -> Unit
) {

    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {

        // Each entry in data becomes one button. An empty list shows nothing.
        items(data) { time ->

            OutlinedButton(
                modifier = Modifier.fillMaxWidth(0.7f),
                onClick = {
                    if (time.status) {
                        // Disabled slots never reach onSelected, because of both this check and
                        // enabled = time.status.
                        onSelected(time)
                    }
                },
                enabled = time.status,
                shape = RoundedCornerShape(size = 20.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = screenBackground,
                    contentColor = secondaryColor,
                    disabledContainerColor = screenBackground,
                    disabledContentColor = disableColor
                ),
                border = BorderStroke(
                    2.dp, if (time.status) secondaryColor else disableBorderColor
                )
            ) {
                // Uses the same delivery_time_range text as the slot buttons in the bottom sheet,
                // so both lists label slots the same way.
                Text(
                    text = stringResource(R.string.delivery_time_range, time.from, time.to),
                    fontSize = 16.sp,
                    fontFamily = fontRegular
                )
            }
        }
    }
}
