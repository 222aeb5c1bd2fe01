/*
 * Shows store categories as rows with a cover image and a name, where the first two rows get their
 * own heights. setData diffs through DiffutilsBase before swapping the list. onBindViewHolder
 * passes each category to Holder.bindItem, which sizes the row by position, loads the thumbnail
 * with Glide, sets the title and makes a tap report the category id to the listener from
 * setOnClick.
 */
package com.solmevio.hctracker.server.ui.store.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ItemStoreBinding
import com.solmevio.hctracker.s22.web_ui.utils.base.DiffutilsBase
import com.solmevio.hctracker.server.data.model.store.ResponseCategory
import javax.inject.Inject
import com.solmevio.hctracker.server.utils.backendUrl

class MainStoreAdapter @Inject constructor(

) : RecyclerView.Adapter<MainStoreAdapter.Holder>() {

    private lateinit var context: Context
    private var customList: List<ResponseCategory.ResponseCategoryItem> = emptyList()
    private var onClick: ((categoryId: String) -> Unit)? = null

    inner class Holder(val binding: ItemStoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: ResponseCategory.ResponseCategoryItem) {

            binding.apply {
                val layoutParams = itemView.layoutParams

                // position is the holder's adapter position at bind time: row 0 gets 260dp, row 1
                // gets 300dp and every later row gets 280dp. Each branch sets a height, so a
                // recycled holder never keeps the height of its earlier row.
                when (position) {
                    0 -> {
                        layoutParams.height = dpToPx(260)
                    }

                    1 -> {
                        layoutParams.height = dpToPx(300)
                    }

                    else -> {
                        layoutParams.height = dpToPx(280)
                    }

                }
                // Assigning the params back makes the view request a new layout, so the new height
                // takes effect.
                itemView.layoutParams = layoutParams


                // The path after the first "api/" in thumbnailUrl is re-attached to the fixed
                // server base. A URL without "api/" loads nothing and shows the placeholder.
                val thumbPath = item.thumbnailUrl.split("api/").getOrNull(1)
                Glide.with(coverImg)
                    .load(thumbPath?.let { "${backendUrl("https://203.0.113.1:8443/api/")}$it" })
                    .placeholder(R.drawable.placeholder)
                    .into(coverImg)
                titleTv.text = item.name

                // onClick is read when the row is tapped, so a listener set after binding still
                // receives the id.
                root.setOnClickListener {
                    onClick?.invoke(item.id)
                }

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding: ItemStoreBinding =
            ItemStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bindItem(customList[position])
    }

    override fun getItemCount(): Int {
        return customList.size
    }

    private fun dpToPx(dp: Int): Int {
        // Uses the system display density and truncates the result. For example, 260dp at density
        // 2.625 is 682.5, which becomes 682px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun setData(newList: List<ResponseCategory.ResponseCategoryItem>) {
        // The diff is taken against the old list before it is replaced, and the updates are then
        // dispatched against the new one.
        val result = DiffUtil.calculateDiff(DiffutilsBase(customList, newList))
        this.customList = newList
        result.dispatchUpdatesTo(this)
    }

    fun setOnClick(listener: (String) -> Unit) {
        onClick = listener
    }

}
