package com.solmevio.hctracker.server.ui.update_frimware

import com.solmevio.hctracker.server.data.model.AppFileHandle

import java.io.OutputStream

/**
 * Calls handle.output on every invoke, so no stream is cached between calls.
 */
class DownloadOutputProvider(private val handle: AppFileHandle) : () -> OutputStream {
    override fun invoke(): OutputStream = handle.output
}
