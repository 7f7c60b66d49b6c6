/*
 * Sends PackageInstaller result broadcasts to GateWatchInstallReceiver and checks how it reacts. A
 * failure deletes the archive named by apk_path, saves the installer message and opens
 * GateWatchUpdateActivity showing it. A success deletes the archive and cancels notification 1204.
 * Pending user action starts the installer's confirm intent in a new task. A broadcast with a
 * different action starts nothing.
 */
package com.elvoria.gate.watch

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GateWatchInstallReceiverTest {
    /**
     * As a getter, each read writes the file again, so every test step gets a fresh archive.
     */
    private val apk get() = File(app().cacheDir, "GateWatch-update.apk").apply { writeText("apk") }

    /**
     * setClass addresses the receiver directly, so even a foreign action reaches it; the default
     * action is INSTALL_RESULT.
     */
    private fun installerSays(status: Int, action: String = "com.elvoria.gate.watch.INSTALL_RESULT", extras: Intent.() -> Unit = {}) {
        app().sendBroadcast(
            Intent(action).setClass(app(), GateWatchInstallReceiver::class.java)
                .putExtra(PackageInstaller.EXTRA_STATUS, status).apply(extras),
        )
        waitUntil { true }
    }

    /** The update screen as the receiver starts it, with the texts it shows. */
    private fun updateScreen(): List<String> {
        // Reading nextStartedActivity also consumes it, so the check at the end sees only later
        // starts.
        val started = shadowOf(app()).nextStartedActivity
        assertEquals(GateWatchUpdateActivity::class.java.name, started.component!!.className)
        // The activity is built from the very intent the receiver started, so the shown text comes
        // from its extra.
        return Robolectric.buildActivity(GateWatchUpdateActivity::class.java, started).setup().get().texts()
    }

    @Test
    fun failureShowsTheInstallerMessage() {
        val archive = apk
        installerSays(PackageInstaller.STATUS_FAILURE) {
            putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "INSTALL_FAILED_INSUFFICIENT_STORAGE")
            putExtra("apk_path", archive.absolutePath)
        }
        assertFalse(archive.exists())
        // The message is saved under the key that GateWatchUpdateActivity falls back to.
        val saved = app().getSharedPreferences("gate_watch_update_v1", Context.MODE_PRIVATE).getString("last_install_error", "")
        assertEquals("INSTALL_FAILED_INSUFFICIENT_STORAGE", saved)
        assertEquals(listOf("INSTALL_FAILED_INSUFFICIENT_STORAGE"), updateScreen())
    }

    @Test
    fun otherResults() {
        installerSays(PackageInstaller.STATUS_FAILURE_ABORTED)
        // With no status message, the screen shows a fallback text followed by the numeric status.
        assertEquals(listOf("Ошибка установки: ${PackageInstaller.STATUS_FAILURE_ABORTED}"), updateScreen())

        val manager = app().getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel("updates", "Updates", NotificationManager.IMPORTANCE_LOW))
        // Notification 1204 is posted beforehand so that its cancellation on success can be
        // observed.
        manager.notify(1204, Notification.Builder(app(), "updates").setSmallIcon(R.drawable.ic_gate).build())
        val archive = apk
        installerSays(PackageInstaller.STATUS_SUCCESS) { putExtra("apk_path", archive.absolutePath) }
        assertFalse(archive.exists())
        assertNull(shadowOf(manager).getNotification(1204))

        installerSays(PackageInstaller.STATUS_PENDING_USER_ACTION) {
            putExtra(Intent.EXTRA_INTENT, Intent("android.content.pm.action.CONFIRM_INSTALL"))
        }
        val confirm = shadowOf(app()).nextStartedActivity
        assertEquals("android.content.pm.action.CONFIRM_INSTALL", confirm.action)
        // The confirm intent is started from a non-activity context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(confirm.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        installerSays(PackageInstaller.STATUS_FAILURE, action = "com.elvoria.gate.watch.OTHER")
        // A result with another action starts no activity.
        assertNull(shadowOf(app()).nextStartedActivity)
    }
}
