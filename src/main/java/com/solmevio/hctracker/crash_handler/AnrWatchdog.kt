/*
 * Watches for a stalled main thread. Each beat reads a counter, posts an increment to the main
 * thread, and checks on a background thread after timeoutMs whether the counter changed. An
 * unchanged counter dumps every thread's stack to a file under crash_logs. The next beat is posted
 * only once the main looper goes idle. start() begins the cycle and stop() clears the flag that
 * each step checks.
 */
package com.solmevio.hctracker.crash_handler

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicLong

class AnrWatchdog(
    private val app: Application,
    private val timeoutMs: Long = 5000L
) : Runnable {
    private val main = Handler(Looper.getMainLooper())
    private val bg = Handler(HandlerThread("anr-watchdog").apply { start() }.looper)
    private val tick = AtomicLong(0)
    @Volatile private var running = false

    override fun run() {
        if (!running) return
        // If the main thread has not run the increment within timeoutMs, the counter still equals
        // this value.
        val beat = tick.get()
        main.post { tick.incrementAndGet() }
        bg.postDelayed({
                if (!running) return@postDelayed
                val now = tick.get()
                if (now == beat) {
                    writeAnrSnapshot()
                }
                // Returning false removes the idle handler after one call, so each check schedules
                // exactly one new beat.
                Looper.getMainLooper().queue.addIdleHandler {
                    if (running) main.post(this)
                    false
                }
        }, timeoutMs)
    }

    fun start() {
        if (running) return
        running = true
        main.post(this)
    }
    fun stop() { running = false }

    private fun writeAnrSnapshot() {
        val base = app.getExternalFilesDir(null) ?: app.filesDir
        val dir = File(base, "crash_logs").apply { if (!exists()) mkdirs() }
        val file = File(dir, "anr_${System.currentTimeMillis()}.txt")

        val sb = StringBuilder()
        sb.appendLine("ANR suspected: main thread unresponsive >= ${timeoutMs}ms")
        sb.appendLine("---- all threads ----")
        for ((t, trace) in Thread.getAllStackTraces()) {
            sb.appendLine(">> ${t.name} (${t.state})")
            for (el in trace) sb.appendLine("    at $el")
        }

        try {
            FileOutputStream(file, false).use { out ->
                out.write(sb.toString().toByteArray())
                out.fd.sync()
            }
        } catch (t: Throwable) {
            // Writing the snapshot is best effort; failures are ignored.
        }
    }
}
