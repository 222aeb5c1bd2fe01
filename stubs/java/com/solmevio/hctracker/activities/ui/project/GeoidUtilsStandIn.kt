// Stand-in for the native geoid library (libgeoidmodel) behind GeoidUtils, for local runs and tests; not the real
// library. GeoidUtils hands each call to it when the native library cannot load.
package com.solmevio.hctracker.activities.ui.project

import android.util.Log
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.floor

/**
 * Geoid undulation from a GGF grid, read in Kotlin.
 *
 * File layout read (little-endian): a 146-byte header with, at 0x30, six doubles ymin, ymax, xmin,
 * xmax (degrees), dy, dx (degree steps) and, at 0x60, two ints nrows, ncols; the other header
 * bytes are not read. From byte 146 on, nrows * ncols 4-byte floats (metres), row by row, the first
 * row at ymax (north), each row from xmin (west) eastwards. Heights between nodes are
 * interpolated bilinearly; outside the grid, or with no grid loaded, geoidh gives 0.
 */
class GeoidUtilsStandIn {
    private var ymin = 0.0
    private var ymax = 0.0
    private var xmin = 0.0
    private var xmax = 0.0
    private var dy = 0.0
    private var dx = 0.0
    private var nrows = 0
    private var ncols = 0
    private var heights: FloatArray? = null

    fun loadGridFile(gridPath: String): Boolean {
        unloadGridFile()
        val file = File(gridPath)
        if (!file.isFile || file.length() < HEADER_SIZE) return false
        try {
            RandomAccessFile(file, "r").use { raf ->
                val header = ByteArray(HEADER_SIZE)
                raf.readFully(header)
                val h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
                ymin = h.getDouble(0x30)
                ymax = h.getDouble(0x38)
                xmin = h.getDouble(0x40)
                xmax = h.getDouble(0x48)
                dy = h.getDouble(0x50)
                dx = h.getDouble(0x58)
                nrows = h.getInt(0x60)
                ncols = h.getInt(0x64)
                val count = nrows.toLong() * ncols
                if (nrows < 2 || ncols < 2 || dy <= 0 || dx <= 0 || raf.length() < HEADER_SIZE + count * 4) return false
                val data = ByteArray((count * 4).toInt())
                raf.readFully(data)
                val floats = FloatArray(count.toInt())
                ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(floats)
                heights = floats
            }
        } catch (e: Exception) {
            Log.e(TAG, "loadGridFile: $gridPath", e)
            heights = null
            return false
        }
        return true
    }

    fun unloadGridFile(): Boolean {
        val wasLoaded = heights != null
        heights = null
        return wasLoaded
    }

    fun geoidh(lat: Float, lon: Float): Float {
        val grid = heights ?: return 0f
        val r = (ymax - lat) / dy
        val c = (lon - xmin) / dx
        if (r < 0 || c < 0 || r > nrows - 1 || c > ncols - 1) return 0f
        val r0 = floor(r).toInt().coerceAtMost(nrows - 2)
        val c0 = floor(c).toInt().coerceAtMost(ncols - 2)
        val fr = r - r0
        val fc = c - c0
        val h00 = grid[r0 * ncols + c0]
        val h01 = grid[r0 * ncols + c0 + 1]
        val h10 = grid[(r0 + 1) * ncols + c0]
        val h11 = grid[(r0 + 1) * ncols + c0 + 1]
        val top = h00 + (h01 - h00) * fc
        val bottom = h10 + (h11 - h10) * fc
        return (top + (bottom - top) * fr).toFloat()
    }

    companion object {
        private const val TAG = "GeoidUtilsStandIn"
        private const val HEADER_SIZE = 146
    }
}
