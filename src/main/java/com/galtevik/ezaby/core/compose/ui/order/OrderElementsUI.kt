/*
 * Compose building blocks that draw one order as a list card, plus a gradient progress bar.
 * OrderItemListElement takes an Order and breaks it into pieces for the smaller composables: a
 * header, a stepper, the delivery time, either the item rows or the prescription attachments, the
 * total, and an optional reorder button. Which branch is drawn depends on deliveryType, orderType
 * and action.reOrderBtn. User taps go back to the caller only through the reOrder and seeDetails
 * callbacks, since none of these functions remembers any state. MultiColorLinearProgress works
 * alone and sizes its filled part from the width of the hosting view.
 */
package com.galtevik.ezaby.core.compose.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.coloredGridientBackground
import com.galtevik.ezaby.core.compose.theme.darkBackground
import com.galtevik.ezaby.core.compose.theme.errorColor
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.primaryColor
import com.galtevik.ezaby.core.compose.theme.productTextStyle
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.sectionActionStyle
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.theme.white
import com.galtevik.ezaby.core.compose.ui.product.ProductPriceElement
import com.galtevik.ezaby.core.utils.extention.formatToDayNameAndDate
import com.galtevik.ezaby.core.utils.extention.getDigits
import com.galtevik.ezaby.core.utils.extention.toServerDate
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import com.galtevik.ezaby.feature.user.order.domain.model.OrderDeliveryType
import com.galtevik.ezaby.feature.user.order.domain.model.OrderItem
import com.galtevik.ezaby.feature.user.order.domain.model.OrderType
import com.galtevik.ezaby.feature.user.order.domain.model.getMessageRes
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

@Composable
fun MultiColorLinearProgress(modifier : Modifier = Modifier.fillMaxWidth(), progress: Float = 0.5F, message: String = ""){
    // The filled width comes from the width of the whole hosting view in pixels, not from the
    // width of this Box. For example, a view width of 1080 px and a progress of 0.5 give 540 px,
    // which is 180 dp at a density of 3. Progress is not clamped, so a value above 1 makes the bar
    // wider than the view.
    val density = LocalDensity.current
    val view = LocalView.current
    val barWidth =  with(density){ (view.width * progress).toDp() }

    // The outer Box has no height of its own, so it takes the height of its tallest child, here
    // the 32 dp bar. The grey rounded background shows through wherever the bar does not reach.
    Box(
        modifier = modifier.background(color = typography3Color, shape = RoundedCornerShape(16.dp))

    ) {
        // Box puts its children at the top start by default, so the gradient fill grows from the
        // start edge as progress rises.
        Box(modifier = Modifier
            .height(32.dp)
            .width(barWidth)
            .background(brush = coloredGridientBackground, shape = RoundedCornerShape(16.dp)))

        // The message is the last child, so it is drawn on top of both layers and centred on the
        // whole track, not on the filled part.
        Text(text = message, modifier = Modifier.align(
            Alignment.Center), color = screenBackground, fontSize = 14.sp, fontFamily = fontRegular, textAlign = TextAlign.Center)
    }
}

/**
 * Builds the card for one order. Its children stack vertically because ElevatedCard gives its
 * content a column scope, and that scope is also what lets the reorder button use align further
 * down.
 */
