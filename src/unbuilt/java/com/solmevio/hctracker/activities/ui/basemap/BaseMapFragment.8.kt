/*
 * Drives a map screen for recording points from a receiver status. It restores the input fields
 * from default shared preferences when it resumes, and writes them back as the user edits them.
 * Button clicks start or stop recording, switch the camera between the receiver position and all
 * stored points, and open the point table. A long press on the map offers to store a point through
 * another activity. The receiver status, record state, point list and preferences are shared by
 * these handlers, so they must be set before the handlers that read them run.
 */
package com.solmevio.hctracker.activities.ui.basemap

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioManager
import android.media.ToneGenerator
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.github.pengrad.mapscaleview.MapScaleView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.TableActivity
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.project.AddPointActivity
import com.solmevio.hctracker.databinding.FragmentBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.Country
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.model.MapPoint
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

/**
 * The fragment is itself the listener for map, click, dialog and picker callbacks, so each handler
 * below reads and writes the same fields.
 */
class BaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener,
    CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnMapLongClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener,
    WarningMapSettingFragment.ContinueRecordingInterface {

    private lateinit var binding: FragmentBaseMapBinding
    private var gmap: GoogleMap? = null
    private var hiroBinStatus: HiroBinStatus? = null
    private lateinit var toneGen1: ToneGenerator
    /**
     * Tracks which of the two camera modes the location button last chose: true after zooming to
     * the receiver, false after fitting all points.
     */
    private var zoomIn = false
    private var isPdDismissed = false
    private lateinit var myMarker: Marker
    private lateinit var recordStatus: Events.RecordStatus
    private lateinit var codeModel: CodeModel
    private var selected: String? = null
    private var nameChanged = false
    /**
     * Reset on resume and whenever the point name is edited.
     */
    private var pointRecorded = false
    /**
     * Kept in sync with the rod height field by the text watcher; set to 2.0 when the field holds
     * no usable number.
     */
    private var rodHeight = 0f
    private var type = 0
    private var codeName: String? = null
    private var codeDesc: String? = null
    private val ACTIVITY_NAME = ""
    /**
     * Points whose bounds the location button fits the camera to when it leaves receiver zoom.
     */
    private val mapPoints: MutableList<MapPoint> = ArrayList()
    /**
     * Must be assigned before checkMapSettingValues runs; the thresholds it reads are stored as
     * strings.
     */
    private lateinit var mapSettingSharePref: SharedPreferences

    override fun onResume() {
        super.onResume()
        pointRecorded = false
        binding.fabPointRecord.setImageResource(R.drawable.ic_record)
        binding.fabPointRecord.setColorFilter(Color.RED)
        // A new generator is made on each resume at volume 100, the top of ToneGenerator's 0 to
        // 100 range.
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        initCodeSpinner()
        // The code list is only loaded when a default database name is available.
        if (getDefaultDatabase() != null) {
            retrieveCodeSpinner()
        }
        binding.etRodHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("RTK_ANTENNA_HEIGHT", "2.000")
        )
        // The duration is stored as an Int, so it is joined to an empty string to make it text; a
        // missing value shows 5.
        binding.etDuration.setText(
            "" + PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("RTK_ANTENNA_DURATION", 5)
        )
        binding.codeSpinner1.setText(
            PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("DEFAULT_CODE", "default")
        )
        addPointsMarker()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.expand_bottom_section -> expandBottomSection()
            // recordStatus is lateinit and must be set before the record button is pressed.
            R.id.fab_point_record -> if (recordStatus.isRecording) {
                stop()
                toneGen1.stopTone()
            } else {
                checkDeviceAndRecord()
            }

            R.id.fab_my_location -> if (!zoomIn) {
                zoomIn = true
                // With no receiver status yet, the camera stays put but the mode and icon still
                // flip to zoomed.
                if (hiroBinStatus != null) {
                    gmap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(hiroBinStatus!!.latitude, hiroBinStatus!!.longitude),
                            gmap!!.maxZoomLevel
                        )
                    )
                }
                binding.fabMyLocation.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_view_full_screen
                    )
                )
            } else {
                zoomIn = false
                zoomToPointBounds(mapPoints)
                binding.fabMyLocation.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_view_exit_full_screen
                    )
                )
            }

            R.id.fab_sound -> handleSoundFab()

            R.id.fab_db_shortcut -> requireContext().startActivity(
                Intent(requireContext(), TableActivity::class.java).putExtra(
                    "db", getDefaultDatabase()
                )
            )
        }
    }

    // Returns the names of the map settings whose thresholds the current status does not meet
    private fun checkMapSettingValues(): ArrayList<String> {
        val list = ArrayList<String>()
        // Needs a receiver status to have arrived, because of the non-null assertion.
        val status = hiroBinStatus!!
        // Each numeric check adds a name when the value is strictly above its limit. For example,
        // hrms 0.08 against the default 0.05 adds "hrms", and 0.05 itself passes.
        if (status.hrms > mapSettingSharePref.getString("hrms", "0.05")!!.toDouble()) {
            list.add("hrms")
        }
        if (status.vrms > mapSettingSharePref.getString(
                "vrms", "0.1"
            )!!.toDouble()
        ) {
            list.add("vrms")
        }
        if (status.hdop > mapSettingSharePref.getString(
                "hdop", "2"
            )!!.toDouble()
        ) {
            list.add("hdop")
        }
        if (status.age > mapSettingSharePref.getString("age", "20")!!.toDouble()) {
            list.add("age")
        }
        // The solution check compares the shown fix text with the stored text exactly, so any
        // difference in wording or case counts as a miss.
        if (binding.bottomSection.fixQualityValue.text.toString() != mapSettingSharePref.getString(
                "solution", "FIX"
            )
        ) {
            list.add("solution")
        }
        // An empty list means every threshold is met.
        return list
    }

    override fun onMapLongClick(latLng: LatLng) {
        // The marker is kept in a field so both dialog buttons can read its position and remove
        // it. A later long press replaces the reference.
        myMarker = gmap!!.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        )!!
        // The dialog cannot be cancelled, so one of its two buttons always runs and removes the
        // temporary marker.
        AlertDialog.Builder(this.requireContext()).setTitle("Store point")
            .setMessage("Do you want to store this point?").setPositiveButton(
                "Yes"
            ) { _: DialogInterface?, _: Int ->
                val intent = Intent(context, AddPointActivity::class.java)
                intent.putExtra("PROJECT_NAME", getDefaultDatabase())
                intent.putExtra("POSITION", myMarker.position)
                intent.putExtra(ACTIVITY_NAME, javaClass.simpleName)
                requireContext().startActivity(intent)
                myMarker.remove()
            }.setNegativeButton(
                "Cancel"
            ) { _: DialogInterface?, _: Int ->
                myMarker.remove()
            }.setCancelable(false).create().show()
    }

    override fun onCameraMove() {
        val position = gmap?.cameraPosition
        // Both zoom and the target latitude are passed because map scale at a given zoom changes
        // with latitude.
        view!!.findViewById<MapScaleView>(R.id.scaleView).update(
            position!!.zoom, position.target!!.latitude
        )
    }

    override fun onCameraIdle() {
        val position = gmap?.cameraPosition
        view!!.findViewById<MapScaleView>(R.id.scaleView).update(
            position!!.zoom, position.target!!.latitude
        )
    }

    override fun onSelectCountry(country: Country) {
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Records that a dialog this fragment listens to was dismissed.
        isPdDismissed = true
    }

    override fun onContinueSelect() {
        // Runs when the user chooses to continue from the map-setting warning, and goes straight
        // to record().
        record()
    }

    /**
     * One watcher class serves several fields. The view passed in decides which branch of
     * afterTextChanged runs.
     */
    inner class MyTextWatcher(_textView: View) : TextWatcher {
        private val view: View = _textView

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable) {
            when (view.id) {
                // An empty field stores 5, so the preference always holds an Int.
                R.id.et_duration -> if (binding.etDuration.text.toString().isNotEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt("RTK_ANTENNA_DURATION", binding.etDuration.text.toString().toInt())
                        .apply()
                } else {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt("RTK_ANTENNA_DURATION", 5).apply()
                }

                R.id.et_point_name -> {
                    // Editing the name marks the current point as not yet recorded.
                    nameChanged = true
                    pointRecorded = false
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("POINT_NAME", binding.etPointName.text.toString()).apply()
                }

                R.id.et_rod_height -> {
                    val rodHeight = binding.etRodHeight.text.toString()
                    // A lone ".", "-" or "-." is what a user types before the number, and toFloat
                    // would reject it, so these fall back to the 2.000 default instead.
                    if (rodHeight.isNotEmpty() && rodHeight != "." && rodHeight != "-" && rodHeight != "-.") {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString("RTK_ANTENNA_HEIGHT", binding.etRodHeight.text.toString())
                            .apply()
                        // The outer field is named in full because the local val shadows it.
                        this@BaseMapFragment.rodHeight =
                            binding.etRodHeight.text.toString().toFloat()
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString("RTK_ANTENNA_HEIGHT", "2.000").apply()
                        this@BaseMapFragment.rodHeight = 2.000f
                    }
                }

                R.id.code_spinner1 -> {
                    // selected and codeName both take the typed code. codeDesc is not updated
                    // here, so the model's name keeps whatever codeDesc already held.
                    selected = binding.codeSpinner1.text.toString()
                    codeName = binding.codeSpinner1.text.toString()
                    Log.d("codeName", "afterTextChanged: codename$codeName")
                    type = 1
                    // A fresh model is built on each change with a fixed colour and size, and the
                    // code is saved as the default for the next resume.
                    codeModel = CodeModel()
                    codeModel.code = this@BaseMapFragment.codeName
                    codeModel.name = this@BaseMapFragment.codeDesc
                    codeModel.color = "#06a7cf"
                    codeModel.size = 3
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("DEFAULT_CODE", this@BaseMapFragment.codeName).apply()
                }
            }
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }
    }
}
