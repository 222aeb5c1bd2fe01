/*
 * Shows GisPoint rows with name, easting, northing and altitude, and forwards touches on each row
 * to a RowClickListener. Selection is kept by row position in a SparseBooleanArray that stores
 * only selected keys, so its size is the selection count. Drag reordering comes through the
 * ItemMoveCallback contract and swaps list entries and selection flags step by step, so each flag
 * stays with its point. Rows are filled only when activityName equals "AreaCalculationActivity".
 * setOnClickListener must run before any row is touched.
 */
package com.solmevio.hctracker.activities.ui.pointlist

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.util.SparseBooleanArray
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.ItemMoveCallback
import com.solmevio.hctracker.databinding.PointListItem2Binding
import com.solmevio.hctracker.utils.GisPointAdapter
import java.text.DecimalFormat
import java.util.Collections

/**
 * Any other activityName leaves rows unbound, because onBindViewHolder checks the name before
 * filling anything.
 */
class TableRowAdapter2(var activityName: String) : RecyclerView.Adapter<TableRowAdapter2.ViewHolder>(),ItemMoveCallback.ItemTouchHelperContract {

    var ptList: MutableList<GisPoint> = ArrayList()
    /**
     * Touch, click and long-click handlers read this field, so touching a row before
     * setOnClickListener runs throws UninitializedPropertyAccessException.
     */
    lateinit var listener: RowClickListener
    /**
     * getSelectedPoints casts this to ArrayList, so any list assigned here must be an ArrayList.
     */
    var selectedPointList:List<GisPoint> = ArrayList()
    private var currentSelectedIndex = -1
    private val latLngList: MutableList<LatLng> = ArrayList()
    private var items: MutableList<Int> = ArrayList()
    var longClicked = false
    val df = DecimalFormat("0.000")
    /**
     * Keys are adapter positions and values are always true, because deselection deletes the key.
     * For example, selecting rows 0 and 3 stores two keys and size() returns 2.
     */
    private val selectedItems : SparseBooleanArray = SparseBooleanArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PointListItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The caller's list object is kept as it is, so later addPoints and removePoint calls change
     * that same list.
     */
    fun updateData(pointList : ArrayList<GisPoint>){
        ptList = pointList
        notifyDataSetChanged()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val adapterPosition = viewHolder.adapterPosition
        Log.d("adapterRowpos","position"+position)
        Log.d("selectedpos","onBindViewHolder: "+selectedItems[position])
        if (activityName == "AreaCalculationActivity"){

            val point = ptList[position]

            viewHolder.binding.pointName.text = point.name
            viewHolder.binding.pointEasting.text = point.easting
            viewHolder.binding.pointNorthing.text = point.northing
            // The texts "null", "Z" and "NaN" and an empty altitude are all shown as "null". Any
            // other text is parsed and rounded to three decimals, so "12.3456" shows as "12.346".
            if (point.getAltitude() != "null" && point.getAltitude() != "Z" && point.getAltitude() != "NaN"){

                if (point.getAltitude().isEmpty()){

                    viewHolder.binding.pointAlt.text = "null"
                }else{
                    viewHolder.binding.pointAlt.text = df.format(point.altitude.toDouble())

                }
            }
            else{
                viewHolder.binding.pointAlt.text = "null"

            }

            // A name that starts with "O" and is shorter than five characters gets the blue
            // background while its row is not selected. "O12" is blue, but "O1234" has five
            // characters and gets the row drawable.
            if (point.name.startsWith("O") && point.name.length<5 && !selectedItems[position]) {

                viewHolder.binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        viewHolder.binding.root.context,
                        R.color.blue_200
                    )
                )
            }
            else {

               viewHolder.binding.root.setBackgroundDrawable(
                   ContextCompat.getDrawable(
                            viewHolder.binding.root.context,
                            R.drawable.bg_list_row
                        )
               )

            }

