/*
 * Shows paged announcement items, one inflated row per item. onCreateViewHolder inflates a row
 * binding into a shared field, and the inner Holder reads that field when it is constructed, so
 * each holder keeps its own row. bind fills the text, icons and edit visibility, and the show
 * button sends type and id to the listener set through setOnClick.
 */
package com.solmevio.hctracker.server.ui.announce.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ItemEmploymentBinding
import com.solmevio.hctracker.server.data.model.announce.ResponseGetAnnounce
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AnnounceListAdapter : PagingDataAdapter<ResponseGetAnnounce.Item, AnnounceListAdapter.Holder>(differCallback) {
    /**
     * Holds the binding inflated by the latest onCreateViewHolder call. Only Holder's constructor
     * reads it, and it must run right after the assignment so each holder captures its own row.
     */
    private lateinit var binding: ItemEmploymentBinding
    private lateinit var context: Context

    /**
     * Stays null until setOnClick is called; until then, taps on the show button do nothing.
     */
    private var onClick: ((String, String) -> Unit)? = null

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem is asserted non-null, so a null item at this position throws. The holder is then
        // marked non-recyclable, so RecyclerView will not reuse it for another position.
        holder.bind(getItem(position)!!)
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        binding = ItemEmploymentBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        context = parent.context
        return Holder()
    }
    /**
     * The superclass gets the adapter's binding root and the field copies the same binding, so
     * both refer to the row inflated just before construction.
     */
    inner class Holder : RecyclerView.ViewHolder(binding.root) {
        private val binding: ItemEmploymentBinding = this@AnnounceListAdapter.binding

        fun bind(item: ResponseGetAnnounce.Item) {

            binding.apply {
                jobPositionTitle.text = item.title
                companyTitle.text = item.displayName
                // The match is exact and case-sensitive: only "Employer" gets the first label and
                // the company icon, and any other value gets the second label and the profile
                // icon.
                status.text = if (item.type == "Employer") "کارفرما" else "کارجو"
                iconEmployer.setImageResource(if (item.type == "Employer") R.drawable.company else R.drawable.profile_icon)
                locationTv.text = item.provinceName
                if (item.type == "Employer") {
                    contractTv.text = item.contractType.title
                    contractTv.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(contractTv.context, R.drawable.contract),
                        null
                    )
                } else {
                    contractTv.text = item.contractType.title
                    contractTv.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(contractTv.context, R.drawable.business),
                        null
                    )
                }
                // Edit is shown only for items the user owns; GONE also gives up its layout space.
                editBtn.visibility = if (item.isOwner) View.VISIBLE else View.GONE

                // onClick is read at tap time, so a listener set after binding still receives
                // taps, with type first and then id.
                showBtn.setOnClickListener {
                    onClick?.invoke(item.type,item.id)
                }
            }
        }
    }
    private fun formatWithCommas(value: String): String {
        val number = value.toDoubleOrNull() ?: return value
        val symbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("#,##0", symbols)
        return decimalFormat.format(number)
    }
    fun setOnClick(listener: (employmentType: String, announceId: String) -> Unit) {
        onClick = listener
    }


    companion object {
        /**
         * Items are the same when their ids match; their contents are then compared with equals,
         * and any difference rebinds the row.
         */
        private val differCallback = object : DiffUtil.ItemCallback<ResponseGetAnnounce.Item>() {
            override fun areItemsTheSame(
                oldItem: ResponseGetAnnounce.Item,
                newItem: ResponseGetAnnounce.Item
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ResponseGetAnnounce.Item,
                newItem: ResponseGetAnnounce.Item
            ): Boolean = oldItem == newItem
        }
    }
}
