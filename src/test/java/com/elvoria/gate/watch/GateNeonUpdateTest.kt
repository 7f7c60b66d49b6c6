/*
 * Tests the Gate Neon watch-face auto-update. GateNeonUpdateManager fetches
 * GateNeon-WatchFace-update.json, downloads the archive into the cache, checks its SHA-256 and its
 * URL, and opens a PackageInstaller session while recording pending_version_code.
 * GateNeonInstallReceiver then turns each installer result into a notification and deletes the
 * cached archive on success or failure. device installs version 3 with the same signer as this
 * app, and offer publishes a newer version. awaitUpdate polls the manager's static RUNNING flag
 * instead of running the main looper.
 */
package com.elvoria.gate.watch

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.Signature
import android.content.pm.SigningInfo
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.UpdateServerStandIn

@RunWith(RobolectricTestRunner::class)
class GateNeonUpdateTest {
    private val apk = "GateNeon watch face archive".toByteArray()
    /**
     * One Signature value is given to the installed watch face, to every offered archive and to
     * this app, so all three carry the same signer.
     */
    private val signer = Signature("0a1b2c3d4e5f")
    private val pm get() = app().packageManager
    private val prefs get() = app().getSharedPreferences("gate_neon_update_v1", Context.MODE_PRIVATE)

