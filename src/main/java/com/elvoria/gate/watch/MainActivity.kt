/*
 * Builds the watch screen in code. It shows a pairing form until the store reports it is
 * configured, and after that it shows connection status, an auto-close countdown and gate command
 * buttons. All GateApi calls run on one background executor, and their results are posted back to
 * the main thread through `main`. Polling is a chain of delayed posts that re-arms itself after
 * each result. Each step checks `active` and the `pollLoop` generation, so only the loop started
 * by the latest resume keeps going. Fetched snapshots go to SecureStore and `lastSnapshot`, which
 * feeds the countdown redraw.
 */
package com.elvoria.gate.watch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.concurrent.Executors

class MainActivity : Activity() {
    /**
     * Handler for the main thread; it delivers background results to views and schedules both poll
     * ticks and countdown redraws.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * A single thread, so pairing, commands and polls run one at a time in the order they were
     * submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private lateinit var store: SecureStore
    private lateinit var api: GateApi

    private var statusView: TextView? = null
    private var timerView: TextView? = null
    /**
     * Written on the executor thread and read on the main thread by the countdown redraw.
     */
    private var lastSnapshot = WatchSnapshot()

    /**
     * True only between onResume and onPause; every poll tick and redraw checks it before doing
     * work.
     */
    private var active = false
    /** Bumped on pause, so polls of a loop started before it end instead of running beside a new one. */
    private var pollLoop = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.BLACK
        store = SecureStore(this)
        api = GateApi(store)
        requestNotifications()
        render()
        GateNeonUpdateManager(this).checkAndAutoUpdateAsync()
    }

    override fun onResume() {
        super.onResume()
        active = true
        // The first poll runs with no delay; an unpaired device does not poll until pairing
        // succeeds.
        if (store.configured) schedulePoll(0L)
    }

    override fun onPause() {
        active = false
        // Any callback that captured the old value now fails its `loop != pollLoop` check and
        // stops.
        pollLoop++
        super.onPause()
    }

    override fun onDestroy() {
        active = false
        // shutdownNow drops queued tasks and interrupts the one that is running.
        executor.shutdownNow()
        super.onDestroy()
    }

    // ----- permissions -----

    private fun requestNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // 42 is the request code that identifies this request in the permission-result
            // callback.
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 42)
        }
    }

    // ----- ui -----

    private fun baseColumn(): LinearLayout = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(dp(18), dp(18), dp(18), dp(24))
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Rebuilds the whole view tree and replaces the content view, so pairing and reset switch
     * screens by calling it again.
     */
    private fun render() {
        val scroll = ScrollView(this).apply {
            isFillViewport = true
            setBackgroundColor(Color.BLACK)
        }
        val root = baseColumn()
        // With isFillViewport the column stretches to the screen height when its content is
        // shorter than the screen.
        scroll.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(label("ВОРОТА", 20f, Color.WHITE, bold = true))

        if (!store.configured) {
            renderSetup(root)
        } else {
            renderControl(root)
        }
        setContentView(scroll)
    }

    private fun renderSetup(root: LinearLayout) {
        root.addView(label("Подключение часов", 14f, 0xFFB0B0B0.toInt(), false))

        val id = EditText(this).apply {
            setText(store.deviceId)
            hint = "GATE-000002"
            setTextColor(Color.WHITE)
            setHintTextColor(0xFF777777.toInt())
            gravity = Gravity.CENTER
            isSingleLine = true
        }
        val pairCode = EditText(this).apply {
            hint = "Код подключения (6 цифр)"
            setTextColor(Color.WHITE)
            setHintTextColor(0xFF777777.toInt())
            gravity = Gravity.CENTER
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(6))
        }
        root.addView(id, matchWrap())
        root.addView(pairCode, matchWrap())

        val info = label(
            "Код получите в приложении владельца: Доступ → Добавить смарт-часы",
            11f, 0xFFFFB74D.toInt(), false
        )
        root.addView(info)

        root.addView(actionButton("ПОДКЛЮЧИТЬ") {
            // Input is normalised before use, for example "  gate-000007 " becomes "GATE-000007";
            // a blank field falls back to the default id.
            val gate = id.text.toString().trim().uppercase().ifBlank { "GATE-000002" }
            // The field only caps the length at six and limits input to digits, so a shorter code
            // can still be sent.
            val code = pairCode.text.toString()
            info.text = "Подключение…"
            executor.execute {
                try {
                    // The resolved id and secret are stored before render runs, so the rebuilt
                    // screen sees the store as configured.
                    val (resolved, secret) = api.pairWithCode(gate, code)
                    store.deviceId = resolved
                    store.token = secret
                    main.post {
                        pairCode.setText("")
                        vibrate(this)
                        requestTileUpdate(this)
                        render()
                        schedulePoll(0L)
                    }
                } catch (e: Exception) {
                    // On failure the setup screen stays and the message replaces the hint text.
                    main.post { info.text = friendlyError(e) }
                }
            }
        })
    }

    private fun renderControl(root: LinearLayout) {
        val status = label("Проверка связи…", 15f, 0xFFB0B0B0.toInt(), bold = true)
        root.addView(status)
        // Kept so that send, the poll loop and showSnapshot can update this view later.
        statusView = status

        val timer = label("", 18f, 0xFF80CBC4.toInt(), bold = true)
        root.addView(timer)
        timerView = timer

        root.addView(actionButton("ОТКРЫТЬ") { send("OPEN") })
        root.addView(actionButton("ЗАКРЫТЬ") { send("CLOSE") })
        root.addView(actionButton("КАЛИТКА") { send("WICKET") })
        val reset = actionButton("СБРОСИТЬ ПРИВЯЗКУ") {
            // After this call the running poll loop stops at its next tick, because
            // `store.configured` is checked there.
            store.clearBinding()
            requestTileUpdate(this)
            render()
        }
        reset.textSize = 10f
        root.addView(reset)
    }

    private fun send(command: String) {
        vibrate(this)
        // Any command other than OPEN or CLOSE gets the wicket label.
        val verb = when (command) {
            "OPEN" -> "открыть"
            "CLOSE" -> "закрыть"
            else -> "калитка"
        }
        statusView?.text = "Отправляю: $verb…"
        executor.execute {
            try {
                // If the command throws, the monitor is not started and no state is fetched; the
                // catch block shows the error instead.
                api.command(command)
                // Passes the command with `already_sent` set, and is only reached after the server
                // accepted it.
                startMonitor(command)
                // Fetch a fresh state right away so the screen and tile update immediately.
                val snap = api.state()
                store.saveSnapshot(snap)
                lastSnapshot = snap
                main.post { showSnapshot(snap) }
                requestTileUpdate(this)
            } catch (e: Exception) {
                main.post { statusView?.text = friendlyError(e) }
            }
        }
    }

    private fun startMonitor(command: String) {
        val intent = Intent(this, GateMonitorService::class.java)
            .putExtra("command", command)
            .putExtra("already_sent", true)
        ContextCompat.startForegroundService(this, intent)
    }

    private fun schedulePoll(delayMs: Long) {
        // Captures the generation when scheduling, so a later pause can cancel this tick.
        val loop = pollLoop
        main.postDelayed({
            // Checked again when the delay ends, because a pause or reset may have happened during
            // the wait.
            if (!active || loop != pollLoop || !store.configured) return@postDelayed
            executor.execute {
                try {
                    val snap = api.state()
                    store.saveSnapshot(snap)
                    lastSnapshot = snap
                    main.post {
                        // Checked a third time because the network call can outlast a pause.
                        if (active && loop == pollLoop) {
                            showSnapshot(snap)
                            // Faster polling while in motion or closing countdown.
                            val moving = snap.state.uppercase() in setOf("OPENING", "CLOSING", "WICKET_OPENING")
                            // For example, state "opening" uppercases to OPENING and gives an 800
                            // ms delay; an idle gate with no countdown waits 1800 ms.
                            val next = if (moving || snap.autoCloseSeconds > 0) 800L else 1800L
                            schedulePoll(next)
                        }
                    }
                } catch (_: Exception) {
                    // The status text changes even when paused, but the 2.5 s retry only happens
                    // for the current, active loop.
                    main.post { statusView?.text = "● НЕТ СВЯЗИ"; if (active && loop == pollLoop) schedulePoll(2500L) }
                }
            }
        }, delayMs)
    }

    private fun showSnapshot(snap: WatchSnapshot) {
        val dot = if (snap.connected) "● НА СВЯЗИ  " else "● НЕТ СВЯЗИ  "
        statusView?.text = dot + stateRu(snap.state)
        statusView?.setTextColor(if (snap.connected) 0xFF66DD88.toInt() else 0xFFFF7777.toInt())

        // For example, with autoCloseSeconds 30 fetched 7.4 s ago, integer division gives elapsed
        // 7, so 23 s is shown; the value never goes below zero.
        val remaining = when {
            snap.autoCloseSeconds <= 0 -> 0
            else -> {
                val elapsed = ((System.currentTimeMillis() - snap.fetchedAtMs) / 1000L).toInt()
                (snap.autoCloseSeconds - elapsed).coerceAtLeast(0)
            }
        }
        timerView?.text = if (remaining > 0) "Автозакрытие  ${formatSeconds(remaining)}" else ""

        // Keep redrawing the countdown while it runs.
        if (remaining > 0 && active) {
            // Redraws from `lastSnapshot`, so newer poll data is used; the chain stops when the
            // countdown reaches zero or the activity is paused.
            main.postDelayed({ if (active) showSnapshot(lastSnapshot) }, 250L)
        }
    }

    private fun friendlyError(e: Exception): String {
        // 401 and 403 become an access message and 409 a busy message; other statuses are shown
        // with their number.
        if (e is HttpStatusException) return when (e.status) {
            401, 403 -> "Нет доступа: проверьте ключ/код"
            409 -> "Предыдущая команда ещё выполняется"
            else -> "Ошибка сервера: ${e.status}"
        }
        // Non-HTTP errors show the exception message, or a generic link error when there is none.
        return e.message ?: "Ошибка связи"
    }

    // ----- helpers -----

    private fun label(text: String, size: Float, color: Int, bold: Boolean): TextView =
        TextView(this).apply {
            this.text = text
            textSize = size
            setTextColor(color)
            gravity = Gravity.CENTER
            setPadding(dp(4), dp(8), dp(4), dp(8))
            if (bold) setTypeface(typeface, Typeface.BOLD)
        }

    private fun actionButton(text: String, onClick: (View) -> Unit): Button =
        Button(this).apply {
            this.text = text
            textSize = 14f
            isAllCaps = false
            setOnClickListener(onClick)
            setPadding(dp(8), dp(2), dp(8), dp(2))
            // Every button fills the width at a fixed 52 dp height with 5 dp vertical margins.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(52)
            ).apply { setMargins(0, dp(5), 0, dp(5)) }
        }

    private fun matchWrap(): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Scales by screen density and truncates, for example dp(18) at density 1.5 gives 27 px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
