/*
 * Shows a project's stored GIS points as a checkable list and returns the chosen ones to the
 * calling screen. onCreate reads the project and the caller's name from the intent extras, hides
 * columns depending on the caller, and starts PointsRetriveTask. That task loads the points and
 * formats their UTM coordinates in the background through getPoints, then hands them to
 * TableRowAdapter. Row checkboxes and the check-all box keep each point's isSelected flag and
 * customGisPointList in step. The add button sends the selected points back under POINT_LIST with
 * RESULT_OK.
 */
package com.solmevio.hctracker.activities.ui.pointlist

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ActivityPointListBinding
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.Serializable
import java.text.DecimalFormat

class PointListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPointListBinding
    private lateinit var tableRowAdapter: TableRowAdapter
    /**
     * Rows of the adapter are addressed by index into this list, so a position from the row
     * callback maps straight to an element here.
     */
    private var pointList: MutableList<GisPoint> = ArrayList()
    private var pointsRetriveTask: PointsRetriveTask? = null
    private var project: String? = null
    private var activityName: String? = null

    var gisPoints: List<GisPoint> = ArrayList()
    /**
     * Leading # means no digit grouping and four fixed decimals, e.g. 4512345.678912 becomes
     * "4512345.6789".
     */
    var df: DecimalFormat = DecimalFormat("######0.0000")

    /**
     * Collects points as the user checks them; check-all replaces its contents with every point or
     * empties it.
     */
    private val customGisPointList: MutableList<GisPoint> = ArrayList()

    companion object {
        var POINT_LIST = "POINT_LIST"
        val ACTIVITY_NAME = "ACTIVITY_NAME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = intent.extras
        project = bundle?.getString("project")

        if (project == null) {
            Toast.makeText(applicationContext, getString(R.string.not_selected_project), Toast.LENGTH_SHORT).show()
            finish()
        }

        activityName = intent.extras?.getString(ACTIVITY_NAME)
        handleTitles(activityName)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        pointsRetriveTask = PointsRetriveTask()
        pointsRetriveTask!!.execute()

        tableRowAdapter = TableRowAdapter(activityName!!)

        binding.rvPoints.layoutManager = LinearLayoutManager(this)
        binding.rvPoints.adapter = tableRowAdapter

        binding.btnAdd.setOnClickListener {
            // The guard reads the isSelected flags on pointList, while the returned data comes
            // from customGisPointList.
            if (pointList.filter { it.isSelected }.isEmpty()) {
                Toast.makeText(applicationContext, getString(R.string.not_selected_any_points), Toast.LENGTH_SHORT).show()
            } else {
                //remove duplicates
                val distinctCustomGisPointList = ArrayList(customGisPointList.distinct())

                val resultIntent = Intent().putExtra(POINT_LIST, distinctCustomGisPointList as Serializable)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        // isPressed is true only for a user tap, so when the row callback sets isChecked in code
        // this block does not run and individual selections are kept.
        binding.checkAll.setOnCheckedChangeListener { buttonView, isChecked ->

            if (buttonView.isPressed) {
                for (gisPoint in pointList) {
                    gisPoint.isSelected = isChecked
                }
                //Item added or removed
                if (isChecked) {
                    customGisPointList.clear()
                    customGisPointList.addAll(pointList)
                }else{
                    customGisPointList.clear()
                }
                tableRowAdapter.notifyDataSetChanged()
            }
        }

        // position indexes pointList; the list is updated before the flag so both stay in step.
        tableRowAdapter.setOnItemCheckClicked { position: Int, isChecked: Boolean ->
            //Item added or removed
            if (isChecked) {
                customGisPointList.add(pointList[position])
            } else {
                customGisPointList.remove(pointList[position])
            }
            pointList[position].isSelected = isChecked
            // Check-all shows whether every point is selected, e.g. 3 of 4 selected leaves it
            // unchecked.
            binding.checkAll.isChecked = pointList.filter { it.isSelected }.size == pointList.size
        }
    }

    private fun handleTitles(activityName: String?) {
        // Each caller name hides the columns that screen does not use; any other name leaves all
        // columns visible.
        if (activityName == "AreaCalculationActivity") {
            binding
                .pointDate
                .visibility = View.GONE

            binding
                .pointTypeTv
                .visibility = View.GONE
        }
        if (activityName == "ExportActivity") {
            binding
                .pointAntHi
                .visibility = View.GONE

            binding
                .pointAge
                .visibility = View.GONE

            binding
                .pointVrms
                .visibility = View.GONE

            binding
                .pointHrms
                .visibility = View.GONE
        }
    }

    fun getPoints() {

        // The project's UTM zone is read first because the conversion below needs it.
        val utmProjectionZone = DbHelper.getUtmProjectionZone(this, project)
        pointList = DbHelper.getAllPoints(this, project)!!
        if (activityName == "AreaCalculationActivity") {
            // For area calculation, draw-type points are appended after the project's points, so
            // they come last in the list.
            val draw_type_points = DbHelper.getDrawTypePoints(applicationContext)
            pointList.addAll(draw_type_points!!)
        }
        // One UTM entry is expected per point in the same order; the loop below pairs them by
        // index.
        val utmPoints: List<CoordinateConversion.UTM> = DbHelper.getAllUtmPoints(
            this,
            project,
            pointList,
            utmProjectionZone
        )

        for (i in pointList.indices) {
            val northing = df.format(utmPoints[i].northing)
            val easting = df.format(utmPoints[i].easting)
            pointList[i].northing = northing
            pointList[i].easting = easting
        }


    }

    /**
     * The list is hidden while loading so it cannot be tapped before data arrives.
     */
    fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
        binding.rvPoints.visibility = View.GONE
    }

    fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
        binding.rvPoints.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the context with ViewPump before the activity uses it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }


    /**
     * doInBackground runs getPoints off the main thread, while onPreExecute and onPostExecute run
     * on it and touch the views.
     */
    inner class PointsRetriveTask : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            showProgressBar()
        }

        override fun doInBackground(vararg void: Void?): Void? {
            getPoints()
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // An empty result shows the placeholder, disables check-all and hides the add button,
            // so nothing can be returned.
            val isNotEmpty = pointList.isNotEmpty()
            if (isNotEmpty) {
                tableRowAdapter.setGisPointList(pointList)
            } else {
                binding.llEmpty.visibility = View.VISIBLE
                binding.checkAll.isEnabled = false
                binding.btnAdd.visibility = View.GONE
            }
            hideProgressBar()
        }
    }
}
