/*
 * Checks a remote JSON manifest and, when it offers a newer build of the installed watch-face
 * package, downloads, verifies and installs that APK through a package installer session.
 * checkAndAutoUpdateAsync does all the work on one shared background thread. It reads the
 * installed version, fetches the manifest, applies retry throttling kept in shared preferences,
 * then calls download, verifySha256, verifyPackageAndSignature and install in that order. A
 * failure after download deletes the file, and every error ends in a notification. The
 * pending_version_code preference marks a committed session whose result goes to
 * GateNeonInstallReceiver, and a process-wide flag keeps two checks from overlapping.
 */
package com.elvoria.gate.watch

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

const val GATE_NEON_PACKAGE = "com.elvoria.gate.watchface"
const val GATE_NEON_UPDATE_MANIFEST = "https://updates.example/download/GateNeon-WatchFace-update.json"
const val GATE_NEON_UPDATE_CHANNEL = "gate_neon_updates"
const val GATE_NEON_UPDATE_NOTIFICATION_ID = 1210
const val GATE_NEON_INSTALL_ACTION = "com.elvoria.gate.watch.GATE_NEON_INSTALL_RESULT"

/**
 * Holds no state of its own beyond preferences; the executor and running flag live in the
 * companion, so they are shared by every instance.
 */
class GateNeonUpdateManager(private val context: Context) {
    private val appContext = context.applicationContext
    /**
     * Keys used here are pending_version_code, last_attempt_version_code and last_attempt_at_ms.
     */
    private val prefs = appContext.getSharedPreferences("gate_neon_update_v1", Context.MODE_PRIVATE)

    /**
     * Returns at once and the work runs on EXECUTOR; a call made while a check is still running is
     * dropped, not queued.
     */
    fun checkAndAutoUpdateAsync() {
        // compareAndSet flips the flag only when it was false, so just one caller proceeds; the
        // finally block below resets it.
        if (!RUNNING.compareAndSet(false, true)) return
        EXECUTOR.execute {
            try {
                // Nothing happens when the watch face is not installed: this path only updates an
                // existing install.
                val current = installedVersionCode() ?: return@execute
                val manifest = fetchManifest()
                // The installed build is current or newer, so all bookkeeping is cleared and a
                // later version starts with no throttle or stale pending marker.
                if (manifest.versionCode <= current) {
                    prefs.edit()
                        .remove("pending_version_code")
                        .remove("last_attempt_version_code")
                        .remove("last_attempt_at_ms")
                        .apply()
                    return@execute
                }

                // An install session for this version is already waiting for its result.
                if (prefs.getLong("pending_version_code", -1L) == manifest.versionCode) return@execute

                val lastCode = prefs.getLong("last_attempt_version_code", -1L)
                val lastAt = prefs.getLong("last_attempt_at_ms", 0L)
                val now = System.currentTimeMillis()
                // The same version is retried at most once per RETRY_INTERVAL_MS. For example,
                // after an attempt at time t, a check at t+2h returns here and one at t+7h
                // proceeds; a different version code is not throttled.
                if (lastCode == manifest.versionCode && now - lastAt < RETRY_INTERVAL_MS) return@execute
                // The attempt is recorded before the permission check and download, so failed
                // attempts also count toward the throttle.
                prefs.edit()
                    .putLong("last_attempt_version_code", manifest.versionCode)
                    .putLong("last_attempt_at_ms", now)
                    .apply()

                // Without the install-unknown-apps permission the user is pointed to settings and
                // no download happens.
                if (!canRequestInstalls()) {
                    notifyPermissionRequired(manifest)
                    return@execute
                }

                val apk = download(manifest)
                // A failed verification or install deletes the APK and rethrows to the outer
                // handler; after a successful commit the file is kept and its path goes to the
                // receiver.
                try {
                    verifySha256(apk, manifest.sha256)
                    verifyPackageAndSignature(apk, manifest)
                    install(apk, manifest)
                } catch (error: Throwable) {
                    apk.delete()
                    throw error
                }
            } catch (error: Throwable) {
                notifyFailure(error.message ?: "Не удалось обновить Gate Neon")
            } finally {
                // Runs on every exit, including the early returns, so the next call can start.
                RUNNING.set(false)
            }
        }
    }

