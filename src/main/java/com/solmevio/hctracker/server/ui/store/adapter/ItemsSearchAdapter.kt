/*
 * Shows paged product search results, each row with name, warranty, seller, cover image and a
 * price block. Paging supplies items through getItem, and differCallback tells rows apart by id
 * and compares their contents with equals. onCreateViewHolder inflates a row into the shared
 * binding field, which the new Holder copies at construction. bind then fills the views and routes
 * row clicks to the listener registered with setOnClick.
 */
package com.solmevio.hctracker.server.ui.store.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solmevio.hctracker.databinding.ItemSearchProductBinding
import com.solmevio.hctracker.server.data.model.store.ResponseProductsList
import com.solmevio.hctracker.server.utils.priceSeparating
import com.solmevio.hctracker.server.utils.withEnglishNumbers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import com.solmevio.hctracker.server.utils.backendUrl

class ItemsSearchAdapter : PagingDataAdapter<ResponseProductsList.Item, ItemsSearchAdapter.Holder>(
    differCallback
) {

    private lateinit var context: Context
    /**
     * Only a hand-off slot: it holds the most recently inflated row until the Holder created right
     * after copies it.
     */
    private lateinit var binding: ItemSearchProductBinding

    private var onClick: ((productId: String) -> Unit)? = null

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The non-null assertion requires every bound position to hold a loaded item rather than a
        // paging placeholder.
        val item = getItem(position)!!
        holder.bind(item)
        // With recycling off, a holder is never rebound to another item. As a result, visibility
        // and the strike-through flag, which bind sets only in some branches, cannot carry over
        // from an earlier product.
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // binding must be assigned before Holder() runs, because the Holder's superclass
        // constructor reads binding.root.
        binding = ItemSearchProductBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return Holder()
    }

    inner class Holder : RecyclerView.ViewHolder(binding.root) {
        private val binding: ItemSearchProductBinding = this@ItemsSearchAdapter.binding

        fun bind(item: ResponseProductsList.Item) {
            binding.apply {

                titleTv.text = item.name.withEnglishNumbers()
                warrantyTv.text = item.warrantyDescription
                companyTv.text = item.sellerCompanyName
                wonderfulTv.visibility = if (item.isWonderful) View.VISIBLE else View.GONE

                Glide.with(coverImg)
                    .load(item.thumbnailUrl.split("api/").getOrNull(1)?.let { "${backendUrl("https://203.0.113.1:8443/api/")}$it" })
                    .into(coverImg)

                // A sale price of 22222 shows the "call the store" label instead of prices
                if (item.salePrice.toInt() == 22222) {
                    tvCallToStore.visibility = View.VISIBLE
                    tvFinalPrice.visibility = View.INVISIBLE
                    discountRate.visibility = View.GONE
                    tvMainPrice.visibility = View.GONE
                } else {
                    // Stock of zero or less hides the final price, keeping its space, and shows
                    // nonExistentTv instead.
                    if (item.availableQty > 0) {
                        tvFinalPrice.visibility = View.VISIBLE
                        nonExistentTv.visibility = View.GONE
                    } else {
                        tvFinalPrice.visibility = View.INVISIBLE
                        nonExistentTv.visibility = View.VISIBLE
                    }

                    // Equal prices mean no discount: only the sale price is shown, grouped by
                    // priceSeparating.
                    if (item.price == item.salePrice) {
                        discountRate.visibility = View.GONE
                        tvMainPrice.visibility = View.GONE
                        tvFinalPrice.text = item.salePrice.toLong().priceSeparating()
                    } else {
                        if (item.availableQty > 0) {
                            discountRate.visibility = View.VISIBLE
                            // The badge shows the percent off the list price. For example, price
                            // 200000 and salePrice 150000 give 150000*100/200000 = 75, so 100 - 75
                            // shows "25 %".
                            discountRate.text =
                                "${(100 - ((item.salePrice * 100) / item.price)).toInt()} %"

                            tvMainPrice.visibility = View.VISIBLE
                            tvMainPrice.text = item.price.toLong().priceSeparating()
                            tvMainPrice.paintFlags =
                                tvMainPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            tvFinalPrice.text = item.salePrice.toLong().priceSeparating()
                        } else {
                            discountRate.visibility = View.GONE
                            tvMainPrice.visibility = View.GONE
                        }
                    }
                }

                root.setOnClickListener {
                    onClick?.invoke(item.id)
                }

            }
        }
    }

    /**
     * Returns input that does not parse as a number unchanged. Otherwise it rounds to whole units
     * and groups digits with US separators, so "1234567.6" becomes "1,234,568".
     */
    private fun formatWithCommas(value: String): String {
        val number = value.toDoubleOrNull() ?: return value
        val symbols = DecimalFormatSymbols(Locale.US)
        return DecimalFormat("#,##0", symbols).format(number)
    }

    companion object {
        private val differCallback = object : DiffUtil.ItemCallback<ResponseProductsList.Item>() {
            override fun areItemsTheSame(
                oldItem: ResponseProductsList.Item,
                newItem: ResponseProductsList.Item
            ): Boolean {
                // Identity is the product id, so a changed product with the same id is updated in
                // place rather than removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ResponseProductsList.Item,
                newItem: ResponseProductsList.Item
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun setOnClick(listener: (String) -> Unit) {
        onClick = listener
    }

}
