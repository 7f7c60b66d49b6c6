/*
 * Carries one parsed update manifest: target version, APK address, expected hash and optional
 * size.
 */
package com.elvoria.gate.watch

data class GateNeonUpdateInfo(
    val versionCode: Long,
    val versionName: String,
    val apkUrl: String,
    val sha256: String,
    val sizeBytes: Long?,
)
