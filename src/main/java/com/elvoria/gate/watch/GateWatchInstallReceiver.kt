/*
 * Handles PackageInstaller results sent under the INSTALL_RESULT action. A pending user action
 * starts the system confirmation screen. Success deletes the APK named by "apk_path" and cancels
 * the notification with id 1204. Any other status also deletes the APK, saves a diagnostic message
 * in preferences and opens GateWatchUpdateActivity showing it.
 */
package com.elvoria.gate.watch

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import java.io.File

class GateWatchInstallReceiver : BroadcastReceiver() {
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.elvoria.gate.watch.INSTALL_RESULT") return
        // A missing status defaults to STATUS_FAILURE, so a malformed broadcast ends in the error
        // branch.
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        when (status) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                // From API 33 the typed getParcelableExtra overload is used; older releases use
                // the deprecated untyped call with a cast.
                val confirm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                } else {
                    intent.getParcelableExtra(Intent.EXTRA_INTENT) as? Intent
                }
                // NEW_TASK is required because the activity is started from a receiver context
                // rather than an activity.
                confirm?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                confirm?.let { context.startActivity(it) }
            }
            PackageInstaller.STATUS_SUCCESS -> {
                intent.getStringExtra("apk_path")?.let { runCatching { File(it).delete() } }
                context.getSystemService(NotificationManager::class.java).cancel(1204)
            }
            else -> {
                // The APK is removed on failure as well, and runCatching ignores deletion errors.
                intent.getStringExtra("apk_path")?.let { runCatching { File(it).delete() } }
                // When the installer gives no message, the numeric status is used, e.g.
                // STATUS_FAILURE yields "Ошибка установки: 1".
                val diagnostic = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                    ?: "Ошибка установки: $status"
                // The diagnostic is persisted under last_install_error and also passed to the
                // activity as the "install_error" extra.
                context.getSharedPreferences("gate_watch_update_v1", Context.MODE_PRIVATE)
                    .edit().putString("last_install_error", diagnostic).apply()
                val activity = Intent(context, GateWatchUpdateActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("install_error", diagnostic)
                context.startActivity(activity)
            }
        }
    }
}