    /**
     * Accepts several alternative key spellings per field. It rejects the manifest unless
     * versionCode is present, the APK address lies under UPDATE_BASE_URL and the hash is 64 hex
     * digits.
     */
    private fun fetchManifest(): GateNeonUpdateInfo {
        val json = JSONObject(requestText(MANIFEST_URL))
        val versionCode = json.firstLong("versionCode", "version_code", "code")
            ?: throw IllegalStateException("В manifest Gate Neon нет versionCode")
        val versionName = json.firstString("versionName", "version_name", "version")
            ?: versionCode.toString()
        // Without an explicit address one is built from versionName; for example, version 2.3
        // gives .../download/GateNeon-WatchFace-v2.3.apk.
        val apkUrl = json.firstString("url", "apkUrl", "apk_url", "downloadUrl", "download_url")
            ?: "$UPDATE_BASE_URL/download/GateNeon-WatchFace-v$versionName.apk"
        // The prefix includes the trailing slash, so a host that merely begins with the same text
        // does not pass.
        if (!apkUrl.startsWith("$UPDATE_BASE_URL/")) {
            throw IllegalArgumentException("Недопустимый адрес Gate Neon")
        }
        // The hash is lowercased and every non-hex character is dropped, so colons or spaces are
        // tolerated; a missing hash becomes empty and fails the length check.
        val sha256 = json.firstString("sha256", "sha256_hex", "sha")
            ?.lowercase(Locale.US)
            ?.replace(Regex("[^0-9a-f]"), "")
            .orEmpty()
        if (sha256.length != 64) {
            throw IllegalArgumentException("В manifest Gate Neon нет корректного SHA-256")
        }
        // Zero or negative sizes are treated as absent.
        val size = json.firstLong("size", "sizeBytes", "size_bytes", "apk_size")?.takeIf { it > 0L }
        return GateNeonUpdateInfo(versionCode, versionName, apkUrl, sha256, size)
    }

