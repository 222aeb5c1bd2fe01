/*
 * Shows a list of banner images in a RecyclerView. setData swaps in a new list and lets DiffUtil,
 * through DiffutilsBase, work out which rows changed. onCreateViewHolder inflates a row and
 * records the parent's context. onBindViewHolder passes the item at the position to
 * Holder.bindItem, which loads the banner image with Glide.
 */
package com.solmevio.hctracker.server.ui.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ItemBannerBinding
import com.solmevio.hctracker.s22.web_ui.utils.base.DiffutilsBase
import com.solmevio.hctracker.server.data.model.ResponseHomeBanner
import javax.inject.Inject
import com.solmevio.hctracker.server.utils.backendUrl

class HomeBannerAdapter @Inject constructor(

) : RecyclerView.Adapter<HomeBannerAdapter.Holder>() {

    /**
     * Assigned from the parent on every onCreateViewHolder call, so it stays uninitialized until
     * the first row is inflated.
     */
    private lateinit var context: Context
    /**
     * Starts empty, so getItemCount returns 0 and no rows are created until setData is first
     * called.
     */
    private var customList: List<ResponseHomeBanner.ResponseHomeBanerItem> = emptyList()


    inner class Holder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: ResponseHomeBanner.ResponseHomeBanerItem) {

            // The image path is everything after the first "api/" in mobileImageUrl, re-attached
            // to the fixed server base. A URL without "api/" shows the placeholder.
            Glide.with(binding.imgBanner)
                .load(item.mobileImageUrl.split("api/").getOrNull(1)?.let { "${backendUrl("https://203.0.113.1:8443/api/")}$it" })
                .placeholder(R.drawable.placeholder)
                .into(binding.imgBanner)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding: ItemBannerBinding =
            ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bindItem(customList[position])
    }

    override fun getItemCount(): Int {
        return customList.size
    }

    fun setData(newList: List<ResponseHomeBanner.ResponseHomeBanerItem>) {
        // The diff must be taken while customList still holds the old list; assigning first would
        // compare the new list with itself and dispatch no changes.
        val result = DiffUtil.calculateDiff(DiffutilsBase(customList, newList))
        this.customList = newList
        result.dispatchUpdatesTo(this)
    }

}
