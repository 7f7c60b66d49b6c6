/*
 * Registers two notification channels on construction and builds notifications for them. One is an
 * ongoing low-importance notification for a foreground service that can show a countdown to
 * auto-close; the other is for one-off events. The constructor must run before either method is
 * used so the channels exist.
 */
package com.elvoria.gate.watch

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat

internal class GateNotifications(private val context: Context) {
    private val manager = context.getSystemService(NotificationManager::class.java)

    init {
        manager.createNotificationChannel(
            NotificationChannel("gate_control", "Состояние ворот", NotificationManager.IMPORTANCE_LOW)
        )
        manager.createNotificationChannel(
            NotificationChannel("gate_events", "События ворот", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    /**
     * Builds the notification but does not post it; the caller does that.
     */
    fun foreground(title: String, snapshot: WatchSnapshot? = null): Notification {
        val builder = NotificationCompat.Builder(context, "gate_control")
            .setSmallIcon(R.drawable.ic_gate)
            .setContentTitle(title)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)

        // With a positive countdown a chronometer counts down to now plus autoCloseSeconds, for
        // example 30 s ahead; otherwise the state text is shown.
        if (snapshot != null && snapshot.autoCloseSeconds > 0) {
            builder
                .setContentText("Автозакрытие через ${formatSeconds(snapshot.autoCloseSeconds)}")
                .setWhen(System.currentTimeMillis() + snapshot.autoCloseSeconds * 1_000L)
                .setUsesChronometer(true)
                .setChronometerCountDown(true)
        } else if (snapshot != null) {
            builder.setContentText(stateRu(snapshot.state))
        }

        return builder.build()
    }

    fun event(title: String, body: String = "") {
        val builder = NotificationCompat.Builder(context, "gate_events")
            .setSmallIcon(R.drawable.ic_gate)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        if (body.isNotBlank()) {
            builder.setContentText(body)
        }

        // The ID is the current time masked to a non-negative Int, so each event usually gets its
        // own notification instead of replacing the last.
        manager.notify((System.currentTimeMillis() and 0x7fffffff).toInt(), builder.build())
    }
}
