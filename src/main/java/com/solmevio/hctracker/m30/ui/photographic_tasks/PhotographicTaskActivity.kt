/*
 * Lets the user pick one spot on each of several task photos, hands those picks to TheiaRunner,
 * shows the position that comes back as UTM easting, northing and height, and saves it as a
 * photographic point. onCreate reads the task path from the intent, loads markers already stored
 * for that task keyed by normalised photo name, wires the buttons and starts TheiaRunner.initLib
 * on the task folder. The image list and the positions arrive as EventBus events on the main
 * thread, and are received only between onStart and onStop. Compute records or replaces the pick
 * for the image on show (tempImageName) and runs TheiaRunner on the IO dispatcher. Save asks for a
 * name and then writes one point holding every pick.
 */
package com.solmevio.hctracker.m30.ui.photographic_tasks

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ActivityPhotographicTaskBinding
import com.solmevio.hctracker.m30.TheiaRunner
import com.solmevio.hctracker.m30.TheiaRunner.ManualPoint
import com.solmevio.hctracker.m30.ui.photographic_tasks.adapter.PhotographicImagesAdapter
import com.solmevio.hctracker.m30.ui.photographic_tasks.custom_view.SurveyImageOverlayView
import com.solmevio.hctracker.parseDoubleLenient2
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showLoading
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class PhotographicTaskActivity : Hilt_PhotographicTaskActivity() {

    /**
     * Set in onCreate; the nullable getter lets the event handlers return early when no layout
     * exists.
     */
    private var _binding: ActivityPhotographicTaskBinding? = null
    private val binding get() = _binding
    private var path = ""
    /**
     * Stays (0, 0) until a non-null PhotographicPos arrives; addToDatabase stores whatever value
     * it holds at that moment.
     */
    private var resultLatLng = LatLng(0.0, 0.0)
    /**
     * Filled by the name dialog as toolbar title + "_" + the typed text, just before addToDatabase
     * reads it.
     */
    private var pointName = ""

    @Inject
    lateinit var photographicImagesAdapter: PhotographicImagesAdapter

    private var points = mutableListOf<ManualPoint>()
    /**
     * Name of the photo currently shown; empty until an image in the list is clicked, and used as
     * the key for the compute pick.
     */
    var tempImageName = ""
    data class PhotoMarker(val x: Double, val y: Double, val label: String)
    /**
     * Maps a normalised photo name to one marker for each stored point that references that photo,
     * labelled with the point's name.
     */
    private val markersByPhotoName = LinkedHashMap<String, MutableList<PhotoMarker>>()

    /**
     * Trims and lowercases with Locale.ROOT so matching does not depend on the device language; "
     * IMG_01.JPG " becomes "img_01.jpg" and null becomes "".
     */
    private fun normName(s: String?) = s?.trim()?.lowercase(Locale.ROOT) ?: ""

    /**
     * On a null position only a toast is shown; otherwise the lat/lng is kept and converted to UTM
     * in the zone of the default database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.PhotographicPos) {
        val currentBinding = binding ?: return
        val view = currentBinding.includeView
        if (event.isNull) {
            Toast.makeText(this, "No position", Toast.LENGTH_SHORT).show()
        } else {
            resultLatLng = LatLng(event.lat, event.lng)
            val selectedDb = DbHelper.getDefaultDatabase(applicationContext)
            val projectionZone = DbHelper.getUtmProjectionZone(applicationContext, selectedDb)
            val utmPoint = DbHelper.getUtmPoint(
                applicationContext,
                selectedDb, event.lng, event.lat, projectionZone
            )

            view.tvEast.text = utmPoint.easting.toString()
            view.tvNorth.text = utmPoint.northing.toString()
            view.tvAltitude.text = event.height.toString()
        }
        // Runs on both branches, so the spinner started by compute also stops when a failure is
        // answered with a null position.
        currentBinding.btnCompute.showLoading(false, currentBinding.loading)

    }

    /**
     * Adapter data is set before the binding check; the layout manager, the adapter and the click
     * handler are all assigned again on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.PhotographicImages) {
        val images = event.images
        photographicImagesAdapter.setData(images)
        val currentBinding = binding ?: return
        currentBinding.imagesList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        currentBinding.imagesList.adapter = photographicImagesAdapter
        photographicImagesAdapter.setOnClick { imageName, urlPhoto ->
            val myBitmap = BitmapFactory.decodeFile(urlPhoto)
            currentBinding.imageViewPhotoImage.setImage(myBitmap)
            // The old marker is cleared before the stored markers of the newly chosen photo are
            // drawn.
            currentBinding.imageViewPhotoImage.clearMarker()
            tempImageName = imageName
            // Lookup uses the same normalisation as onCreate, so differences in case or
            // surrounding spaces between the list name and the stored name still match.
            val key = normName(imageName)
            val markers = markersByPhotoName[key].orEmpty()
            val overlayMarkers = markers.map {
                SurveyImageOverlayView.PhotoMarker(it.x.toFloat(), it.y.toFloat(), it.label)
            }
            currentBinding.imageViewPhotoImage.setPhotoMarkers(overlayMarkers)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPhotographicTaskBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The extra is required (!! throws if it is absent); its last "/" segment is the task
        // name, so "site/TaskA" gives "TaskA", used for the lookup, the title and the saved point.
        val pathTask = intent.extras?.getString("pathTask")!!.split("/")
        val defaultDatabase =
            PreferenceManager.getDefaultSharedPreferences(this).getString("dws", null)

        val markerPoint = DbHelper.getPointsByTaskNameWithPhotos(
            this,
            defaultDatabase,
            pathTask.last()
        )
        markersByPhotoName.clear()
        for (p in markerPoint) {

            val names = p.photo_names ?: emptyList()
            val xs = p.photo_xs ?: emptyList()
            val ys = p.photo_ys ?: emptyList()

            // Only complete triples are used, so 3 names, 2 xs and 3 ys give 2 markers.
            val n = minOf(names.size, xs.size, ys.size)
            for (i in 0 until n) {
                val key = normName(names[i])
                // Photo names that are blank after trimming produce no marker.
                if (key.isEmpty()) continue
                markersByPhotoName.getOrPut(key) { mutableListOf() }
                    .add(PhotoMarker(xs[i], ys[i], p.name ?: ""))
            }
        }
        // Logs each stored photo name and coordinate for every point of the task.
        for (markerPoints in markerPoint) {
            for (pt in markerPoints.photo_names) {
                Log.e("TAGBNBB", "photoName: $pt")
            }
            for (pt in markerPoints.photo_xs) {
                Log.e("TAGBNBB", "x: $pt")
            }
            for (pt in markerPoints.photo_ys) {
                Log.e("TAGBNBB", "y: $pt")

            }
        }
        setSupportActionBar(binding?.photographicTaskToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        binding?.let { currentBinding ->
            supportActionBar?.title = pathTask.last()
            currentBinding.btnCompute.setOnClickListener {
                currentBinding.btnCompute.showLoading(true, currentBinding.loading)
                // A point picked again on the same image replaces the earlier one
                val pidx = points.indexOfFirst { it.imageName == tempImageName }
                // A first pick for this image is appended; a repeated pick is removed and added
                // again at the end, so the list keeps the order of the latest picks.
                if (pidx == -1) {
                    points.add(
                        ManualPoint(
                            tempImageName,
                            currentBinding.imageViewPhotoImage.lastCommittedPointImage[0],
                            currentBinding.imageViewPhotoImage.lastCommittedPointImage[1]
                        )
                    )
                } else {
                    points.removeAt(pidx)
                    points.add(
                        ManualPoint(
                            tempImageName,
                            currentBinding.imageViewPhotoImage.lastCommittedPointImage[0],
                            currentBinding.imageViewPhotoImage.lastCommittedPointImage[1]
                        )
                    )
                }

                // Failures are logged and answered with a null position, so the PhotographicPos
                // handler clears the loading state set above.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // The same shared list is passed on every run, so each computation gets
                        // all picks made so far.
                        TheiaRunner.runWithSaf(this@PhotographicTaskActivity, points)
                    } catch (e: Exception) {
                        Log.e("TAGEMESSAGE", "onCreate: ${e.message}")
                        EventBus.getDefault().post(Events.PhotographicPos(true))
                    }
                }
            }
            currentBinding.btnCancel.setOnClickListener {
                finish()
            }
            // Saving needs at least one pick; whether a position has been received is not checked.
            currentBinding.btnSave.setOnClickListener {
                if (points.isNotEmpty()) {
                    showDialogEnterPointName(points)
                } else {
                    currentBinding.root.showErrorSnackbar("Not Position")
                }
            }
        }


        // Folder under external storage named "Hiro" plus the full task path; initLib runs on the
        // main-thread lifecycle scope, and a failure is only logged.
        path =
            "${android.os.Environment.getExternalStorageDirectory()}/Hiro/" + intent.extras?.getString("pathTask")
        lifecycleScope.launch {
            try {
                TheiaRunner.initLib(File(path))
            } catch (e: Exception) {
                Log.e("TAGEMESSAGE", "onCreate: ${e.message}")
            }
        }


    }

    /**
     * Builds a Point from the current time in milliseconds, the last position, the chosen name and
     * the altitude parsed leniently from the displayed text. The photo names, xs and ys lists are
     * filled in the same order, so index i in each belongs to one pick, the way onCreate reads
     * them back. The task name is taken from the toolbar title, which equals the last path
     * segment.
     */
    private fun addToDatabase(points: List<ManualPoint>) {
        val defaultDatabase =
            PreferenceManager.getDefaultSharedPreferences(this).getString("dws", null)
        val point = Point()
        binding?.let {
            point.date = System.currentTimeMillis().toString()
            point.latLng = resultLatLng
            point.name = pointName
            point.altitude = it.includeView.tvAltitude.text.toString().parseDoubleLenient2()
                .toString()
            point.device_model = "S30"
            val photoXs = mutableListOf<Double>()
            val photoYs = mutableListOf<Double>()
            val photosName = mutableListOf<String>()
            for (pt in points) {
                photoXs.add(pt.x.toDouble())
                photoYs.add(pt.y.toDouble())
                photosName.add(pt.imageName)
            }
            DbHelper.AddNewPointPhotographic(
                this,
                defaultDatabase,
                point,
                "Photographic", "Measured-Camera", "0", photosName, photoXs, photoYs,
                it.photographicTaskToolbar.title.toString()
            )
            Toast.makeText(
                this,
                getString(R.string.point_stored),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * The positive button is given a null listener and overridden once the dialog is shown, so an
     * empty name keeps the dialog open instead of closing it.
     */
    private fun showDialogEnterPointName(points: List<ManualPoint>) {
        val alertDialogBuilder: AlertDialog.Builder
        val alertDialog: AlertDialog

        val view =
            layoutInflater.inflate(
                R.layout.dialog_edit_point_name_photographic,
                null
            )
        val edtName = view
            .findViewById<TextInputEditText>(R.id.dialog_input_text)
        alertDialogBuilder = AlertDialog.Builder(this)
            .setView(view)
            .setPositiveButton(
                getString(R.string.ok),
                null
            )
        alertDialog = alertDialogBuilder.create().apply {
            setTitle("Enter point name")
        }
        alertDialog.setOnShowListener { dialog ->
            val okButton: Button = (dialog as AlertDialog)
                .getButton(AlertDialog.BUTTON_POSITIVE)
            okButton.setOnClickListener {
                if (edtName!!.text.toString().isNotEmpty()) {
                    pointName =
                        binding!!.photographicTaskToolbar.title.toString() + "_" + edtName.text.toString()

                    dialog.dismiss()
                    // The dialog is dismissed before the write, and addToDatabase shows the stored
                    // toast.
                    addToDatabase(points)
                } else {
                    Toast.makeText(
                        this,
                        "Please enter point name",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        alertDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes back and the item is then also passed on to the superclass.
            android.R.id.home -> {
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The subscriptions are not sticky, so any event posted while the activity is stopped,
        // such as a late position, is not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Matches the register call in onStart, so the bus holds no reference to a stopped
        // activity.
        EventBus.getDefault().unregister(this)
    }
}
