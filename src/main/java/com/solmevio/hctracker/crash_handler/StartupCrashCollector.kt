/*
 * On Android 11 and later, reads the system's recent exit records for this app and writes each
 * real failure (crash, native crash, ANR, kill by signal, low-memory kill) newer than a stored
 * marker to its own text file under crash_logs. Each file holds app, device and process details
 * plus any trace the system kept. The marker file holds the newest timestamp written, so later
 * calls skip records already saved, and a file name built from reason and timestamp is a second
 * guard against duplicates.
 */
package com.solmevio.hctracker.crash_handler

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.os.Build
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StartupCrashCollector {
    /**
     * Gives the label used in file names and headers; a code not listed shows its raw number, e.g.
     * UNKNOWN(13).
     */
    private fun reasonName(r: Int): String = when (r) {
        ApplicationExitInfo.REASON_LOW_MEMORY   -> "LOW_MEMORY"
        ApplicationExitInfo.REASON_SIGNALED     -> "SIGNALED"
        ApplicationExitInfo.REASON_CRASH_NATIVE -> "CRASH_NATIVE"
        ApplicationExitInfo.REASON_CRASH        -> "CRASH_JAVA"
        ApplicationExitInfo.REASON_ANR          -> "ANR"
        ApplicationExitInfo.REASON_OTHER        -> "OTHER"
        ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "DEPENDENCY_DIED"
        ApplicationExitInfo.REASON_USER_REQUESTED  -> "USER_REQUESTED"
        else -> "UNKNOWN($r)"
    }

    fun collectIfAny(app: Application) {
        // getHistoricalProcessExitReasons exists only from API 30, so older devices return at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val am = app.getSystemService(ActivityManager::class.java) ?: return

        // pid 0 asks for all processes of the package, at most 50 records.
        var list = am.getHistoricalProcessExitReasons(app.packageName, 0, 50)
        if (list.isEmpty()) {
            // fallback theo processName bắt đầu bằng packageName
            val all = am.getHistoricalProcessExitReasons(null, 0, 50)
            // A prefix match also takes processes named like package:remote.
            list = all.filter { it.processName?.startsWith(app.packageName) == true }
        }
        if (list.isEmpty()) return

        // Internal storage is used when external app storage is unavailable.
        val dir = app.getExternalFilesDir(null) ?: app.filesDir
        val crashDir = File(dir, "crash_logs").apply { if (!exists()) mkdirs() }
        val markerFile = File(crashDir, "last_exit_marker.txt")
        // A missing or unparsable marker gives -1, so every record with a positive timestamp
        // counts as new.
        val lastMarker = runCatching { markerFile.readText().trim().toLong() }.getOrNull() ?: -1L

        val pm = app.packageManager
        val pkgInfo = pm.getPackageInfo(app.packageName, 0)
        val appVersion = "${pkgInfo.versionName} (${pkgInfo.longVersionCode})"
        val deviceInfo = "MODEL=${Build.MODEL} | SDK=${Build.VERSION.SDK_INT} | ABIS=${Build.SUPPORTED_ABIS.joinToString()}"

        var newMarker = lastMarker
        val dfmt = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

        list.forEach { info: ApplicationExitInfo ->
            val ts = info.timestamp
            // Records at or before the marker were handled on an earlier call.
            if (ts <= lastMarker) return@forEach
            if (!isRealProblem(info.reason)) return@forEach

            val reason = reasonName(info.reason)
            val file = File(crashDir, "exit_${reason}_${ts}.txt")
            // A file for this reason and timestamp already exists, so it is left as it is.
            if (file.exists()) return@forEach

            val header = buildString {
                appendLine("timestamp=$ts (${dfmt.format(Date(ts))})")
                appendLine("reason=${info.reason} ($reason)")
                appendLine("processName=${info.processName} package=${app.packageName}")
                appendLine("description=${info.description.orEmpty()}")
                appendLine("importance=${info.importance} status=${info.status}")
                appendLine("pss=${info.pss} rss=${info.rss}")
                appendLine("appVersion=$appVersion")
                appendLine("device=$deviceInfo")
                appendLine("---- trace (if any) ----")
            }

            try {
                file.outputStream().use { out ->
                    out.write(header.toByteArray())
                    // BẢN API 30: đọc bằng InputStream
                    info.traceInputStream?.use { input ->
                        val buf = ByteArray(8 * 1024)
                        while (true) {
                            val n = input.read(buf)
                            if (n <= 0) break
                            out.write(buf, 0, n)
                        }
                    }
                    // Forces the bytes to disk before the marker may move past this record.
                    out.fd.sync()
                }
                // The marker only advances for records written without error, so a failed one is
                // retried on a later call only if no newer record was written in this one.
                if (ts > newMarker) newMarker = ts
            } catch (e: Exception) {
                Log.e("StartupCrashCollector", "write failed", e)
            }
        }

        // Example: marker 1000 and records written at 1500 and 1200 give a new marker of 1500; a
        // failure to save it is ignored.
        if (newMarker > lastMarker) {
            runCatching { markerFile.writeText(newMarker.toString()) }
        }
    }

    /**
     * User requests, dependency deaths, OTHER and any other code get no file.
     */
    private fun isRealProblem(reason: Int): Boolean = when (reason) {
        ApplicationExitInfo.REASON_SIGNALED,
        ApplicationExitInfo.REASON_LOW_MEMORY,
        ApplicationExitInfo.REASON_CRASH,
        ApplicationExitInfo.REASON_CRASH_NATIVE,
        ApplicationExitInfo.REASON_ANR -> true
        else -> false
    }
}
