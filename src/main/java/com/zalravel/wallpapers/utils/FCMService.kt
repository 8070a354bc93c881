/*
 * Turns each incoming Firebase Cloud Messaging message into one system notification that opens
 * StartupActivity. The data map becomes a WallpaperItem whose id is saved to shared preferences.
 * Title and body come from the message's notification part, and an optional image URL is fetched
 * with Glide and shown as both large icon and big picture. Channel id and notification id are both
 * 192, so each new message replaces the previous notification.
 */
package com.zalravel.wallpapers.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zalravel.wallpapers.R
import com.zalravel.wallpapers.layout.StartupActivity
import com.zalravel.wallpapers.models.WallpaperItem

class FCMService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i("FCM", "Message received!")
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing StartupActivity, and the
        // builder adds its declared parent chain so Back follows that hierarchy.
        val intent = Intent(this, StartupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntentWithParentStack(intent)
        val resultPendingIntent: PendingIntent? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
        var sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The string-to-string data map is re-encoded as a JSON object so WallpaperItem's JSON
        // converter can build the item from it.
        val item = WallpaperItem.convertJsonToWallpaper(Gson().toJson(remoteMessage.data))
        val sharedPreferences = getSharedPreferences("PREFERENCE_ZALRAVEL", Context.MODE_PRIVATE)

        // Only the latest id survives, because each message overwrites notificationWallId in
        // PREFERENCE_ZALRAVEL.
        sharedPreferences.edit().putInt("notificationWallId", item.id).apply()

        val notification = NotificationCompat.Builder(this, "192")
        notification.setSmallIcon(R.drawable.ic_launcher_foreground)
        val msg = remoteMessage.notification
        notification.setContentTitle(msg?.title)
        notification.setContentText(msg?.body)
        notification.setAutoCancel(true)
        notification.setSound(sound)
        notification.setDefaults(Notification.DEFAULT_ALL)
        notification.setPriority(NotificationCompat.PRIORITY_MAX)
        notification.setContentIntent(resultPendingIntent)

        var url = msg?.imageUrl?.toString()
        // Without a notification part or an image URL, the notification stays text only.
        if (msg != null && url != null) {
            val uri: Uri? = Uri.parse(url)
            uri?.let {
                // blocking load of the notification image; this callback runs off the main thread
                val futureTarget =
                    Glide.with(this).asBitmap().load(it).submit()
                // get() blocks until the bitmap is ready and throws if loading fails; the
                // notification is then posted without the picture.
                val bitmap = try { futureTarget.get() } catch (e: Exception) { return@let }
                notification.setLargeIcon(bitmap)
                val styleBuilder = NotificationCompat.BigPictureStyle()
                styleBuilder.bigPicture(bitmap)
                notification.setStyle(styleBuilder)
            }
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8.0 (API 26); re-creating the existing 192 channel on
        // each message leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("192", "Channel", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(192, notification.build())
    }

    /**
     * New registration tokens are ignored, so nothing is sent or stored when the token changes.
     */
    override fun onNewToken(token: String) {
    }
}
