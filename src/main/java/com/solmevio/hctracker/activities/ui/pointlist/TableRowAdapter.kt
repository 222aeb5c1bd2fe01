/*
 * Shows a list of GisPoint records as table rows in a RecyclerView, turning each field into column
 * text with fallbacks for missing values. The caller hands over the list with setGisPointList, and
 * RecyclerView then drives getItemCount, onCreateViewHolder and onBindViewHolder. Ticking a row's
 * checkbox records its adapter position in a shared SparseBooleanArray and forwards the position
 * and state to the registered listener. getSelectedItems and getSelectedItemCount read that same
 * selection state back.
 */
package com.solmevio.hctracker.activities.ui.pointlist

import android.os.Build
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.PointListItemBinding
import java.text.DecimalFormat

/**
 * activityName picks the hidden columns: "AreaCalculationActivity" hides date and type,
 * "ExportActivity" hides antenna height, age, vrms and hrms, and any other name hides none.
 */
class TableRowAdapter(private val activityName:String) :
    RecyclerView.Adapter<TableRowAdapter.ViewHolder>() {

    // list of single row items
    private var ptList: List<GisPoint> = ArrayList()

    // selected row positions
    private var selectedItems = SparseBooleanArray()

    // keys of the selected rows, rebuilt by getSelectedItems()
    private var items: MutableList<Int> = ArrayList()  // table row list

    // Holds the binding of a single row
    class ViewHolder(var binding: PointListItemBinding) : RecyclerView.ViewHolder(binding.root) {}

    // Inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            PointListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // Binds each row's data to the TextView's
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val point = ptList[position]

        if(activityName=="AreaCalculationActivity")
        {
            viewHolder.binding.pointDate.visibility=View.GONE
            viewHolder.binding.tvPointType.visibility=View.GONE
        }
        if(activityName=="ExportActivity")
        {
            viewHolder.binding.pointAntHi.visibility=View.GONE
            viewHolder.binding.pointAge.visibility=View.GONE
            viewHolder.binding.pointVrms.visibility=View.GONE
            viewHolder.binding.pointHrms.visibility=View.GONE
        }

        // Clears any compound drawables on the name cell, so a reused row shows none.
        viewHolder.binding.pointName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // The listener is attached before isChecked is assigned below, so that assignment fires it
        // when the checked state changes, for example recording the position of a point that is
        // already selected and invoking the callback.
        viewHolder.binding.pointCheck.setOnCheckedChangeListener { compoundButton, b ->
            if (b) selectedItems.put(position, true) else selectedItems.delete(position)
            onItemCheckClicked?.invoke(
                position, b
            )
        }
        viewHolder.binding.pointCheck.isChecked = point.isSelected

        viewHolder.binding.pointName.text = point.name
        viewHolder.binding.pointEasting.text = point.easting
        viewHolder.binding.pointNorthing.text = point.northing
        // "null", "Z", "NaN", null and empty all show "-". Any other value is parsed as a Double,
        // which throws NumberFormatException if it is not numeric, and is shown with three
        // decimals, so "12.3456" becomes "12.346".
        if (point.altitude == null || point.altitude == "null" || point.altitude == "Z" || point.altitude == "NaN" )
            viewHolder.binding.pointAlt.text = "-"
        else if (point.altitude.isNotEmpty())
            viewHolder.binding.pointAlt.text = this.df.format(point.altitude.toDouble())
        else
            viewHolder.binding.pointAlt.text = "-"

        // A missing or empty code shows the literal text "null" rather than "-".
        if (point.code == null || point.code == "null")
            viewHolder.binding.pointCode.text = "null"
        else if (point.code.isNotEmpty())
            viewHolder.binding.pointCode.text = point.code
        else
            viewHolder.binding.pointCode.text = "null"
        if (point.antenna_heigth == null || point.antenna_heigth == "null")
            viewHolder.binding.pointAntHi.text = "-"
        else if (point.antenna_heigth.isNotEmpty())
            viewHolder.binding.pointAntHi.text = point.antenna_heigth
        else
            viewHolder.binding.pointAntHi.text = "-"

        // A missing age shows "0", while a present one is formatted, so "5" becomes "5.000".
        if (point.age == null || point.age == "null")
            viewHolder.binding.pointAge.text = "0"
        else if (point.age.isNotEmpty())
            viewHolder.binding.pointAge.text = this.df.format(point.age.toDouble())
        else
            viewHolder.binding.pointAge.text = "0"

        if (point.hrms == null || point.hrms == "null")
            viewHolder.binding.pointHrms.text = "-"
        else if (point.hrms.isNotEmpty())
            viewHolder.binding.pointHrms.text = this.df.format(point.hrms.toDouble())
        else
            viewHolder.binding.pointHrms.text = "-"

        if (point.vrms == null || point.vrms == "null")
            viewHolder.binding.pointVrms.text = "-"
        else if (point.vrms.isNotEmpty())
            viewHolder.binding.pointVrms.text = this.df.format(point.vrms.toDouble())
        else
            viewHolder.binding.pointVrms.text = "-"

        // status text is shown without the "CORS" suffix
        if (point.stat == null)
            viewHolder.binding.pointStatus.text = "-"
        else if (point.stat.isNotEmpty()) {
            Log.d("vrms", "onBindViewHolder: vrms" + point.stat)
            // Keeps only the text before the first "CORS", so "FIX CORS" shows "FIX " and a string
            // without "CORS" is shown whole.
            val stat= point.stat.split("CORS")
            viewHolder.binding.pointStatus.text = stat[0]
        }
        else
            viewHolder.binding.pointStatus.text = "-"

        // date & type columns
        if (point.date == null || point.date == "null")
            viewHolder.binding.pointDate.text = "-"
        else if (point.date.isNotEmpty())
            viewHolder.binding.pointDate.text = point.date
        else
            viewHolder.binding.pointDate.text = "-"

        if (point.type == null || point.type == "null")
            viewHolder.binding.tvPointType.text = "-"
        else if (point.type.isNotEmpty())
            viewHolder.binding.tvPointType.text = point.type
        else
            viewHolder.binding.tvPointType.text = "-"

        val listItemLayout = viewHolder.binding.listItemLayout
        // Every row gets the same white background, with no highlight for selection.
        setContentBg(listItemLayout)

        // setTextAppearance(int) exists only from API 23, so older devices keep the layout's own
        // text style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            viewHolder.binding.pointName.setTextAppearance(R.style.table_content_style)
            viewHolder.binding.pointEasting.setTextAppearance(R.style.table_content_style)
            viewHolder.binding.pointNorthing.setTextAppearance(R.style.table_content_style)
            viewHolder.binding.pointAlt.setTextAppearance(R.style.table_content_style)
            viewHolder.binding.pointCode.setTextAppearance(R.style.table_content_style)

            viewHolder.binding.pointAntHi.setTextAppearance(R.style.table_content_style)
            viewHolder.binding.pointAge.setTextAppearance(R.style.table_content_style)
            viewHolder.binding.pointHrms.setTextAppearance(R.style.table_content_style)
            viewHolder.binding.pointVrms.setTextAppearance(R.style.table_content_style)
            viewHolder.binding.pointStatus.setTextAppearance(R.style.table_content_style)

            viewHolder.binding.tvPointType.setTextAppearance(R.style.table_content_style)
            viewHolder.binding.pointDate.setTextAppearance(R.style.table_content_style)
        }
    }

    // ensures the items in the adapters array == number of items in the list being shown
    override fun getItemCount(): Int {
        return ptList.size
    }

    /**
     * Stores the given list reference as is; it is read by position on every bind.
     */
    fun setGisPointList(stringList: List<GisPoint>) {
        this.ptList = stringList
    }


    // every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // Using the position as the view type means a pooled holder is reused only for the same
        // position.
        return position
    }

    // function to call when a checkbox is ticked or unticked
    private var onItemCheckClicked: ((Int, Boolean) -> Unit)? = null

    /**
     * The listener receives the row position and its new checked state.
     */
    fun setOnItemCheckClicked(listener: (Int, Boolean) -> Unit) {
        onItemCheckClicked = listener
    }

    /**
     * Pattern "0.000" always prints at least one integer digit and exactly three decimals, so 0.5
     * becomes "0.500".
     */
    val df = DecimalFormat("0.000")



    private fun setContentBg(view: View) {
        view.setBackgroundResource(R.color.white)
    }

    // return selected items list
    fun getSelectedItems(): List<Int> {
        // SparseBooleanArray keeps its keys in ascending order, so the returned positions are
        // sorted. The returned list is also held in items and replaced on the next call.
        items = ArrayList(selectedItems.size())
        for (i in 0 until selectedItems.size()) {
            items.add(selectedItems.keyAt(i))
        }
        return items
    }

    // selected item count
    fun getSelectedItemCount(): Int {
        // Counts the positions currently ticked, since an unticked position is deleted from
        // selectedItems rather than stored as false.
        return selectedItems.size()
    }
}
