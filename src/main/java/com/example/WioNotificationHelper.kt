/*
 * Posts a reminder as a heads-up notification: it registers a high-importance channel, then builds
 * and posts the notification under the caller's id.
 */
package com.example

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

object WioNotificationHelper {
    private const val CHANNEL_ID = "wio_reminders"

    fun showHeadsUpNotification(context: Context, title: String, message: String, id: Int, reminderText: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // High importance is what lets the notification show as heads-up.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Pesan & Pengingat Puskesmas", NotificationManager.IMPORTANCE_HIGH)
        )
        // Collapsed, it shows message; expanded, BigTextStyle shows reminderText instead. The
        // notification clears itself when tapped.
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(Notification.BigTextStyle().bigText(reminderText))
            .setAutoCancel(true)
            .build()
        // Posting again with an id already in use replaces that notification rather than adding
        // another.
        manager.notify(id, notification)
    }
}