@Composable
fun OrderItemListElement(modifier : Modifier = Modifier, order: Order, reOrder : (order : Order) -> Unit, seeDetails : (order : Order) -> Unit){

    // Tapping anywhere on the card and tapping the "see details" text both call seeDetails with
    // the same order.
    ElevatedCard(modifier = modifier, onClick = {
        seeDetails(order)
    }, shape = RoundedCornerShape(20.dp), colors = CardDefaults.elevatedCardColors(containerColor = screenBackground), elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)){

        // The weighted Spacer takes up the free width, which pushes the details link and the icon
        // to the end of the row while the id and delivery type stay at the start.
        Row(modifier = Modifier.fillMaxWidth().background(screenBackground4).padding(10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start){
            Text(text = "#${order.id}", color = typography1Color, fontSize = 14.sp, fontFamily = fontRegular)
            Text(text = stringResource(order.deliveryType.getMessageRes()), modifier = Modifier.padding(horizontal = 8.dp), color = typography2Color, fontSize = 12.sp, fontFamily = fontRegular)
            Spacer(modifier = Modifier.weight(1f))
            Text(text = stringResource(R.string.order_list_screen_see_details), modifier = Modifier.padding(horizontal = 5.dp).clickable { seeDetails(order) }, style = sectionActionStyle)
            Icon(painter = painterResource(id = R.drawable.ic_go), contentDescription = "go", modifier = Modifier.size(24.dp).padding(3.dp).clickable {  }, tint = secondaryColor)
        }

        // order.steps is passed by position as the second argument, after the modifier. The 35 dp
        // side padding keeps the stepper narrower than the card.
        OrderStepperHorizontal(modifier = Modifier
            .fillMaxWidth()
            .background(screenBackground4)
            .padding(start = 35.dp, end = 35.dp, bottom = 10.dp), order.steps)

        // Only DELIVERY selects the delivery message, and every other delivery type gets the
        // pickup text. If deliverDay cannot be turned into a date by toServerDate, an empty string
        // is used for the date argument, while deliverTime is always inserted unchanged.
        DeliveryTime(
            modifier = Modifier
                .fillMaxWidth()
                .background(screenBackground4)
                .padding(10.dp), msg = if(order.deliveryType == OrderDeliveryType.DELIVERY) stringResource(R.string.order_details_screen_delivery_msg, order.deliverDay.toServerDate()?.formatToDayNameAndDate() ?: "", order.deliverTime) else stringResource(
            R.string.order_details_screen_pickup_msg, order.deliverDay.toServerDate()?.formatToDayNameAndDate() ?: "", order.deliverTime))

        // ITEMS shows the item rows, and a null item list becomes an empty list, so the section
        // draws nothing. PRESCRIPTION shows the insurance profile and the attachments. Any other
        // order type leaves this middle part empty.
        when(order.orderType){
            OrderType.ITEMS -> {
                OrderItemsSection(modifier = Modifier.fillMaxWidth(), data = order.item?: ArrayList())
            }
            OrderType.PRESCRIPTION -> {
                PrescriptionOrderElementUi(order = order)
            }
            else -> {}
        }

        // A null total is shown as 0.0, so the total row is always drawn.
        TotalSection(modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 16.dp), total = order.summary.total ?: 0.0)

        // Modifier order matters here. clickable comes first, so the 14 dp outer padding is
        // tappable too. The gradient background is added after that padding and before the 34 dp
        // and 8 dp inner padding, so the pill wraps the label and its inner padding but leaves the
        // outer margin transparent.
        if(order.action.reOrderBtn){
            Text(
                    text = stringResource(R.string.order_list_screen_reorder),
                    modifier = Modifier
                        .clickable { reOrder(order) }
                        .align(Alignment.CenterHorizontally)
                        .padding(14.dp)
                        .wrapContentSize()
                        .background(brush = darkBackground, shape = RoundedCornerShape(26.dp))
                        .padding(start = 34.dp, end = 34.dp, top = 8.dp, bottom = 8.dp),
                    color = white,
                    fontSize = 14.sp,
                    fontFamily = fontBold,
                    textAlign = TextAlign.Center
                )
        }

    }
}
/**
 * The default currency is read from a string resource while composing. That works only because
 * default values of a composable's parameters are evaluated inside composition.
 */
