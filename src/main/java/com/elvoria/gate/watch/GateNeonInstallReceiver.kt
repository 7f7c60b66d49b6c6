/*
 * Handles the installer's result broadcast for an app update. It reads the APK path and version
 * from the extras, makes sure the notification channel exists, then branches on the status.
 * Pending user action posts a notification that opens the system confirmation screen. Success
 * deletes the APK and clears all three attempt keys. Any other status deletes the APK, clears only
 * pending_version_code and shows the installer's message. All outcomes share one notification ID,
 * so each replaces the previous update notification.
 */
package com.elvoria.gate.watch

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import androidx.core.app.NotificationCompat
import java.io.File

class GateNeonInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action != "com.elvoria.gate.watch.GATE_NEON_INSTALL_RESULT") return
        val appContext = context.applicationContext
        val prefs = appContext.getSharedPreferences("gate_neon_update_v1", Context.MODE_PRIVATE)
        val apkPath = intent.getStringExtra("apk_path")
        // Holds -1 when absent, which picks the fallback request code below.
        val versionCode = intent.getLongExtra("version_code", -1L)
        val versionName = intent.getStringExtra("version_name").orEmpty()
        // A missing status counts as failure and falls to the else branch.
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        val notifications = appContext.getSystemService(NotificationManager::class.java)
        // Creating a channel whose ID already exists adds no second channel, so this runs on every
        // broadcast.
        notifications.createNotificationChannel(
            NotificationChannel("gate_neon_updates", "Обновления Gate Neon", NotificationManager.IMPORTANCE_DEFAULT),
        )

        when (status) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // API 33 added the typed getter; older versions use the deprecated one with a
                // cast.
                val confirmation: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<android.os.Parcelable>(Intent.EXTRA_INTENT) as? Intent
                }
                // Without a confirmation intent, the pending marker is cleared and nothing is
                // shown.
                if (confirmation == null) {
                    prefs.edit().remove("pending_version_code").apply()
                    return
                }
                // Starting an activity from a receiver context needs a new task.
                confirmation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val pendingFlags =
                    PendingIntent.FLAG_UPDATE_CURRENT or
                        // From Android 12 a PendingIntent must declare mutability explicitly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                // The request code is the version code when positive, else 1212; for example,
                // version 42 gives code 42, and FLAG_UPDATE_CURRENT refreshes the extras of an
                // existing intent with that code.
                val contentIntent = PendingIntent.getActivity(
                    appContext,
                    if (versionCode > 0L) versionCode.toInt() else 1212,
                    confirmation,
                    pendingFlags,
                )
                notifications.notify(
                    GATE_NEON_UPDATE_NOTIFICATION_ID,
                    NotificationCompat.Builder(appContext, "gate_neon_updates")
                        .setSmallIcon(R.drawable.ic_gate)
                        .setContentTitle("Обновление Gate Neon $versionName")
                        .setContentText("Нажмите один раз, чтобы подтвердить установку")
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .build(),
                )
            }

            PackageInstaller.STATUS_SUCCESS -> {
                // Any delete error is swallowed, so it cannot stop the cleanup and notification.
                apkPath?.let { runCatching { File(it).delete() } }
                // Success clears the pending marker and the last-attempt keys, unlike the failure
                // path.
                prefs.edit()
                    .remove("pending_version_code")
                    .remove("last_attempt_version_code")
                    .remove("last_attempt_at_ms")
                    .apply()
                notifications.notify(
                    GATE_NEON_UPDATE_NOTIFICATION_ID,
                    NotificationCompat.Builder(appContext, "gate_neon_updates")
                        .setSmallIcon(R.drawable.ic_gate)
                        .setContentTitle("Gate Neon обновлён")
                        .setContentText(if (versionName.isBlank()) "Новая версия установлена" else "Версия $versionName установлена автоматически")
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .build(),
                )
            }

            else -> {
                apkPath?.let { runCatching { File(it).delete() } }
                // Failure keeps the last-attempt keys and clears only the pending marker.
                prefs.edit().remove("pending_version_code").apply()
                val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE).orEmpty()
                notifications.notify(
                    GATE_NEON_UPDATE_NOTIFICATION_ID,
                    NotificationCompat.Builder(appContext, "gate_neon_updates")
                        .setSmallIcon(R.drawable.ic_gate)
                        .setContentTitle("Gate Neon не обновился")
                        .setContentText(message.ifBlank { "Ошибка установки" }.take(120))
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .build(),
                )
            }
        }
    }
}
