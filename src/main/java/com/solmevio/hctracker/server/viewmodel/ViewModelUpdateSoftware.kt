/*
 * Backs the software-update screen. One method asks the repository whether a newer version exists
 * and publishes a loading state, then the result, through LiveData. A suspend method downloads the
 * update: it picks a file name from the response headers or the URL, streams the body into a
 * ".part" file beside the caller's destination, checks the byte count, then moves the file into
 * place. Progress is coalesced and delivered on the main thread through a Handler. Failures and
 * cancellation come back as Result.failure, with the partial file removed.
 */
package com.solmevio.hctracker.server.viewmodel

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solmevio.hctracker.server.data.model.update_software.ResponseUpdateSoftware
import com.solmevio.hctracker.server.data.repository.update_software.RepositoryUpdateSoftware
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.network.ResponseNetwork
import java.io.File
import java.io.OutputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okio.Buffer
import okio.buffer
import okio.sink
import retrofit2.Response

class ViewModelUpdateSoftware @Inject constructor(
    private val repository: RepositoryUpdateSoftware
) : ViewModel() {
    private val _checkingUpdateData = MutableLiveData<RequestNetwork<ResponseUpdateSoftware>>()
    val checkingUpdateData: LiveData<RequestNetwork<ResponseUpdateSoftware>> get() = _checkingUpdateData
    /**
     * Sets Loading first, then replaces it with the handled response, or with an Error if the
     * repository call throws. The returned Job lets callers cancel or join the request.
     */
    fun callCheckingUpdateSoftware(versionCode: String): Job = viewModelScope.launch {
        _checkingUpdateData.value = RequestNetwork.Loading()

        val result = try {
            val response = repository.checkUpdateFirmware(versionCode)
            ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callRequestOtp: ${e.message}")
            // Any exception ends as this one error state; its message is only logged.
            RequestNetwork.Error("خطای شبکه!")
        }

        _checkingUpdateData.value = result
    }
    /**
     * Tries the filename* form (charset prefix plus percent-encoding) first, then plain filename=,
     * then the last URL path segment, and returns null when none gives a usable name. Example:
     * attachment; filename*=UTF-8''my%20app.apk gives "my app.apk".
     */
    private fun extractServerFilename(resp: Response<ResponseBody>): String? {
        val header =
            resp.headers()["Content-Disposition"]
                ?: resp.headers()["content-disposition"]

        if (!header.isNullOrBlank()) {
            Regex(
                """filename\*\s*=\s*([^']*)''([^;]+)""",
                RegexOption.IGNORE_CASE
            ).find(header)?.let { m ->
                val raw = m.groupValues[2].trim().trim('"')
                // If decoding throws, for example on a stray '%', the raw text is used as it is.
                return baseFileName(runCatching {
                    URLDecoder.decode(raw, StandardCharsets.UTF_8.name())
                }.getOrElse { raw })
            }

            // Quotes are optional here, and the value stops at the first quote or semicolon.
            Regex(
                """filename\s*=\s*"?([^\";]+)"?""",
                RegexOption.IGNORE_CASE
            ).find(header)?.let { m ->
                return baseFileName(m.groupValues[1].trim())
            }
        }

        // Reached only when the header is missing or neither pattern matched.
        resp.raw().request.url.pathSegments.lastOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { return baseFileName(it) }

        return null
    }

    /**
     * Keeps only the last path component, splitting on both '/' and '\', and turns NUL characters
     * into spaces. For example, "../../x.apk" becomes "x.apk", while a blank result, "." or ".."
     * gives null.
     */
    private fun baseFileName(name: String): String? {
        val base = name.replace('\u0000', ' ')
            .substringAfterLast('/')
            .substringAfterLast('\\')
            .trim()
        return base.takeIf { it.isNotBlank() && it != "." && it != ".." }
    }
    /**
     * Runs on the IO dispatcher. The provider receives the chosen name and returns a stream and a
     * target file; only the File is used afterwards. progressCb always runs on the main thread and
     * gets the percent (null if the total is unknown), the bytes done and the total (-1 if
     * unknown).
     */
    suspend fun downloadSoftware(
        url: String,
        outputStreamProvider: (String) -> Pair<OutputStream, File>,
        progressCb: (percent: Int?, done: Long, total: Long) -> Unit = { _, _, _ -> }
    ): Result<File> = withContext(Dispatchers.IO) {

        // Declared outside the try so that both catch blocks can delete the partial file.
        var temp: File? = null

        fun calcPercent(done: Long, total: Long): Int? {
            if (total <= 0) return null
            // Example: done 512 of total 2048 gives 25. The value is clamped so that a body longer
            // than announced still reports 100.
            return (done * 100.0 / total).toInt().coerceIn(0, 100)
        }

        // Holds the latest values waiting for delivery; the main-thread runnable reads them when
        // it fires.
        var pendingPercent: Int? = null
        var pendingDone: Long = 0L
        var pendingTotal: Long = -1L


        // Coalescing delay, in milliseconds.
        val thr = 100L

        try {
            val resp = repository.downloadNewestSoftware(url)

            if (!resp.isSuccessful) {
                return@withContext Result.failure(Exception("HTTP ${resp.code()}: ${resp.message()}"))
            }

            val body = resp.body() ?: return@withContext Result.failure(Exception("Empty body"))

            val serverName = extractServerFilename(resp) ?: "update.apk"

            val lenHeader = resp.headers()["Content-Length"]?.toLongOrNull()
            val lenFromBody = body.contentLength()
            // A positive body length wins, then the header. -1 means unknown, which turns off the
            // percent and the completeness check.
            val totalBytes = when {
                lenFromBody > 0 -> lenFromBody
                lenHeader != null -> lenHeader
                else -> -1L
            }

            val handler = Handler(Looper.getMainLooper())
            // True while a delayed flush is queued, so repeated calls within the delay schedule
            // only one delivery.
            var flushPosted = false

            val flushRunnable = Runnable {
                flushPosted = false
                progressCb(pendingPercent, pendingDone, pendingTotal)
            }

            // Keeps only the latest progress and delivers it on the main thread at most once per thr ms
            fun postProgressCoalesced(percent: Int?, done: Long, total: Long) {
                pendingPercent = percent
                pendingDone = done
                pendingTotal = total
                if (!flushPosted) {
                    flushPosted = true
                    handler.postDelayed(flushRunnable, thr)
                }
            }

            // Drops any queued delayed flush and posts an immediate one, so the final values
            // arrive without waiting.
            fun flushProgressNow() {
                handler.removeCallbacks(flushRunnable)
                flushPosted = false
                handler.post {
                    progressCb(pendingPercent, pendingDone, pendingTotal)
                }
            }

            val (out, destFile) = outputStreamProvider(serverName)

            // The stream is closed at once; the bytes go through the .part file instead.
            runCatching { out.close() }

            destFile.parentFile?.mkdirs()

            val tempFile = File(destFile.parentFile, "${destFile.name}.part")
            temp = tempFile

            if (tempFile.exists()) tempFile.delete()

            tempFile.outputStream().use { fileOut ->
                fileOut.sink().buffer().use { sink ->
                    val source = body.source()
                    val buffer = Buffer()
                    var done = 0L

                    postProgressCoalesced(calcPercent(0, totalBytes), 0L, totalBytes)

                    while (true) {
                        // Cancellation throws here before each chunk; the CancellationException
                        // branch then deletes the partial file.
                        coroutineContext.ensureActive()
                        // Reads at most 64 KiB per pass; -1 marks the end of the stream.
                        val read = source.read(buffer, 64 * 1024L)
                        if (read == -1L) break
                        sink.write(buffer, read)
                        done += read

                        postProgressCoalesced(calcPercent(done, totalBytes), done, totalBytes)

                    }
                    sink.flush()

                    // ensure complete
                    if (totalBytes > 0 && done != totalBytes) {
                        // Checked only when the total is known; the generic catch then deletes the
                        // partial file.
                        throw IllegalStateException("Download incomplete: done=$done total=$totalBytes")
                    }

                    postProgressCoalesced(
                        if (totalBytes > 0) 100 else null,
                        done,
                        totalBytes
                    )
                    flushProgressNow()
                }
            }
            // The old destination is removed first so the rename can succeed; if the rename still
            // fails, the file is copied and the temp file deleted.
            if (destFile.exists()) destFile.delete()
            val ok = tempFile.renameTo(destFile)
            if (!ok) {
                tempFile.copyTo(destFile, overwrite = true)
                tempFile.delete()
            }
            return@withContext Result.success(destFile)

        } catch (c: CancellationException) {
            runCatching { temp?.delete() }
            // Cancellation is reported as a failure with the message "Cancelled" and is not
            // rethrown.
            Result.failure(Exception("Cancelled"))
        } catch (t: Exception) {
            runCatching { temp?.delete() }
            Result.failure(t)
        }
    }
}