@Composable
fun TotalSection(modifier : Modifier = Modifier, total: Double, currency: String = stringResource(R.string.default_currency)){
    // The weighted Spacer pushes the amount to the end of the row, and the label stays at the
    // start.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Text(text = stringResource(R.string.order_list_screen_total), color = typography1Color, fontSize = 16.sp, fontFamily = fontRegular)
        Spacer(modifier = Modifier.weight(1f))
        // The currency and the amount are two styled spans in one Text, so they stay together as a
        // single line.
        Text(buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = primaryColor,
                    fontSize = 10.sp,
                    fontFamily = fontBold,
                    baselineShift = BaselineShift.Superscript
                )
            ) {
                // The currency comes first, at 10 sp, raised to superscript above the baseline of
                // the amount.
                append(currency)
            }

            withStyle(
                SpanStyle(
                    color = primaryColor,
                    fontSize = 14.sp,
                    fontFamily = fontBold,
                    baselineShift = BaselineShift.None
                )
            ) {
                // The amount is passed through getDigits(1) and printed at 14 sp on the normal
                // baseline.
                append(total.getDigits(1))
            }
        })
    }
}

@Composable
fun DeliveryTime(modifier : Modifier = Modifier, msg : String) {
    // The row is top-aligned, so with a message of several lines the icon stays beside the first
    // line. The 3 dp top padding on the text lines it up with the icon.
    Row(modifier = modifier, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        Icon(painter = painterResource(id = R.drawable.ic_timer), contentDescription = "timer", tint = typography3Color)

        Text(
            text = msg, modifier = Modifier.padding(start = 5.dp, top = 3.dp), color = typography3Color, fontSize = 12.sp, fontFamily = fontRegular
        )
    }
}

