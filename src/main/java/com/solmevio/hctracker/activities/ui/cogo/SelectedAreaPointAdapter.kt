/*
 * Shows an ordered, user-editable list of GisPoint entries in a RecyclerView, each row showing the
 * point's name and code with a remove button. A tap on remove only reports the point and its
 * position to the listener; the list changes only when removeItem is then called. The listener
 * must be set through setOnClickListener before any remove tap, or the lateinit access throws.
 * Drag callbacks reorder pointList in place and tint the held row gray, then white on release.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.activities.ui.ItemMoveCallback
import com.solmevio.hctracker.databinding.SelectedPointItemBinding
import java.util.Collections

class SelectedAreaPointAdapter: RecyclerView.Adapter<SelectedAreaPointAdapter.PointViewHolder>(), ItemMoveCallback.ItemTouchHelperContract{
    var pointList = mutableListOf<GisPoint>()
    /**
     * Holds only the most recently inflated row; each view holder keeps its own binding.
     */
    private lateinit var binding : SelectedPointItemBinding
    lateinit var listener: PointItemClickListener
    lateinit var context: Context
    class PointViewHolder( var binding: SelectedPointItemBinding) : RecyclerView.ViewHolder(binding.root){
        var context: Context? = itemView.context
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): PointViewHolder {
        binding = SelectedPointItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        context = viewGroup.context

        return PointViewHolder(binding)
    }

    override fun getItemCount()= pointList.size

    override fun onBindViewHolder(pointViewHolder: PointViewHolder, position: Int) {
        val itemBinding = pointViewHolder.binding
        itemBinding.areaPointName.text = pointList[position].name
        itemBinding.areaPointCode.text = pointList[position].code
        itemBinding.removePoint.setOnClickListener {
            // The position is read at click time because drags may have moved the row since it was
            // bound.
            val currentPosition = pointViewHolder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onPointItemDeleteClick(pointList[currentPosition], currentPosition)
            }
        }
    }

    fun setOnClickListener(listener: PointItemClickListener) {
        this.listener = listener
    }

    fun removeItem(point: GisPoint){
        pointList.remove(point)
        notifyDataSetChanged()
    }

    fun addPointToList(point: GisPoint){
        // A point already present, judged by equals, is ignored, so the list holds no duplicates.
        if (!pointList.contains(point)){
            pointList.add(point)
            notifyDataSetChanged()
        }
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps shift the rows in between, e.g. moving 1 to 3 swaps (1,2) then (2,3).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(pointList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(pointList, i, i - 1)
            }
        }
        // Only the move is announced, so the moved rows are not rebound.
        notifyItemMoved(fromPosition, toPosition)


    }

    override fun onRowSelected(myViewHolder: RecyclerView.ViewHolder?) {
        myViewHolder?.itemView?.setBackgroundColor(Color.GRAY)

    }

    override fun onRowClear(myViewHolder: RecyclerView.ViewHolder?) {
        myViewHolder?.itemView?.setBackgroundColor(Color.WHITE)

    }
}