    private fun signed(info: PackageInfo) = info.apply {
        signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(signer)) }
    }

    private fun watchFace(version: Long, name: String = "") = signed(PackageInfo().apply {
        packageName = GATE_NEON_PACKAGE
        longVersionCode = version
        versionName = name
    })

    /**
     * Lowercase hex with two digits per byte, so a byte 0x0f becomes "0f"; the manifest sha256 is
     * written in this form.
     */
    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * The tests expect the manager to download version N to exactly this cache path.
     */
    private fun cached(version: Long) = File(app().cacheDir, "GateNeon-auto-$version.apk")

    /** The watch as the update meets it: watch face 3 installed, both signed like this app. */
    private fun device(): UpdateServerStandIn {
        shadowOf(pm).installPackage(watchFace(3))
        // This app's own package info gets the same signer as the watch face.
        signed(shadowOf(pm).getInternalMutablePackageInfo(app().packageName))
        // Install permission is granted by default; the refusals test turns it off.
        shadowOf(pm).setCanRequestPackageInstalls(true)
        return UpdateServerStandIn().also { it.start("updates.example") }
    }

    private fun UpdateServerStandIn.offer(version: Long, sha: String = sha256(apk), url: String? = null) {
        val name = "GateNeon-WatchFace-v1.$version.apk"
        // The manifest is overwritten on each call, so only the latest offered version is
        // advertised, while older archive files stay served.
        files[name] = apk
        files["GateNeon-WatchFace-update.json"] = JSONObject()
            .put("versionCode", version).put("versionName", "1.$version").put("sha256", sha).put("size", apk.size)
            .put("url", url ?: "https://updates.example/download/$name").toString().toByteArray()
        // Maps the cached download path to package info for the offered version, so parsing the
        // archive reports versionCode N and name "1.N".
        shadowOf(pm).setPackageArchiveInfo(cached(version).absolutePath, watchFace(version, "1.$version"))
    }

    /**
     * Waits for the update thread without running the main looper: Robolectric answers a commit at
     * once with a result that carries no status, and that must not reach the receiver here.
     */
    private fun awaitUpdate() {
        // getDeclaredField plus get(null) reads a static field; the loop waits up to 750 × 20 ms =
        // 15 s before failing.
        val running = GateNeonUpdateManager::class.java.getDeclaredField("RUNNING").apply { isAccessible = true }
        repeat(750) { if ((running.get(null) as AtomicBoolean).get()) Thread.sleep(20) else return }
        error("update still running")
    }

    /**
     * Runs one check and returns the update notification line, or null when none is posted.
     */
    private fun updateNow(): String? {
        GateNeonUpdateManager(app()).checkAndAutoUpdateAsync()
        awaitUpdate()
        return notification()
    }

    private fun notification(): String? =
        shadowOf(app().getSystemService(NotificationManager::class.java)).getNotification(GATE_NEON_UPDATE_NOTIFICATION_ID)?.line()

    /** What the installer broadcasts for a session of version 1.4 whose archive is [apkPath]. */
    private fun installerSays(status: Int, apkPath: File, extras: Intent.() -> Unit = {}) {
        // setPackage limits delivery to this app, and the extras mimic a session for version 4
        // (1.4).
        app().sendBroadcast(
            Intent(GATE_NEON_INSTALL_ACTION).setPackage(app().packageName)
                .putExtra("apk_path", apkPath.absolutePath).putExtra("version_code", 4L).putExtra("version_name", "1.4")
                .putExtra(PackageInstaller.EXTRA_STATUS, status).apply(extras),
        )
        waitUntil { true }
    }

    @Test
    fun downloadsChecksAndInstallsANewerWatchFace() {
        device().use { server ->
            server.offer(4)
            // Creating MainActivity alone starts the update check; the test makes no explicit
            // call.
            Robolectric.buildActivity(MainActivity::class.java).create()
            awaitUpdate()
            assertArrayEquals(apk, cached(4).readBytes())
            assertEquals(GATE_NEON_PACKAGE, pm.packageInstaller.allSessions.single().appPackageName)
            assertEquals(4L, prefs.getLong("pending_version_code", -1))
            // The callback is the only broadcast recorded, because the main looper was never run
            // and nothing else was sent.
            val callback = shadowOf(app()).broadcastIntents.single()
            assertEquals(GateNeonInstallReceiver::class.java.name, callback.component!!.className)
            assertEquals(cached(4).absolutePath, callback.getStringExtra("apk_path"))
            assertEquals(4L, callback.getLongExtra("version_code", -1))
        }
    }

    @Test
    fun installResults() {
        // The archive and preferences are seeded as if the version 4 install were already under
        // way.
        val archive = cached(4).apply { writeBytes(apk) }
        prefs.edit().putLong("pending_version_code", 4).putLong("last_attempt_version_code", 4).apply()
        // Pending user action posts a confirm notification and keeps the archive for the install
        // that follows.
        installerSays(PackageInstaller.STATUS_PENDING_USER_ACTION, archive) {
            putExtra(Intent.EXTRA_INTENT, Intent("android.content.pm.action.CONFIRM_INSTALL"))
        }
        assertEquals("Обновление Gate Neon 1.4|Нажмите один раз, чтобы подтвердить установку", notification())
        assertTrue(archive.exists())

        // Success deletes the archive, clears both version keys and reports the installed version.
        installerSays(PackageInstaller.STATUS_SUCCESS, archive)
        assertFalse(archive.exists())
        assertFalse(prefs.contains("pending_version_code") || prefs.contains("last_attempt_version_code"))
        assertEquals("Gate Neon обновлён|Версия 1.4 установлена автоматически", notification())

        archive.writeBytes(apk)
        // A failure deletes the archive too and shows the installer's status message as the text.
        installerSays(PackageInstaller.STATUS_FAILURE, archive) {
            putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "INSTALL_FAILED_ABORTED")
        }
        assertFalse(archive.exists())
        assertEquals("Gate Neon не обновился|INSTALL_FAILED_ABORTED", notification())
    }

    @Test
    fun refusals() {
        device().use { server ->
            server.offer(4, sha = sha256("other".toByteArray()))
            assertEquals("Gate Neon не обновился|SHA-256 Gate Neon не совпадает", updateNow())
            assertFalse(cached(4).exists())

            // An archive URL on a host other than updates.example is refused.
            server.offer(5, url = "https://elsewhere.example/download/GateNeon-WatchFace-v1.5.apk")
            assertEquals("Gate Neon не обновился|Недопустимый адрес Gate Neon", updateNow())

            // Without install permission the user is asked to allow it, and no session is opened.
            shadowOf(pm).setCanRequestPackageInstalls(false)
            server.offer(6)
            assertEquals("Gate Neon 1.6 готов к обновлению|Один раз разрешите GateWatch устанавливать обновления", updateNow())
            assertTrue(pm.packageInstaller.allSessions.isEmpty())

            // With version 6 already installed, the offer is no longer newer: only the manifest is
            // fetched, and last_attempt_version_code is cleared.
            shadowOf(pm).installPackage(watchFace(6))
            server.requests.clear()
            updateNow()
            assertFalse(prefs.contains("last_attempt_version_code"))
            assertEquals(listOf("/download/GateNeon-WatchFace-update.json"), server.requests)
        }
    }
}
