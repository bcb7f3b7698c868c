/*
 * Screen-routing helpers. moveToMain reads the "type" and "action_id" extras from the launching
 * intent (a notification or deep link), maps the type to a NotificationType and calls the matching
 * screen's opener with the numeric id. Unknown or missing types fall back to MainActivity. The
 * other helpers start single activities, optionally with extras or task-clearing flags.
 */
package com.galtevik.ezaby.core.utils.extention

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.galtevik.ezaby.app.domain.data.NotificationType
import com.galtevik.ezaby.app.domain.data.getNotificationType
import com.galtevik.ezaby.feature.app.branch.pick_point.activity.PickPointActivity
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity
import com.galtevik.ezaby.feature.main.MainActivity
import com.galtevik.ezaby.feature.main.home.domain.model.Slider
import com.galtevik.ezaby.feature.main.home.domain.model.SliderType
import com.galtevik.ezaby.feature.product.activity.ProductActivity
import com.galtevik.ezaby.feature.product.activity.SearchActivity
import com.galtevik.ezaby.feature.user.activity.AuthActivity
import com.galtevik.ezaby.feature.user.activity.UserActivity
import timber.log.Timber

fun Activity.moveToMain(clear: Boolean = false) {
    // "action_id" carries the numeric id of the target item, where the type needs one.
    val action = this.intent.getStringExtra("action_id")
    val type = this.intent.getStringExtra("type")
    // A missing or blank type is treated as an ordinary launch.
    if (type.isNullOrBlank()) {
        Timber.v("app start normal")
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK replaces the current task, so Back cannot return to the
        // launching screen.
        if (clear) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    } else {
        Timber.v("notification or deeplink is clicked")
        // The clear flag is applied only in the normal and fallback branches; the notification
        // openers ignore it.
        when (getNotificationType(type)) {
            NotificationType.PRODUCT -> {
                // A missing or non-numeric action gives id 0.
                val productId = action?.toIntOrNull() ?: 0
                ProductActivity.openProductByIdNotification(this, productId)
            }

            NotificationType.OFFER -> {
                MainActivity.navigateToOffer(this, true)
            }

            NotificationType.CATEGORY -> {
                val categoryId = action?.toIntOrNull() ?: 0
                // Only the id is filled in; name and the other fields are empty or null.
                ProductActivity.openProductListNotification(this, Category(categoryId, "", null, null))
            }

            NotificationType.SLIDER -> {
                val sliderId = action?.toIntOrNull() ?: 0
                ProductActivity.openProductListNotification(this, Slider(sliderId, "", SliderType.PRODUCT))
            }

            NotificationType.BRAND -> {
                val brandId = action?.toIntOrNull() ?: 0
                ProductActivity.openProductListNotification(this, Brand(brandId, "", ""))
            }

            NotificationType.FAVORITE -> {
                MainActivity.navigateToFavourite(this, true)
            }

            NotificationType.INSURANCE -> {
                UserActivity.openInsuranceProfilesNotification(this)
            }

            NotificationType.PRESCRIPTION -> {
                CheckOutActivity.openPrescriptionNotification(this)
            }

            NotificationType.ORDER -> {
                val orderId = action?.toIntOrNull() ?: 0
                UserActivity.openOrderByIdNotification(this, orderId)
            }

            else -> {
                Timber.v("kfnasdjkfnjkasdfjkbasdjkfbasd")
                val intent = Intent(this, MainActivity::class.java)
                if (clear) intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }
    }

}

fun Context.moveToPickPoint(clear: Boolean = false, data: Bundle? = null) {
    val intent = Intent(this, PickPointActivity::class.java)
    if (data != null) {
        // The bundle's entries are copied into the intent's extras for PickPointActivity to read.
        intent.putExtras(data)
    }
    if (clear) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
}

fun Context.moveToSearch() {
    val intent = Intent(this, SearchActivity::class.java)
    startActivity(intent)
}

fun Context.moveToAuth() {
    val intent = Intent(this, AuthActivity::class.java)
    startActivity(intent)
}

fun Context.moveToCart() {
    CheckOutActivity.openCart(this)
}

fun Context.enableGps() {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    // NEW_TASK is required when this Context is not an Activity, for example an application
    // context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

fun Context.openGoogleMaps(lat: Double, lng: Double) {
    // The geo URI centres on 0,0 and searches for the coordinate pair, which drops a pin at
    // lat,lng.
    val gmmIntentUri = Uri.parse("geo:0,0?q=$lat,$lng")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    // Limits the intent to the Google Maps app; startActivity throws ActivityNotFoundException if
    // that app is not installed.
    mapIntent.setPackage("com.google.android.apps.maps")
    startActivity(mapIntent)
}
