/*
 * Shows a list of image URL strings in a RecyclerView, one image per row. setData diffs the old
 * and new lists through DiffutilsBase and dispatches only the changes. onBindViewHolder hands each
 * string to Holder.bindItem, which loads it with Glide into the row's cover view.
 */
package com.solmevio.hctracker.server.ui.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ItemImagesBinding
import com.solmevio.hctracker.s22.web_ui.utils.base.DiffutilsBase
import javax.inject.Inject
import com.solmevio.hctracker.server.utils.backendUrl

class ImageAdapter @Inject constructor() : RecyclerView.Adapter<ImageAdapter.Holder>() {

    private lateinit var context: Context
    /**
     * Empty until setData runs, so getItemCount is 0 until then.
     */
    private var customList: List<String> = emptyList()

    private var onClick: ((gameId: String) -> Unit)? = null

    inner class Holder(val binding: ItemImagesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: String) {

            // Same rewrite as the banners: the text after the first "api/" in item is appended to
            // the fixed base. An item lacking "api/" loads nothing and shows the placeholder.
            Glide.with(binding.imgCover)
                .load(item.split("api/").getOrNull(1)?.let { "${backendUrl("https://203.0.113.1:8443/api/")}$it" })
                .placeholder(R.drawable.placeholder)
                .into(binding.imgCover)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding: ItemImagesBinding =
            ItemImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bindItem(customList[position])
    }

    override fun getItemCount(): Int {
        return customList.size
    }

    fun setData(newList: List<String>) {
        // Computed before customList is replaced, since the callback needs both the old and the
        // new list to find inserted, removed and changed rows.
        val result = DiffUtil.calculateDiff(DiffutilsBase(customList, newList))
        customList = newList
        // Called after the swap, so rows rebound by the dispatched updates read from the new list.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Stores the listener in onClick, replacing any earlier one.
     */
    fun setOnClick(listener: (String) -> Unit) {
        onClick = listener
    }

}