            // The activated state follows the selection flag, and unselected positions default to
            // false.
            viewHolder.binding.listItemLayout.isActivated = selectedItems[position, false]

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                viewHolder.binding.pointName.setTextAppearance(R.style.table_content_style)
                viewHolder.binding.pointEasting.setTextAppearance(R.style.table_content_style)
                viewHolder.binding.pointNorthing.setTextAppearance(R.style.table_content_style)
                viewHolder.binding.pointAlt.setTextAppearance(R.style.table_content_style)
            }

            viewHolder.binding.dragHandle.isVisible = true
            // The handler returns false, so the touch is not consumed. The listener is told to
            // start a drag only on ACTION_DOWN.
            viewHolder.binding.dragHandle.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    listener.onDrag(viewHolder)
                }
                false
            }

            // Both handlers use the position captured at bind time. The long-click handler returns
            // true to consume the press, so onClick does not also fire.
            viewHolder.itemView.setOnLongClickListener {
                view->

                Log.d("itempos","onBindViewHolder: posit"+position)
                listener.onLongClick(position,ptList[position])
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

                true

            }

            viewHolder.itemView.setOnClickListener { view->
                listener.onClick(position,ptList[position])
            }

        }
    }

    override fun getItemCount(): Int {

        Log.d("listsize","getItemCount: "+ptList.size)
        return ptList.size
    }

    fun setGisPointList(list: List<GisPoint>) {
        // The adapter is not notified here, so the caller must refresh the view. The cast needs a
        // list that is really mutable.
        ptList = list as MutableList<GisPoint>
    }

    fun getGisPointList() : List<GisPoint>{
        return ptList
    }

    fun setOnClickListener(listener: RowClickListener){
        this.listener = listener
    }

    private fun setHeaderBg(view: View) {
        view.setBackgroundResource(R.color.shadow_background_color)
    }

    private fun setContentBg(view: View) {
        view.setBackgroundResource(R.color.white)
    }

    /**
     * A new list is built on each call. SparseBooleanArray keeps its keys sorted, so positions
     * come back in ascending order.
     */
    fun getSelectedItems() : List<Int> {
        // Every stored key is returned; only selected positions are stored.
        items = ArrayList(selectedItems.size())
        for (i in 0 until selectedItems.size()) {
            items.add(selectedItems.keyAt(i))
        }
        return items
    }

    fun getSelectedPoints() : ArrayList<GisPoint>{
        return selectedPointList as ArrayList<GisPoint>
    }

    fun addPoints(list: ArrayList<GisPoint>) {
        // The items are appended without notifying the adapter.
        ptList.addAll(list)  }

    /**
     * Calling this twice on the same position returns it to its first state. The first call stores
     * the key, and the second deletes it.
     */
    fun toggleSelection(pos: Int) {
        currentSelectedIndex = pos
        if (!selectedItems.get(pos, false)) {
            selectedItems.put(pos, true)

        }
        else {
            selectedItems.delete(pos)
        }

        Log.d("togglepos","toggleSelection: "+pos)
        Log.d("toggle","toggleSelection: "+selectedItems[pos])
        notifyItemChanged(pos)
    }

    /**
     * Only indices inside ptList are touched, so any selected key outside that range survives a
     * deselect-all.
     */
    fun toggleAll(isSelectAll : Boolean){

        for (i in ptList.indices){
            // Deselected positions are deleted so they are left out of the count and the items.
            if (isSelectAll) selectedItems.put(i, true) else selectedItems.delete(i)
        }

        notifyDataSetChanged()
    }

    /**
     * The long-click mode flag is cleared along with every selection key.
     */
    fun clearSelections() {
        selectedItems.clear()
        longClicked = false

        notifyDataSetChanged()
    }

    fun getSelectedItemCount(): Int {
        return selectedItems.size()
    }

    /**
     * Points are removed by equality, and each entry removes only the first matching element.
     */
    fun removePoint(gisPointList : ArrayList<GisPoint>){
        for(point in gisPointList){
            ptList.remove(point)
        }

        notifyDataSetChanged()

    }

    private fun resetCurrentIndex(){
        currentSelectedIndex = -1
    }

    /**
     * The same field is returned on every call, so a later call also changes a list returned
     * earlier.
     */
    fun getLatLngList(pointList : List<GisPoint>) : List<LatLng>{

        // The field is cleared first, so the returned list holds only this call's points.
        latLngList.clear()
        for (point in pointList){
            val point1 = GisPointAdapter.GisPointToPoint(point)
            latLngList.add(point1.latLng)
        }

        return latLngList

    }

    fun manageCheck(){

        longClicked = false
        notifyDataSetChanged()
    }

    interface RowClickListener {
        fun onClick(position: Int,gisPoint: GisPoint)
        fun onDrag(viewHolder: RecyclerView.ViewHolder)
        fun onLongClick(position: Int,gisPoint: GisPoint)

    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        Log.d("size","onRowMoved: "+getSelectedPoints().size)
        Log.d("movepos","onRowMoved:pos "+fromPosition+toPosition)

        // Moving from 1 to 3 swaps (1,2) and then (2,3). The point at 1 ends up at 3, and the
        // points at 2 and 3 shift to 1 and 2, with their selection flags moving alongside.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(ptList, i, i + 1)
                swapSelection(i, i + 1)
            }
        }
        else {
            // Moving upward walks down from fromPosition, so moving 3 to 1 swaps (3,2) and then
            // (2,1).
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(ptList, i, i - 1)
                swapSelection(i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // The two end rows are rebound so that their background and activated state match the
        // moved selection flags.
        notifyItemChanged(fromPosition)
        notifyItemChanged(toPosition)
    }

    /**
     * The flags of positions a and b are exchanged. A false result deletes the key instead of
     * storing false, which keeps size() equal to the selected count.
     */
    private fun swapSelection(a: Int, b: Int) {
        val selA = selectedItems[a, false]
        val selB = selectedItems[b, false]
        if (selB) selectedItems.put(a, true) else selectedItems.delete(a)
        if (selA) selectedItems.put(b, true) else selectedItems.delete(b)
    }

    override fun onRowSelected(myViewHolder: RecyclerView.ViewHolder) {

    }

    override fun onRowClear(myViewHolder: RecyclerView.ViewHolder) {

    }

    // Every row gets its own view type, so holders are never shared between positions.
    override fun getItemViewType(position: Int): Int {
        // Returning the position as the view type means each row gets its own holder type, so
        // holders are never reused across positions.
        return position
    }

    /**
     * The holder keeps the inflated binding so that onBindViewHolder can reach the row's views
     * directly.
     */
    class ViewHolder(var binding: PointListItem2Binding): RecyclerView.ViewHolder(binding.root)
}
