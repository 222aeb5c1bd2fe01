/*
 * RecyclerView adapter listing crash log documents with their name and a readable size. Its share
 * button resolves the item's URI to a File and passes it to the listener set by setOnClick.
 * setData swaps the list and dispatches a DiffUtil result computed by DiffutilsBase. The Context
 * used for the path lookup is taken from the parent when a view holder is created.
 */
package com.solmevio.hctracker.crash_handler.adapter

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solmevio.hctracker.databinding.LogCrashItemBinding
import com.solmevio.hctracker.s22.web_ui.utils.base.DiffutilsBase
import java.io.File
import java.util.Locale
import javax.inject.Inject

class LogCrashItemAdapter @Inject constructor() : RecyclerView.Adapter<LogCrashItemAdapter.ViewHolder>() {

    private lateinit var customList: List<DocumentFile>
    /**
     * Set in onCreateViewHolder; while it is null, getRealFilePath queries nothing and falls back
     * to the URI path.
     */
    private var context: Context? = null
    private var listener: ((nodeName: File) -> Unit)? = null

    init {
        customList = emptyList()
    }

    inner class ViewHolder(private val binding: LogCrashItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: DocumentFile
        ) {
            binding.name.text = item.name
            binding.size.text = formatSize(item.length())

            // The path is resolved on each click, not at bind time.
            binding.shareBtn.setOnClickListener {
                val uri = item.uri
                val getRealPath = getRealFilePath(uri)
                listener?.invoke(File(getRealPath!!))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LogCrashItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = customList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return customList.size
    }

    fun setData(newList: List<DocumentFile>) {
        // The diff is computed against the old list before the field is replaced, so the
        // dispatched updates match the data the adapter then reports.
        val diffCallback = DiffutilsBase(customList, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.customList = newList
        diffResult.dispatchUpdatesTo(this)
    }

    fun setOnClick(listener: (nodeName: File) -> Unit) {
        this.listener = listener
    }

    /**
     * Base 1000 by default: 999 gives "999 B", 1500 gives "1.50 KB", 1,500,000 gives "1.50 MB",
     * and larger sizes stay in MB; negative sizes give "0 B".
     */
    fun formatSize(bytes: Long, decimals: Int = 2, useBinaryBase: Boolean = false): String {
        if (bytes < 0) return "0 B"
        val kb: Double = if (useBinaryBase) 1024.0 else 1000.0
        val b = bytes.toDouble()
        if (b < kb) return String.format(Locale.US, "%d B", bytes)
        val kbValue = b / kb
        val mbValue = b / (kb * kb)
        if (mbValue >= 1.0) {
            return String.format(Locale.US, "%." + decimals + "f MB", mbValue)
        } else {
            return String.format(Locale.US, "%." + decimals + "f KB", kbValue)
        }
    }

    /**
     * Reads the MediaStore DATA column for the URI; with no row, no column or no context it
     * returns the URI's own path.
     */
    private fun getRealFilePath(uri: Uri): String? {
        var result: String? = null
        val cursor: Cursor? = context?.contentResolver?.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                if (columnIndex >= 0) {
                    result = it.getString(columnIndex)
                }
            }
        }
        return result ?: uri.path
    }
}
