/*
 * Writes each uncaught throwable's stack trace to a timestamped file under crash_logs. It then
 * hands the exception on to whatever default handler was set when this object was constructed.
 */
package com.solmevio.hctracker.crash_handler

import android.content.Context
import android.util.Log
import java.io.File

class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {

    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // The file is written first because the default handler may end the process.
        saveCrashToFile(throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private fun saveCrashToFile(throwable: Throwable) {
        try {
            val errorLog = Log.getStackTraceString(throwable)
            val fileName = "crash_${System.currentTimeMillis()}.txt"
            val file = File(context.getExternalFilesDir(null), "crash_logs")

            if (!file.exists()) {
                file.mkdirs()
            }
            File(file, fileName).writeText(errorLog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
