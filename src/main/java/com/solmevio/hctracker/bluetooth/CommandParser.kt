package com.solmevio.hctracker.bluetooth

import android.content.Context
import com.solmevio.hctracker.Constants
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.model.RawFile
import com.solmevio.hctracker.services.FunctionMode
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * All state is static, so only one file download can be tracked at a time across the app.
 */
class CommandParser {
    companion object {
        private var context: Context? = null

        private var dlFileName: String? = null
        private var fos: FileOutputStream? = null
        private var downloadInProgress = false
        private var downloadedSize = 0
        private var fileSize = 0
        private var mode: FunctionMode = FunctionMode._STRING_MODE


        fun init(
            _context: Context,
        ) {
            context = _context
        }

        fun parse(command: String): Boolean {
            var result = false
            // CR and LF are removed before matching. The first matching answer wins, and an
            // unrecognised line returns false.
            val stripedOut = command.replace("\r|\n".toRegex(), "")
            when {
                stripedOut.contains("\$GPAnswer:OK.ListFiles:") -> {
                    result = parseListFiles(stripedOut)
                }
                stripedOut.contains("\$GPAnswer:OK.DownloadFile:StartDownload:") -> {
                    result = parseStartDownload(stripedOut)
                }
                stripedOut.contains("\$GPAnswer:EndDownload") -> {
                    result = parseEndDownload(stripedOut)
                }
            }
            return result
        }

        fun parseRawFileStream(data: ByteArray, size: Int): Boolean {
            downloadedSize += size
            Timber.v("downloaded size = $downloadedSize")
            try {
                fos?.write(data)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // This uses integer percent: 512 of 2048 bytes gives 25. A fileSize of 0 throws
            // ArithmeticException.
            val progress = (((downloadedSize * 100).div(fileSize)))
            EventBus.getDefault().post(
                Events.FileDownloadEvent(
                    Events.FileDownloadEvent.DownloadState.PROGRESS,
                    progress,
                    fileSize,
                    downloadedSize
                )
            )
            // Reaching or passing the announced size ends the download: a success event is posted,
            // the mode returns to string and the stream is closed.
            if (downloadedSize >= fileSize) {
                Timber.v("download should be end")
                EventBus.getDefault().post(
                    Events.FileDownloadEvent(
                        Events.FileDownloadEvent.DownloadState.FINISHED,
                        Events.FileDownloadEvent.FinishState.SUCCESS
                    )
                )
                mode = FunctionMode._STRING_MODE

                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return true

        }

        private fun parseStartDownload(command: String): Boolean {
            if (command.contains("\$GPAnswer:OK.DownloadFile:StartDownload:")) {
                // The size is the first colon-separated field after the prefix, so
                // "...StartDownload:2048:x" gives 2048. A non-numeric field makes toInt() throw.
                val downloadSize =
                    command.substringAfter("\$GPAnswer:OK.DownloadFile:StartDownload:")
                        .split(":")[0]
                Timber.v("download size = $downloadSize")
                downloadInProgress = true
                fileSize = downloadSize.toInt()
                downloadedSize = 0
                EventBus.getDefault().post(
                    Events.FileDownloadEvent(
                        Events.FileDownloadEvent.DownloadState.STARTING,
                        0,
                        fileSize,
                        0
                    )
                )
                // The file goes under the app's files directory, named by the raw file the app asked
                // for (downloadedRawFile.bin when none is stored); an existing file is overwritten.
                dlFileName = Constants.DOWNLOAD_RAW_FILE.fileName.ifEmpty { "downloadedRawFile.bin" }
                val file: File = File(context?.filesDir, dlFileName)
                try {
                    fos = FileOutputStream(file)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                mode = FunctionMode._BINARY_MODE

            }
            return true
        }

        private fun parseEndDownload(command: String): Boolean {
            // This needs a trailing colon. Without it, parse() still routes here and returns true
            // but changes nothing.
            if (command.contains("\$GPAnswer:EndDownload:")) {
                downloadInProgress = false
                mode = FunctionMode._STRING_MODE
            }
            return true
        }

        // Entries come as groups of four fields: name, date, time, size.
        private fun parseListFiles(command: String): Boolean {
            if (command.contains("\$GPAnswer:OK.ListFiles:")) {
                val splitted =
                    command.substringAfter("\$GPAnswer:OK.ListFiles:").split(",")
                // position cycles from 0 to 3. A trailing incomplete group is dropped, so 9 fields
                // give 2 files and the last field is ignored.
                var position = 0
                val rawFiles = arrayListOf<RawFile>()
                var rawFile = RawFile()
                for (e in splitted) {
                    when (position) {
                        0 -> {
                            Timber.v("name = $e")
                            rawFile.fileNama = e
                        }
                        1 -> {
                            Timber.v("date = $e")
                            rawFile.date = e
                        }
                        2 -> {
                            Timber.v("time = $e")
                            rawFile.time = e
                        }
                        3 -> {
                            Timber.v("size = $e")
                            rawFile.fileSize = e.toInt()
                        }
                    }
                    position++
                    if (position == 4) {
                        rawFiles.add(rawFile)
                        rawFile = RawFile()
                        position = 0
                    }
                }
                // The list is posted even when it is empty.
                EventBus.getDefault().post(rawFiles)
            }
            return true
        }


    }

}
