/*
 * Keeps a watch client's settings, an API token and the last gate status in one private
 * shared-preferences file. Plain settings fall back to the companion defaults on read. The token
 * passes through encrypt and decrypt, which use an AES-GCM key created in the Android keystore on
 * the first write. saveSnapshot turns a relative auto-close countdown into an absolute end time,
 * so cachedSnapshot can work out the remaining seconds later.
 */
package com.elvoria.gate.watch

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class SecureStore(private val context: Context) {
    private val prefs = context.getSharedPreferences("gate_watch_store_v1", Context.MODE_PRIVATE)

    /**
     * Reads fall back to the default both when the key is absent and when a blank value was
     * stored. Writes are trimmed and upper-cased, so a blank write reads back as the default.
     */
    var deviceId: String
        get() = prefs.getString("device_id", DEFAULT_DEVICE_ID)?.ifBlank { DEFAULT_DEVICE_ID } ?: DEFAULT_DEVICE_ID
        set(v) {
            prefs.edit().putString("device_id", v.trim().uppercase()).apply()
        }

    /**
     * Writes strip trailing slashes, so "base/" and "base" store the same value, and blank input
     * is replaced with the default before storing.
     */
    var apiBase: String
        get() = prefs.getString("api_base", DEFAULT_API_BASE)?.ifBlank { DEFAULT_API_BASE } ?: DEFAULT_API_BASE
        set(v) {
            prefs.edit().putString("api_base", v.trim().trimEnd('/').ifBlank { DEFAULT_API_BASE }).apply()
        }

    /**
     * Created on the first read and saved, so later reads return the same id. The prefix is
     * followed by the 32 hex digits of a UUID with its dashes removed.
     */
    val clientId: String
        get() {
            val existing = prefs.getString("client_id", "").orEmpty()
            if (existing.isNotBlank()) return existing
            val next = "wear-${java.util.UUID.randomUUID().toString().replace("-", "")}"
            prefs.edit().putString("client_id", next).apply()
            return next
        }

    /**
     * Any stored value shorter than 24 characters is replaced. A new value joins two 36-character
     * UUID strings, giving 72 characters.
     */
    val tileNonce: String
        get() {
            val existing = prefs.getString("tile_nonce", "").orEmpty()
            if (existing.length >= 24) return existing
            val next = java.util.UUID.randomUUID().toString() + java.util.UUID.randomUUID().toString()
            prefs.edit().putString("tile_nonce", next).apply()
            return next
        }

    // Stored encrypted with a key held in the Android keystore.
    var token: String
        get() = decrypt(prefs.getString("token_enc", "").orEmpty())
        set(v) {
            // A blank token is stored as an empty string instead of being encrypted, and decrypt
            // reads that back as blank.
            prefs.edit().putString("token_enc", if (v.isBlank()) "" else encrypt(v)).apply()
        }

    /**
     * deviceId is never blank on read because of its default, so this depends only on whether the
     * token decrypts to a non-blank value.
     */
    val configured: Boolean
        get() = token.isNotBlank() && deviceId.isNotBlank()

    /**
     * Only the connected, state and auto-end caches are removed. Position, error, auto-enabled and
     * the update time remain, though connected then reads as false.
     */
    fun clearBinding() {
        token = ""
        prefs.edit()
            .remove("cache_connected")
            .remove("cache_state")
            .remove("cache_auto_end")
            .apply()
    }

    /**
     * Returns the key stored under KEY_ALIAS if there is one. Otherwise a key is made only when
     * create is true, so a decrypt before any encrypt gets null.
     */
    private fun key(create: Boolean): SecretKey? {
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (ks.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
        if (!create) return null
        val kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        kg.init(
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build(),
        )
        return kg.generateKey()
    }

    // Result format: base64(iv) + ":" + base64(ciphertext)
    private fun encrypt(value: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the cipher generates one. It is read from cipher.iv because
        // decryption needs it.
        cipher.init(Cipher.ENCRYPT_MODE, key(true))
        val iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        val data = Base64.encodeToString(cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
        return "$iv:$data"
    }

    private fun decrypt(stored: String): String {
        // A value without a colon cannot hold the iv:ciphertext pair, so it reads as empty without
        // touching the keystore.
        if (stored.isBlank() || !stored.contains(':')) return ""
        return try {
            val (ivRaw, dataRaw) = stored.split(':', limit = 2)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // A missing key, bad Base64 or a failed GCM tag check all end in an empty string.
            cipher.init(
                Cipher.DECRYPT_MODE,
                key(false) ?: return "",
                GCMParameterSpec(128, Base64.decode(ivRaw, Base64.NO_WRAP)),
            )
            String(cipher.doFinal(Base64.decode(dataRaw, Base64.NO_WRAP)))
        } catch (_: Exception) {
            ""
        }
    }

    fun saveSnapshot(s: WatchSnapshot) {
        // For example, 30 seconds saved at time T gives an end of T+30000 ms. Zero or a negative
        // value stores 0, meaning no countdown.
        val end = if (s.autoCloseSeconds > 0) System.currentTimeMillis() + s.autoCloseSeconds * 1000L else 0L
        prefs.edit()
            .putBoolean("cache_connected", s.connected)
            .putString("cache_state", s.state)
            .putBoolean("cache_auto_enabled", s.autoCloseEnabled)
            .putLong("cache_auto_end", end)
            .putInt("cache_position", s.positionPct ?: -1)
            .putString("cache_error", s.error)
            .putLong("cache_updated", System.currentTimeMillis())
            .apply()
    }

    fun cachedSnapshot(): WatchSnapshot {
        val updated = prefs.getLong("cache_updated", 0L)
        // Connected counts only if the cache was written less than 15 seconds ago. Older data
        // reports disconnected but keeps its other fields.
        val fresh = updated > 0L && System.currentTimeMillis() - updated < 15_000L
        val end = prefs.getLong("cache_auto_end", 0L)
        // Rounds up: 1500 ms left gives (1500+999)/1000 = 2 seconds, and an end time that has
        // passed gives 0.
        val remaining = if (end > System.currentTimeMillis()) ((end - System.currentTimeMillis() + 999) / 1000).toInt() else 0
        // -1 stands for a null position on save, so it reads back as null.
        val position = prefs.getInt("cache_position", -1).takeIf { it >= 0 }
        return WatchSnapshot(
            connected = fresh && prefs.getBoolean("cache_connected", false),
            state = prefs.getString("cache_state", "").orEmpty(),
            autoCloseSeconds = remaining,
            autoCloseEnabled = prefs.getBoolean("cache_auto_enabled", false),
            positionPct = position,
            error = prefs.getString("cache_error", "").orEmpty(),
            fetchedAtMs = updated,
        )
    }

    private companion object {
        const val DEFAULT_DEVICE_ID = "GATE-000002"
        const val DEFAULT_API_BASE = "https://service.example"
        const val KEY_ALIAS = "gate_watch_token_v1"
    }
}
