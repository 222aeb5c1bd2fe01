/*
 * Shows the user's own paged announcements, where each item's status sets the card border,
 * opacity, status label and which buttons are offered. Rows are inflated in onCreateViewHolder
 * into a shared binding field that Holder copies at construction. bind derives four status flags
 * once and reuses them for colors, labels and button handling. View, edit and remove taps go to
 * three optional listeners set through the setter methods, and remove passes rowVersion rather
 * than type.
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
import com.solmevio.hctracker.server.data.model.announce.ResponseGetAnnounceMine
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AnnounceMineListAdapter : PagingDataAdapter<ResponseGetAnnounceMine.Item, AnnounceMineListAdapter.Holder>(differCallback) {
    /**
     * Set by onCreateViewHolder and copied by Holder's constructor; bind also reads context, the
     * most recently set parent context, to resolve colors.
     */
    private lateinit var binding: ItemEmploymentBinding
    private lateinit var context: Context

    /**
     * All three listeners stay null until their setters run; a tap with no listener set does
     * nothing.
     */
    private var onClick: ((String, String) -> Unit)? = null
    private var onEditClick: ((String, String) -> Unit)? = null
    private var onRemoveClick: ((String, String) -> Unit)? = null

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Asserts the item is non-null and marks the holder non-recyclable, so RecyclerView will
        // not return it to its pool for reuse.
        holder.bind(getItem(position)!!)
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        binding = ItemEmploymentBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        context = parent.context
        return Holder()
    }
    inner class Holder : RecyclerView.ViewHolder(this@AnnounceMineListAdapter.binding.root) {
        private val binding = this@AnnounceMineListAdapter.binding

        fun bind(item: ResponseGetAnnounceMine.Item) {

            // Status is compared ignoring case, so "archived" and "ARCHIVED" both set isArchived.
            // At most one flag can be true, and a status matching none leaves all four false.
            val isArchived = item.status.equals("Archived", ignoreCase = true)
            val isRejected = item.status.equals("Rejected", ignoreCase = true)
            val isPendingReview = item.status.equals("PendingReview", ignoreCase = true)
            val isPublished = item.status.equals("Published", ignoreCase = true)
            // Any status outside the four, such as an empty string, gets the default border color.
            val strokeColor = when {
                isRejected -> ContextCompat.getColor(context, R.color.announce_border_red)
                isArchived -> ContextCompat.getColor(context, R.color.announce_border_gray)
                isPublished -> ContextCompat.getColor(context, R.color.announce_border_green)
                isPendingReview -> ContextCompat.getColor(context, R.color.yellow_600)
                else -> ContextCompat.getColor(context, R.color.announce_border_default)
            }
            binding.root.setStrokeColor(strokeColor)

            // Archived and rejected cards are dimmed to 0.9 alpha; every other card is set back to
            // full opacity on each bind.
            binding.root.alpha = if (isArchived || isRejected) 0.9f else 1f

            binding.apply {
                jobPositionTitle.text = item.title
                companyTitle.text = item.displayName
                // Each known status shows a fixed label in its own color. Only an unmatched status
                // shows the type label in blue, chosen by an exact "Employer" match.
                when {
                    isPendingReview -> {
                        status.text = "در انتظار تأیید"
                        status.setTextColor(ContextCompat.getColor(context, R.color.yellow_600))
                    }
                    isPublished -> {
                        status.text = "ثبت شده"
                        status.setTextColor(ContextCompat.getColor(context, R.color.greenProfile2))
                    }
                    isRejected -> {
                        status.text = "رد شده"
                        status.setTextColor(ContextCompat.getColor(context, R.color.redProfile2))
                    }
                    isArchived -> {
                        status.text = "آرشیو شده"
                        status.setTextColor(ContextCompat.getColor(context, R.color.gray_material))
                    }
                    else -> {
                        status.text = if (item.type == "Employer") "کارفرما" else "کارجو"
                        status.setTextColor(ContextCompat.getColor(context, R.color.blue))
                    }
                }
                iconEmployer.setImageResource(
                    if (item.type == "Employer") R.drawable.company else R.drawable.profile_icon
                )
                locationTv.text = item.provinceName
                contractTv.text = item.contractType.title
                // The third argument puts the icon to the right of the contract text: the contract
                // icon for "Employer" and the business icon for every other type.
                contractTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        contractTv.context,
                        if (item.type == "Employer") R.drawable.contract else R.drawable.business
                    ),
                    null
                )

                // دکمه مشاهده
                showBtn.setOnClickListener {
                    onClick?.invoke(item.type, item.id)
                }

                // دکمه حذف
                removeBtn.visibility = if (!isArchived) View.VISIBLE else View.GONE
                // Remove is hidden for archived items, and the click is checked again. The
                // listener gets rowVersion, not type, as its first argument, matching
                // setOnRemoveClick's timeStamp parameter.
                removeBtn.setOnClickListener {
                    if (!isArchived) {
                        onRemoveClick?.invoke(item.rowVersion, item.id)
                    }
                }

                // Edit follows the same archived rule as remove, so rejected, pending and
                // published items still show both buttons; this listener gets type and id.
                editBtn.visibility = if (isArchived) View.GONE else View.VISIBLE
                editBtn.setOnClickListener {
                    if (!isArchived) {
                        onEditClick?.invoke(item.type, item.id)
                    }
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

    fun setOnRemoveClick(listener: (timeStamp: String, announceId: String) -> Unit) {
        onRemoveClick = listener
    }

    fun setOnEditClick(listener: (type: String, id: String) -> Unit) {
        onEditClick = listener
    }



    companion object {
        /**
         * Items are matched by id, and any equals difference, such as a changed status, rebinds
         * the row.
         */
        private val differCallback = object : DiffUtil.ItemCallback<ResponseGetAnnounceMine.Item>() {
            override fun areItemsTheSame(
                oldItem: ResponseGetAnnounceMine.Item,
                newItem: ResponseGetAnnounceMine.Item
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ResponseGetAnnounceMine.Item,
                newItem: ResponseGetAnnounceMine.Item
            ): Boolean = oldItem == newItem
        }
    }
}
