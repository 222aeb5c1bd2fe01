/*
 * Streams a file as an OkHttp request body in reads of up to 2048 bytes and reports, after each
 * read, the share of the file read so far as a percentage to UploadCallbacks. It then calls
 * onFinish, or on an IOException calls onError and rethrows the exception.
 */
package com.solmevio.hctracker.network

import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.source

class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val listener: UploadCallbacks
) : RequestBody() {

    override fun contentType(): MediaType? {
        return contentType.toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return file.length()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val source = file.source()
        // Example: a 5000-byte file read as 2048, 2048 and 904 bytes reports 40, 81 and 100. An
        // empty file never enters the loop, so only onFinish fires.
        val length = contentLength()
        val bufferSize = 2048L
        val buffer = Buffer()

        try {
            source.use { source ->
                var uploaded = 0L
                var read: Long
                while (source.read(buffer, bufferSize).also { read = it } != -1L) {
                    uploaded += read
                    listener.onProgressUpdate((100 * uploaded / length).toInt())
                    // Writing with the read count moves those bytes out of the buffer, so the
                    // buffer is empty again for the next read.
                    sink.write(buffer, read)
                }
            }
            listener.onFinish()
        } catch (e: IOException) {
            // I/O failures go to onError and are then rethrown.
            listener.onError()
            throw e
        }
    }
}
