/*
 * Creates the app's notification channel and posts high-priority notifications with either
 * expanded text or a large picture. createNotificationChannel builds the channel from string
 * resources, and createChannel registers it. On Android O and later, notifications posted to an
 * unregistered channel are not shown, so these two run before any notify call. Both notify methods
 * use the same channel id resource and the same group key. Each wraps the given intent in a
 * PendingIntent keyed by requestId and posts under that same id, only when POST_NOTIFICATIONS is
 * granted.
 */
package com.galtevik.ezaby.core.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.galtevik.ezaby.R

object NotificationUtil {
    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Registers the channel only when none with its id exists yet, so repeated calls leave the
     * first registration and its user-changed settings in place; below O nothing happens.
     */
    fun createChannel(context: Context, notificationChannel: NotificationChannel?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && getNotificationManager(context).getNotificationChannel(notificationChannel?.id) == null
        ) {
            getNotificationManager(context).createNotificationChannel(notificationChannel!!)
        }
    }
    /**
     * Returns null below O, where channels do not exist. The id comes from R.string.channel_id,
     * the same resource both notify methods pass to the builder, so their notifications land on
     * this channel.
     */
    fun createNotificationChannel(context: Context): NotificationChannel? {
        var channel: NotificationChannel? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = context.getString(R.string.channel_name)
            val description = context.getString(R.string.channel_description)
            val id = context.getString(R.string.channel_id)
            channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = description
            channel.enableLights(true)
            channel.enableVibration(true)
        }

        return channel
    }

    /**
     * Both notify methods set this group key, so the system can bundle their notifications
     * together.
     */
    val NOTIFICATION_GROUP_KEY =
        "grouP_key"

    /**
     * Posts a notification whose message appears only in the expanded BigTextStyle body. Callers
     * that leave requestId at 0 share one PendingIntent and one notification id, so each such call
     * replaces the previous one.
     */
    fun notifyWithText(
        context: Context,
        title: String,
        message: String,
        intent: Intent,
        icon: Int = R.drawable.app_notification,
        requestId : Int = 0
    ) {
        // NEW_TASK lets the activity start from a non-activity context such as a service.
        // CLEAR_TOP brings an existing instance forward and closes the activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // API 31 and later require an explicit mutability flag. requestId is each message's own,
        // so FLAG_UPDATE_CURRENT never hands this intent's extras to an earlier notification.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                requestId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                requestId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.channel_id)
        ).setSmallIcon(icon)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.notification_icon_tint
                )
            )

        // Sound and priority set here take effect before Android O; from O on, the channel's
        // importance and settings decide instead.
        builder.setContentTitle(title).setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(message)
                    .setBigContentTitle(title)
            )
            .setContentIntent(pendingIntent)
            .setGroup(NOTIFICATION_GROUP_KEY)

        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // Without the grant, the method returns silently after building the notification, and
        // nothing is posted.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The notification's id is the message's requestId, so each message keeps its own notification.
        notificationManagerCompat.notify(requestId, builder.build())

    }

    /**
     * Same flow as notifyWithText, but the expanded view shows the bitmap, and the message is used
     * only as the picture style's summary text.
     */
    fun notifyWithImage(
        context: Context,
        title: String,
        message: String,
        image: Bitmap,
        intent: Intent,
        icon: Int = R.drawable.app_notification,
        requestId : Int = 0
    ) {
        // Same flags as in notifyWithText, for the same reason.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // API 31 and later require an explicit mutability flag. requestId is each message's own,
        // so pending intents of earlier messages keep their extras.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                requestId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                requestId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.channel_id)
        ).setSmallIcon(icon)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.notification_icon_tint
                )
            )

        // Apart from the style, this chain matches notifyWithText, so both kinds of notification
        // look and sound alike.
        builder.setContentTitle(title).setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(image)
                    .setBigContentTitle(title).setSummaryText(message)
            )
            .setContentIntent(pendingIntent)
            .setGroup(NOTIFICATION_GROUP_KEY)

        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // Without the grant, nothing is posted and the caller gets no signal.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The notification's id is the message's requestId, so each message keeps its own notification.
        notificationManagerCompat.notify(requestId, builder.build())
    }
}
