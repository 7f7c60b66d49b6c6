/*
 * Sends a gate command (open, close or wicket) and then polls the gate state for up to five
 * minutes, reflecting each change in notifications and the tile. onCreate builds the store, API
 * client and notification helper, and every start reuses them. Each start posts the foreground
 * notification at once, then queues a job on a single-thread executor, so jobs run one after
 * another. lastStartId is written by starts and read by jobs, so only the newest job leaves the
 * foreground. onDestroy interrupts the executor, which ends any running poll loop.
 */
package com.elvoria.gate.watch

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.Executors

class GateMonitorService : Service() {
    /**
     * With one thread, a later command waits until the earlier job finishes polling.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /** The newest start that queued a job; only that job takes the service out of the foreground. */
    @Volatile private var lastStartId = 0
    private lateinit var store: SecureStore
    private lateinit var api: GateApi
    private lateinit var notifications: GateNotifications

    override fun onCreate() {
        super.onCreate()
        store = SecureStore(this)
        api = GateApi(store)
        notifications = GateNotifications(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra becomes an empty string, which fails the command check below.
        val command = intent?.getStringExtra("command").orEmpty().uppercase()
        // When true, the job skips the API call but still polls and notifies.
        val alreadySent = intent?.getBooleanExtra("already_sent", false) == true
        // This runs before any check, so even a rejected start posts the ongoing notification
        // first.
        startForeground(NOTIF_ONGOING, notifications.foreground("Связь с воротами…"))
        if (!store.configured || command !in setOf("OPEN", "CLOSE", "WICKET")) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        // This is set on the calling thread before queuing, so a newer start overwrites it before
        // an older job reaches its finally block.
        lastStartId = startId
        executor.execute {
            // Empty on the first poll, so an OPENING or WICKET_OPENING first snapshot posts
            // nothing, because the initial event already covered it.
            var lastSeen = ""
            try {
                if (!alreadySent) api.command(command)
                val initialText = when (command) {
                    "OPEN" -> "ВОРОТА ОТКРЫВАЮТСЯ"
                    "CLOSE" -> "ВОРОТА ЗАКРЫВАЮТСЯ"
                    else -> "КАЛИТКА ОТКРЫВАЕТСЯ"
                }
                notifications.event(initialText, "Команда отправлена с часов")
                var stillPolls = 0
                val started = System.currentTimeMillis()
                // 300000 ms is five minutes; an interrupt from shutdownNow also ends the loop, or
                // makes sleep throw into the catch below.
                while (!Thread.currentThread().isInterrupted && System.currentTimeMillis() - started < 300000L) {
                    val snapshot = api.state()
                    store.saveSnapshot(snapshot)
                    requestTileUpdate(this)
                    val current = snapshot.state.uppercase()
                    if (current != lastSeen) {
                        when {
                            current == "OPENED" || current == "OPEN" -> {
                                val detail = if (snapshot.autoCloseSeconds > 0) "Автозакрытие через ${formatSeconds(snapshot.autoCloseSeconds)}" else ""
                                notifications.event("Ворота открыты", detail)
                            }
                            current == "OPENING" -> if (lastSeen.isNotBlank()) notifications.event("Ворота открываются")
                            current == "CLOSE" || current == "CLOSED" -> notifications.event("Ворота закрыты")
                            current == "WICKET_OPENING" -> if (lastSeen.isNotBlank()) notifications.event("Калитка открывается")
                            current == "CLOSING" -> notifications.event("Ворота закрываются", if (snapshot.autoCloseSeconds > 0) "Автозакрытие началось" else "")
                        }
                        lastSeen = current
                    }
                    val title = when (current) {
                        "OPENING" -> "Ворота открываются"
                        "WICKET_OPENING" -> "Калитка открывается"
                        "CLOSING" -> "Ворота закрываются"
                        else -> "Ворота"
                    }
                    getSystemService(NotificationManager::class.java).notify(
                        NOTIF_ONGOING,
                        notifications.foreground(title, snapshot),
                    )
                    // Stop once the gate has been still without an auto-close timer long enough
                    stillPolls = if (current !in setOf("OPENING", "CLOSING", "WICKET_OPENING") && snapshot.autoCloseSeconds <= 0) stillPolls + 1 else 0
                    // For example, CLOSED with no timer stops after two polls (about 1.8 s), while
                    // OPENED without a timer needs eight; a moving state or a positive timer
                    // resets the count.
                    if ((stillPolls >= 2 && current in setOf("CLOSED", "CLOSE")) || stillPolls >= 8) break
                    Thread.sleep(900)
                }
            } catch (error: Exception) {
                val message = when (error) {
                    is HttpStatusException -> "Ошибка сервера: ${error.status}"
                    else -> error.message ?: "Нет связи"
                }
                notifications.event("Команда не выполнена", message)
            } finally {
                requestTileUpdate(this)
                // Only the newest job removes the notification; older jobs leave it to the job
                // still running.
                if (startId == lastStartId) stopForeground(STOP_FOREGROUND_REMOVE)
                // stopSelf(startId) stops the service only if this is the most recent start.
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        executor.shutdownNow()
        super.onDestroy()
    }
}