    /**
     * Streams the APK into a .part file in the cache directory. It moves the file to its final
     * name only after the byte count matches the expected size, when a size is known.
     */
    private fun download(info: GateNeonUpdateInfo): File {
        val output = File(appContext.cacheDir, "GateNeon-auto-${info.versionCode}.apk")
        val temp = File(appContext.cacheDir, "${output.name}.part")
        // Leftovers from an earlier attempt at the same version are removed first.
        temp.delete()
        output.delete()
        val connection = open(info.apkUrl)
        try {
            val status = connection.responseCode
            if (status !in 200..299) throw IllegalStateException("Gate Neon APK HTTP $status")
            // The manifest size takes priority; otherwise Content-Length is used, and -1 for
            // unknown yields null, so no size check is made.
            val expectedSize = info.sizeBytes ?: connection.contentLengthLong.takeIf { it > 0L }
            var readTotal = 0L
            connection.inputStream.use { input ->
                BufferedOutputStream(FileOutputStream(temp), 8192).use { out ->
                    val buffer = ByteArray(65_536)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        readTotal += read
                    }
                    out.flush()
                }
            }
            if (expectedSize != null && expectedSize != readTotal) {
                throw IllegalStateException("Gate Neon APK скачан не полностью")
            }
            // If the rename fails, the data is copied over and the part file removed.
            if (!temp.renameTo(output)) {
                temp.copyTo(output, overwrite = true)
                temp.delete()
            }
            return output
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Reads the whole file into memory to hash it; the comparison ignores case.
     */
    private fun verifySha256(file: File, expected: String) {
        val actual = digest(file.readBytes())
        if (!actual.equals(expected, ignoreCase = true)) {
            throw SecurityException("SHA-256 Gate Neon не совпадает")
        }
    }

    /**
     * Inspects the archive itself: package name, both version fields against the manifest, and
     * signer overlap with this app and with any installed copy of the watch face.
     */
    private fun verifyPackageAndSignature(file: File, expected: GateNeonUpdateInfo) {
        val pm = appContext.packageManager
        val flags = PackageManager.GET_SIGNING_CERTIFICATES
        val apk = pm.getPackageArchiveInfo(file.absolutePath, flags)
            ?: throw SecurityException("APK Gate Neon не распознан")
        if (apk.packageName != WATCHFACE_PACKAGE) {
            throw IllegalArgumentException("Это не Gate Neon")
        }
        if (apk.longVersionCode != expected.versionCode) {
            throw IllegalArgumentException("versionCode Gate Neon не совпадает")
        }
        if (apk.versionName != expected.versionName) {
            throw IllegalArgumentException("versionName Gate Neon не совпадает")
        }

        // The update must share a signer with this app.
        val self = pm.getPackageInfo(appContext.packageName, flags)
        val selfSignatures = signerDigests(self)
        val apkSignatures = signerDigests(apk)
        // Passes only when at least one signer digest is shared; an empty own set fails outright,
        // so missing signing info on this app cannot pass.
        if (selfSignatures.isEmpty() || apkSignatures.intersect(selfSignatures).isEmpty()) {
            throw IllegalArgumentException("Подпись Gate Neon не совпадает с GateWatch")
        }

        // If the watch face is installed, the update must also share a signer with it.
        val installedWatchface = runCatching {
            pm.getPackageInfo(WATCHFACE_PACKAGE, flags)
        }.getOrNull()
        if (installedWatchface != null) {
            val installedSignatures = signerDigests(installedWatchface)
            if (installedSignatures.isEmpty() || apkSignatures.intersect(installedSignatures).isEmpty()) {
                throw IllegalArgumentException("Подпись обновления Gate Neon не совпадает с установленным циферблатом")
            }
        }
    }

    /**
     * Writes the APK into a full-install session for the watch-face package and commits it; the
     * outcome arrives later as a broadcast to GateNeonInstallReceiver.
     */
    private fun install(file: File, info: GateNeonUpdateInfo) {
        val installer = appContext.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(
            PackageInstaller.SessionParams.MODE_FULL_INSTALL
        ).apply {
            setAppPackageName(WATCHFACE_PACKAGE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and later the session asks to install without a user prompt; the
                // system can still require one.
                setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
            }
        }
        val sessionId = installer.createSession(params)
        val session = installer.openSession(sessionId)
        try {
            session.openWrite("base.apk", 0, file.length()).use { out ->
                file.inputStream().buffered().use { input -> input.copyTo(out, 65_536) }
                // fsync persists the written bytes to the session before commit.
                session.fsync(out)
            }
            val callbackIntent = Intent(appContext, GateNeonInstallReceiver::class.java)
                .setAction(INSTALL_RESULT_ACTION)
                .putExtra("apk_path", file.absolutePath)
                .putExtra("version_code", info.versionCode)
                .putExtra("version_name", info.versionName)
            // On Android 12+ a PendingIntent must declare mutability, and FLAG_MUTABLE lets the
            // installer add its status extras to the intent.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            // Using sessionId as the request code gives each session its own PendingIntent instead
            // of overwriting another session's extras.
            val callback = PendingIntent.getBroadcast(appContext, sessionId, callbackIntent, flags)
            // The marker is written before commit, so a check that runs while the result is
            // outstanding returns early.
            prefs.edit().putLong("pending_version_code", info.versionCode).apply()
            session.commit(callback.intentSender)
        } catch (error: Throwable) {
            prefs.edit().remove("pending_version_code").apply()
            // abandon may itself throw; that is ignored so the original error propagates.
            runCatching { session.abandon() }
            throw error
        } finally {
            // close releases only this handle; a committed session carries on in the system.
            session.close()
        }
    }

    /**
     * Returns null when the watch-face package is not installed.
     */
    private fun installedVersionCode(): Long? = try {
        appContext.packageManager.getPackageInfo(WATCHFACE_PACKAGE, 0).longVersionCode
    } catch (_: PackageManager.NameNotFoundException) {
        null
    }

    private fun canRequestInstalls(): Boolean =
        appContext.packageManager.canRequestPackageInstalls()

    /**
     * The notification opens the unknown-sources settings screen for this app.
     */
    private fun notifyPermissionRequired(info: GateNeonUpdateInfo) {
        createChannel()
        val settings = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${appContext.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            1211,
            settings,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_gate)
            .setContentTitle("Gate Neon ${info.versionName} готов к обновлению")
            .setContentText("Один раз разрешите GateWatch устанавливать обновления")
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        // Both notifications share NOTIFICATION_ID, so a failure replaces the permission prompt
        // and vice versa.
        appContext.getSystemService(NotificationManager::class.java)
            .notify(NOTIFICATION_ID, notification)
    }

    private fun notifyFailure(message: String) {
        createChannel()
        // The text is the first 120 characters of the error message.
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_gate)
            .setContentTitle("Gate Neon не обновился")
            .setContentText(message.take(120))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        appContext.getSystemService(NotificationManager::class.java)
            .notify(NOTIFICATION_ID, notification)
    }

