/*
 * Renders one InsuranceProfile in three variants. Each variant shows the profile name beside an
 * icon, the provider, a horizontal strip of national-ID images, a strip of insurance-card images,
 * and a default label when the profile is the default. InsuranceProfileElement wraps these details
 * in an elevated card with an edit link and an order button. CheckoutInsuranceProfileElement lays
 * them out in a plain column under a heading with an optional change link.
 * CheckoutInsuranceProfileElementBody shows only the details and has no actions. None of them
 * keeps Compose state, so every recomposition reads the profile argument directly, and each
 * callback hands that same profile back to the caller.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.fontBold
import com.galtevik.ezaby.core.compose.theme.fontMedium
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.screenBackground
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography1Color
import com.galtevik.ezaby.core.compose.theme.typography2Color
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.FillDarkBtn
import com.galtevik.ezaby.core.compose.ui.InitImageAsync
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile

/**
 * Card for a profile list. Both `edit` and `startOrder` receive the whole profile rather than an
 * id, so the caller decides what happens next and this composable never changes the profile
 * itself.
 */
@Composable
fun InsuranceProfileElement(
    modifier: Modifier,
    profile: InsuranceProfile,
    edit: (InsuranceProfile) -> Unit,
    startOrder: (InsuranceProfile) -> Unit
) {

    val context = LocalView.current.context

    // Container color comes from the theme's screenBackground and elevation is fixed at 5dp.
    // Spacing between sections comes only from each child's own padding, since ElevatedCard stacks
    // its content vertically.
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.elevatedCardColors(
            screenBackground
        ),
        elevation = CardDefaults.elevatedCardElevation(
            5.dp
        )
    ) {

        // Paddings in this file are given as start, top, end, bottom. Bottom padding is 0 here so
        // that the top padding of the next label alone sets the gap between sections.
        Row(
            modifier = Modifier
                .fillMaxWidth() // Occupy full width of the Card
                .padding(10.dp, 16.dp, 10.dp, 0.dp), // Padding inside the Card
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(
                    R.drawable.ic_insurance_profile
                ),
                contentDescription = "",
                tint = typography3Color
            )
            // Limited to one ellipsized line so that a long name cannot wrap and push the header
            // taller than the icon row.
            Text(
                text = profile.name,
                modifier = Modifier
                    .padding(5.dp, 0.dp),
                color = typography2Color,
                fontSize = 14.sp,
                fontFamily = fontBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The weighted Spacer takes all leftover width, which pushes the edit link against the
            // end edge whatever the length of the name.
            Spacer(modifier = Modifier.weight(1f))
            // The text itself is the click target, so the tappable area is only as large as the
            // rendered label plus no extra padding.
            Text(
                text = stringResource(
                    R.string.address_list_screen_edit
                ),
                modifier = Modifier.clickable(onClick = { edit(profile) }),
                color = secondaryColor,
                fontSize = 14.sp,
                fontFamily = fontBold
            )
        }
        // Section labels use 12sp typography2Color and the values below them use 16sp
        // typography1Color. The 15dp top gap here is 1dp smaller than the 16dp used for the later
        // section labels.
        Text(
            text = stringResource(
                R.string.insurance_screen_insurance_company
            ),
            modifier = Modifier
                .padding(10.dp, 15.dp, 10.dp, 0.dp),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )
        Text(
            text = profile.provider,
            modifier = Modifier
                .padding(10.dp, 5.dp, 10.dp, 0.dp),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular
        )
        Text(
            text = stringResource(
                R.string.insurance_screen_national_id
            ),
            modifier = Modifier
                .padding(10.dp, 16.dp, 10.dp, 0.dp),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )
        // A lazy horizontal row lets any number of images scroll sideways instead of overflowing
        // the card width.
        LazyRow(
            modifier = Modifier
                .padding(10.dp, 0.dp)
                .fillMaxWidth()
        ) {
            // A null image list is treated as empty, so `items` emits nothing and the strip shows
            // no image slots.
            val nationalImages = profile.nationalImages ?: ArrayList()
            items(
                nationalImages,
                itemContent = {
                    Box(
                        modifier = Modifier.size(width = 40.dp, height = 120.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Each slot is a fixed 40 by 120 dp box. When the list has more than one
                        // image, each image is narrowed to 30dp and centered, which leaves 5dp on
                        // each side as spacing between neighbours. A single image fills the full
                        // 40dp. A null image field is passed on as an empty string rather than
                        // skipped, so the slot still takes up its box.
                        InitImageAsync(
                            img = it.image ?: "",
                            modifier = Modifier
                                .width(
                                    if (nationalImages.size > 1) 30.dp else 40.dp
                                )
                        )
                    }
                }
            )
        }
        Text(
            text = stringResource(
                R.string.insurance_screen_insurance_card
            ),
            modifier = Modifier
                .padding(10.dp, 16.dp, 10.dp, 0.dp),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )
        // Horizontal padding only, with no top padding, so the card images sit right under their
        // label just as the national-ID strip does.
        Row(
            modifier = Modifier
                .padding(10.dp, 0.dp)
                .fillMaxWidth(), // Occupy the full width of the parent Card
        ) {
            // Weight 1f makes the image strip take whatever width remains after the unweighted
            // default label is measured, so the label always keeps its own width at the end.
            LazyRow(
                modifier = Modifier.weight(1f)
            ) {
                val insuranceCardImages = profile.insuranceCardImages ?: ArrayList()
                items(
                    insuranceCardImages,
                    itemContent = {
                        Box(
                            modifier = Modifier.size(width = 40.dp, height = 120.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            InitImageAsync(
                                img = it.image ?: "",
                                modifier = Modifier
                                    .width(
                                        if (insuranceCardImages.size > 1) 30.dp else 40.dp
                                    )
                            )
                        }
                    }
                )
            }
            // Aligned to the bottom of the row, so the label lines up with the bottom edge of the
            // 120dp image boxes rather than their centre. With no card images it sits at the start
            // of an otherwise empty row.
            if (profile.isDefault) {
                Text(
                    text = stringResource(
                        R.string.is_default
                    ),
                    modifier = Modifier.align(Alignment.Bottom),
                    color = typography3Color,
                    fontSize = 14.sp,
                    fontFamily = fontMedium
                )
            }
        }
        // The 16dp bottom padding on the button is the card's only bottom inset. Tapping it passes
        // the displayed profile to `startOrder`.
        FillDarkBtn(
            modifier = Modifier
                .padding(10.dp, 24.dp, 10.dp, 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.insurance_screen_submet_btn),
            onClick = { startOrder(profile) }
        )
    }
}

/**
 * Checkout variant without the card or the order button. When `edit` is left as null, the change
 * link is simply not composed, which gives a read-only summary with a heading.
 */
@Composable
fun CheckoutInsuranceProfileElement(
    modifier: Modifier,
    profile: InsuranceProfile,
    edit: ((InsuranceProfile) -> Unit)? = null
) {
    Column(
        modifier = modifier
    ) {
        // The heading row has only 10dp of top padding because it is the first thing in the
        // column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp, 10.dp, 10.dp, 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f on the heading gives it all width except what the change link needs, and
            // it ellipsizes when the space is too small.
            Text(
                text = stringResource(R.string.prescrption_screen_insurance_profile),
                modifier = Modifier.weight(1f),
                color = typography1Color,
                fontSize = 16.sp,
                fontFamily = fontMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // `edit` is a read-only parameter, so this null check smart-casts it and lets the
            // click lambda call it directly without a safe call.
            if (edit != null)
                Text(
                    text = stringResource(R.string.prescrption_screen_change_btn),
                    modifier = Modifier.clickable(onClick = { edit(profile) }),
                    color = secondaryColor,
                    fontSize = 14.sp,
                    fontFamily = fontBold
                )
        }
        // Same name row as the card version but without an action at its end. The trailing Spacer
        // only fills the remaining width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp, 16.dp, 10.dp, 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_insurance_profile),
                contentDescription = "",
                tint = typography3Color
            )
            Text(
                text = profile.name,
                modifier = Modifier
                    .padding(5.dp, 0.dp),
                color = typography2Color,
                fontSize = 14.sp,
                fontFamily = fontBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Text(
            text = stringResource(R.string.insurance_screen_insurance_company),
            modifier = Modifier
                .padding(10.dp, 15.dp, 10.dp, 0.dp),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )
        Text(
            text = profile.provider,
            modifier = Modifier
                .padding(10.dp, 5.dp, 10.dp, 0.dp),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular
        )
        Text(
            text = stringResource(R.string.insurance_screen_national_id),
            modifier = Modifier
                .padding(10.dp, 16.dp, 10.dp, 0.dp),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )
        // Same image-strip rules as the card: a null list shows no slots, and the 30dp or 40dp
        // width depends on whether the list has more than one entry.
        LazyRow(
            modifier = Modifier
                .padding(10.dp, 0.dp)
                .fillMaxWidth()
        ) {
            val nationalImage = profile.nationalImages ?: ArrayList()
            items(
                nationalImage,
                itemContent = {
                    Box(
                        modifier = Modifier.size(width = 40.dp, height = 120.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // With `nationalImage.size` equal to 1, the image is 40dp wide; with 3 it
                        // is 30dp, and each of the three 40dp slots keeps a 5dp margin around it.
                        InitImageAsync(
                            img = it.image ?: "",
                            modifier = Modifier
                                .width(
                                    if (nationalImage.size > 1) 30.dp else 40.dp
                                )
                        )
                    }
                }
            )
        }
        Text(
            text = stringResource(R.string.insurance_screen_insurance_card),
            modifier = Modifier
                .padding(10.dp, 16.dp, 10.dp, 0.dp),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )
        // This row carries a 16dp bottom padding, which gives the column its closing inset because
        // no button follows in this variant.
        Row(
            modifier = Modifier
                .padding(10.dp, 0.dp, 10.dp, 16.dp)
                .fillMaxWidth()
        )
        {
            // As in the card, the weighted strip yields room to the default label, which is
            // measured first.
            LazyRow(modifier = Modifier.weight(1f)) {
                val insuranceCardImages = profile.insuranceCardImages ?: ArrayList()
                items(
                    insuranceCardImages,
                    itemContent = {
                        Box(
                            modifier = Modifier.size(width = 40.dp, height = 120.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            InitImageAsync(
                                img = it.image ?: "",
                                modifier = Modifier
                                    .width(
                                        if (insuranceCardImages.size > 1) 30.dp else 40.dp
                                    )
                            )
                        }
                    }
                )
            }
            // Shown only for the default profile and pinned to the row's bottom edge, matching the
            // card layout.
            if (profile.isDefault) {
                Text(
                    text = stringResource(R.string.is_default),
                    modifier = Modifier.align(Alignment.Bottom),
                    color = typography3Color,
                    fontSize = 14.sp,
                    fontFamily = fontMedium
                )
            }
        }
    }
}

/**
 * Detail-only layout with no heading, links or callbacks. It uses the same sections, paddings and
 * image sizing as CheckoutInsuranceProfileElement below its heading, so a change to one of them
 * needs the same change in the other to keep the two views consistent.
 */
@Composable
fun CheckoutInsuranceProfileElementBody(
    modifier: Modifier,
    profile: InsuranceProfile
) {
    Column(
        modifier = modifier
    ) {
        // This first row uses 16dp of top padding because no heading sits above it here.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp, 16.dp, 10.dp, 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_insurance_profile),
                contentDescription = "",
                tint = typography3Color
            )
            Text(
                text = profile.name,
                modifier = Modifier
                    .padding(5.dp, 0.dp),
                color = typography2Color,
                fontSize = 14.sp,
                fontFamily = fontBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Text(
            text = stringResource(R.string.insurance_screen_insurance_company),
            modifier = Modifier
                .padding(10.dp, 15.dp, 10.dp, 0.dp),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )
        Text(
            text = profile.provider,
            modifier = Modifier
                .padding(10.dp, 5.dp, 10.dp, 0.dp),
            color = typography1Color,
            fontSize = 16.sp,
            fontFamily = fontRegular
        )
        Text(
            text = stringResource(R.string.insurance_screen_national_id),
            modifier = Modifier
                .padding(10.dp, 16.dp, 10.dp, 0.dp),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )
        LazyRow(
            modifier = Modifier
                .padding(10.dp, 0.dp)
                .fillMaxWidth()
        ) {
            // A null national-image list becomes empty, so no slots are shown and the strip has no
            // items.
            val nationalImages = profile.nationalImages ?: ArrayList()
            items(
                nationalImages,
                itemContent = {
                    Box(
                        modifier = Modifier.size(width = 40.dp, height = 120.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The width is again chosen from the list size: 30dp for two or more
                        // images and 40dp for exactly one, always inside a 40 by 120 dp box.
                        InitImageAsync(
                            img = it.image ?: "",
                            modifier = Modifier
                                .width(
                                    if (nationalImages.size > 1) 30.dp else 40.dp
                                )
                        )
                    }
                }
            )
        }
        Text(
            text = stringResource(R.string.insurance_screen_insurance_card),
            modifier = Modifier
                .padding(10.dp, 16.dp, 10.dp, 0.dp),
            color = typography2Color,
            fontSize = 12.sp,
            fontFamily = fontRegular
        )
        // The 16dp bottom padding closes the column, since nothing is composed after this row.
        Row(
            modifier = Modifier
                .padding(10.dp, 0.dp, 10.dp, 16.dp)
                .fillMaxWidth()
        )
        {
            LazyRow(modifier = Modifier.weight(1f)) {
                // A null card-image list is treated the same way as the national images above and
                // shows no slots.
                val insuranceCardImages = profile.insuranceCardImages ?: ArrayList()
                items(
                    insuranceCardImages,
                    itemContent = {
                        Box(
                            modifier = Modifier.size(width = 40.dp, height = 120.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            InitImageAsync(
                                img = it.image ?: "",
                                modifier = Modifier
                                    .width(
                                        if (insuranceCardImages.size > 1) 30.dp else 40.dp
                                    )
                            )
                        }
                    }
                )
            }

            // The default label is bottom-aligned next to the card-image strip, the same as in the
            // other two variants.
            if (profile.isDefault) {
                Text(
                    text = stringResource(R.string.is_default),
                    modifier = Modifier.align(Alignment.Bottom),
                    color = typography3Color,
                    fontSize = 14.sp,
                    fontFamily = fontMedium
                )
            }
        }

    }
}