@Composable
fun OrderItemsSection(modifier : Modifier = Modifier, data: List<OrderItem> = ArrayList()){
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // only the first two items are listed, the remaining count is shown below
        for (item in data.take(2)){
            // The same modifier given to the Column is passed again to every item and to the
            // counter row, so any padding or size in it applies at each of these levels.
            OrderItemElement(modifier = modifier, item = item)
        }

        // The counter row appears only when some items are hidden. For example, five items show
        // two rows and then "+3".
        if(data.size > 2) {
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // Both divider lines have weight 1f, so they split the free width equally and keep
                // the count label centred.
                DrawStepLine(modifier = Modifier
                    .padding(8.dp)
                    .height(1.dp)
                    .weight(1f), false)
                Text(
                    text = "+${data.size - 2}",
                    color = typography3Color,
                    fontSize = 12.sp,
                    fontFamily = fontBold
                )
                DrawStepLine(modifier = Modifier
                    .padding(8.dp)
                    .height(1.dp)
                    .weight(1f), false)
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OrderItemElement(modifier: Modifier = Modifier, item : OrderItem){
    // Each part is placed by constraints, not nested rows. The image has a fixed size of 80 by 100
    // dp with 10 dp margins at the top and bottom, so every item is at least 120 dp tall.
    ConstraintLayout(
        modifier = modifier
    ) {
        val (image, name, price, offer, quantity) = createRefs()

        // Only the first image is loaded. The model becomes null when the image list is null or
        // empty.
        GlideImage(
                model = item.image?.firstOrNull()?.url, contentDescription = "",
                modifier = Modifier
                    .constrainAs(image) {
                        top.linkTo(parent.top, 10.dp)
                        start.linkTo(parent.start, 10.dp)
                        bottom.linkTo(parent.bottom, 10.dp)
                        width = Dimension.value(80.dp)
                        height = Dimension.value(100.dp)
                    },
                loading = com.bumptech.glide.integration.compose.placeholder(
                        R.drawable.placeholder
                ),
                failure = com.bumptech.glide.integration.compose.placeholder(
                        R.drawable.placeholder
                )
        )

        // The name takes the width between the image and the parent's end. Setting both minLines
        // and maxLines to 2 keeps it at exactly two lines, so the quantity below sits in the same
        // place for short and long names.
        Text(
                text = item.name, modifier = Modifier.constrainAs(name) {
            top.linkTo(parent.top, 10.dp)
            start.linkTo(image.end, 16.dp)
            bottom.linkTo(price.top, 8.dp)
            end.linkTo(parent.end, 8.dp)
            width = Dimension.fillToConstraints
        }, color = typography1Color, style = productTextStyle, textAlign = TextAlign.Start, maxLines = 2, minLines = 2, overflow = TextOverflow.Ellipsis
        )

        // The price is pinned to the bottom-end corner, apart from the name and quantity chain,
        // and the bottom of the name is linked to the top of the price.
        ProductPriceElement(
            modifier = Modifier
                .constrainAs(price) {
                    bottom.linkTo(parent.bottom, 10.dp)
                    end.linkTo(parent.end, 10.dp)
                }, price = item.price, priceBefore = item.oldPrice
        )

        // The quantity starts under the name at the same 16 dp offset from the image, and
        // getDigits(0) is used to format it.
        Text(text = "x ${item.quantity?.getDigits(0)}", modifier = Modifier
            .constrainAs(quantity) {
                start.linkTo(image.end, 16.dp)
                top.linkTo(name.bottom, 8.dp)
            }
            ,color = typography1Color, style = productTextStyle
        )

        // The offer fills the space between the end of the quantity and the end of the name and
        // shares the quantity's vertical centre. It is aligned to the end and cut to one line. A
        // null offer is shown as an empty string.
        Text(text = item.offer?: "", modifier = Modifier.constrainAs(offer) {
            top.linkTo(quantity.top)
            start.linkTo(quantity.end, 8.dp)
            bottom.linkTo(quantity.bottom)
            end.linkTo(name.end)
            width = Dimension.fillToConstraints
        }, color = errorColor, fontSize = 12.sp, fontFamily = fontRegular, textAlign = TextAlign.End, maxLines = 1, overflow = TextOverflow.Ellipsis
        )

    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PrescriptionOrderElementUi(modifier : Modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp, bottom = 10.dp), order : Order) {
    // A caller that passes its own modifier replaces the whole default, including its width and
    // padding. The sections come in a fixed order: insurance profile, prescription attachments,
    // then approval attachments.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // This row is drawn only when the order has an insurance profile. The weighted name fills
        // the rest of the row and is cut with an ellipsis on one line.
        order.insuranceProfile?.let {
            Row(modifier = Modifier.padding(top = 16.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Icon(painter = painterResource(id = R.drawable.ic_insurance_profile), contentDescription = "", tint = typography3Color)

                Text(
                    text = it.name,
                    color = typography2Color,
                    fontSize = 14.sp,
                    fontFamily = fontBold,
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .weight(1f),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // A null list and an empty list both skip the heading and the image row. Inside the check,
        // the list is smart-cast to non-null for items.
        order.prescription.let {
            if(!it.isNullOrEmpty()) {
                Text(
                    text = stringResource(R.string.prescrption_screen_Attachments_prescrption),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    color = typography2Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )

                LazyRow(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth()
                ) {
                    // Each attachment value is handed to Glide directly as the model, shown as a
                    // 60 dp square with a 5 dp gap, and a placeholder is used while it loads or if
                    // it fails.
                    items(it) { attachment ->
                        GlideImage(
                            model = attachment, contentDescription = "",
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .size(60.dp),
                            loading = placeholder(R.drawable.placeholder),
                            failure = placeholder(R.drawable.placeholder)
                        )
                    }
                }
            }
        }

        // This works like the prescription block, but the approval heading has no top padding, so
        // it sits right under the prescription images when both are present.
        order.approval.let {
            if(!it.isNullOrEmpty()) {
                Text(
                    text = stringResource(R.string.prescrption_screen_Attachments_approval),
                    modifier = Modifier.fillMaxWidth(),
                    color = typography2Color,
                    fontSize = 12.sp,
                    fontFamily = fontRegular,
                    textAlign = TextAlign.Start
                )

                LazyRow(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth()
                ) {
                    items(it) { attachment ->
                        GlideImage(
                            model = attachment, contentDescription = "",
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .size(60.dp),
                            loading = placeholder(R.drawable.placeholder),
                            failure = placeholder(R.drawable.placeholder)
                        )
                    }
                }
            }
        }
    }
}