    /**
     * Creating an existing channel again is allowed and only updates its name and description, so
     * calling this before each notification does no harm.
     */
    private fun createChannel() {
        val manager = appContext.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Обновления Gate Neon", NotificationManager.IMPORTANCE_DEFAULT)
                .apply { description = "Автоматические обновления циферблата Gate Neon" }
        )
    }

    /**
     * On a non-2xx status the error stream is read and then discarded before throwing; an empty or
     * whitespace-only body also fails.
     */
    private fun requestText(url: String): String {
        val connection = open(url)
        try {
            val status = connection.responseCode
            val body = (if (status in 200..299) connection.inputStream else connection.errorStream)
                ?.use { it.bufferedReader().use { reader -> reader.readText() } }
                .orEmpty()
            if (status !in 200..299) throw IllegalStateException("Gate Neon manifest HTTP $status")
            if (body.isBlank()) throw IllegalStateException("Gate Neon manifest пуст")
            return body
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Waits up to 5 s to connect and 15 s per read, with caches off and redirects followed.
     */
    private fun open(url: String): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 5_000
            readTimeout = 15_000
            useCaches = false
            instanceFollowRedirects = true
            setRequestProperty("Accept", "application/json, application/vnd.android.package-archive, */*")
            setRequestProperty("User-Agent", "GateWatch/1.1.1")
        }

    /**
     * Returns SHA-256 hex digests of signer certificates. With multiple signers it uses the
     * current signers, otherwise the whole rotation history, so a rotated key still matches an
     * older one.
     */
    private fun signerDigests(info: PackageInfo): Set<String> {
        val signingInfo = info.signingInfo ?: return emptySet()
        @Suppress("DEPRECATION")
        val signatures = if (signingInfo.hasMultipleSigners()) {
            signingInfo.apkContentsSigners
        } else {
            signingInfo.signingCertificateHistory
        }
        return signatures.map { sha256(it.toByteArray()) }.toSet()
    }

    private fun digest(bytes: ByteArray): String = sha256(bytes)

    /**
     * Each byte becomes two lowercase hex digits, giving 64 characters for SHA-256.
     */
    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * Returns the first listed key whose value is present, non-null and non-blank after trimming.
     */
    private fun JSONObject.firstString(vararg names: String): String? {
        for (name in names) {
            if (has(name) && !isNull(name)) {
                val value = optString(name, "").trim()
                if (value.isNotBlank()) return value
            }
        }
        return null
    }

    /**
     * Accepts a JSON number, with any fraction dropped by toLong, or a numeric string; an
     * unparsable value is skipped and the next name is tried.
     */
    private fun JSONObject.firstLong(vararg names: String): Long? {
        for (name in names) {
            if (!has(name) || isNull(name)) continue
            when (val value = opt(name)) {
                is Number -> return value.toLong()
                is String -> value.trim().toLongOrNull()?.let { return it }
            }
        }
        return null
    }

    companion object {
        private const val UPDATE_BASE_URL = "https://updates.example"
        private const val MANIFEST_URL = "$UPDATE_BASE_URL/download/GateNeon-WatchFace-update.json"
        private const val WATCHFACE_PACKAGE = "com.elvoria.gate.watchface"
        private const val INSTALL_RESULT_ACTION = "com.elvoria.gate.watch.GATE_NEON_INSTALL_RESULT"
        private const val CHANNEL_ID = "gate_neon_updates"
        private const val NOTIFICATION_ID = 1210
        /**
         * 6 × 60 × 60 × 1000 = 21,600,000 ms, which is six hours.
         */
        private const val RETRY_INTERVAL_MS = 6L * 60L * 60L * 1000L
        /**
         * A single thread, so update work never runs in parallel, even across instances.
         */
        private val EXECUTOR = Executors.newSingleThreadExecutor()
        private val RUNNING = AtomicBoolean(false)
    }
}
