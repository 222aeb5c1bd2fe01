/*
 * Shows the receiver's easting, northing and a corrected height on the map screen, turns taps on
 * the map controls into recording, zoom, database and preference actions, and guards the start of
 * a recording with a connection check and then quality prompts. The latest receiver status in
 * hiroBinStatus is shared by all of these. showUtmInfo, the my-location zoom and the quality
 * checks read its position, altitude, HRMS and quality. Starting a recording always runs in this
 * order: checkDeviceAndRecord, then checkQualityAlert, then record.
 */
package com.solmevio.hctracker.activities.ui.autocollect

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.media.ToneGenerator
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.TableActivity
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.kml.KmlModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.databinding.FragmentAutoCollectBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import java.io.File
import java.text.DecimalFormat
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import timber.log.Timber

// This part covers showing the UTM and altitude values, KML layer selection, handling clicks on
// the map controls, checking the device before recording, and the quality alerts.
// Members used here but declared in other parts:
//   private fun getDefaultDatabase(): String
//   private fun stopAutoCollectRecording()
//   private fun record()
//   private fun expandBottomSection()
//   private fun addPointsMarker()
//   private fun zoomToPointBounds(mapPoints: List<MapPoint>)
//   private fun handleSoundFab()
//   private fun processSelectedLayers(selectedLayers: List<KmlModel>)
//   private fun showKmlLayers()
class AutoCollectBaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener,
    CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener,
    WarningMapSettingFragment.ContinueRecordingInterface {


    /**
     * Nullable, but the my-location branch of onClick dereferences it with !! whenever a status is
     * present, so the map must be ready before that button is used.
     */
    private var gmap: GoogleMap? = null
    private lateinit var binding: FragmentAutoCollectBaseMapBinding

    /**
     * Latest receiver status. showUtmInfo and checkQualityAlert dereference it with !!, so they
     * must only run after it is set; checkDeviceAndRecord checks it for null before calling
     * checkQualityAlert.
     */
    private var hiroBinStatus: HiroBinStatus? = null

    private var externalAntennaHeight = 0f
    private var geoidHeight = 0f
    private lateinit var geoidUtils: GeoidUtils
    /**
     * Picks what the record button does: stop the current recording, or start the checks for a new
     * one.
     */
    private var isRecording = false
    private var orthometricHeight = 0f
    private var realAltitude = 0f
    private var rodeHeight = 0f
    private lateinit var toneGen1: ToneGenerator
    /**
     * Toggled by the my-location button: true after zooming to the receiver, false after zooming
     * out to fit all collected points.
     */
    private var zoomIn = false

    // Assigned when the fragment is constructed
    private var autoCollectRecord: Events.AutoCollectRecordCommand
    private val ANTENNA_PHASE_HEIGHT: Float
    private val M20_HELIX_ANTENNA_PHASE_HEIGHT: Float
    private val CONTROLLER_HEIGHT: Float
    /**
     * A first value of 1 turns on geoid correction. A third value of 1 loads the bundled grid
     * file; any other value makes the second value the grid file path.
     */
    private var geoidValues: Triple<Int, String, Int>
    private val mapPoints: MutableList<MapPoint>
    private var df: DecimalFormat

    /**
     * The selection is processed before the layers are shown, so showKmlLayers works on the newly
     * chosen layers.
     */
    override fun onKmlLayersSelected(kmlModels: List<KmlModel>) {
        Timber.v("selected layers count =" + kmlModels.size)
        processSelectedLayers(kmlModels)
        showKmlLayers()
    }



    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun showUtmInfo(northing: Double, easting: Double) {
        binding.tvEasting.setText(df.format(easting))
        binding.tvNorthing.setText(df.format(northing))
        val db = getDefaultDatabase()

        // Geoid settings are read from the database, and the grid file is reloaded, on every call.
        geoidValues = DbHelper.getGeoid(
            context,
            db
        )

        val geoidGGFPath =
            requireContext().filesDir.path + File.separator + "Geoid" + File.separator + "irg2018.GGF"


        // Stays false when the geoid is disabled, so only the last display branch can apply in
        // that case.
        var gridLoaded = false
        if(geoidValues.first == 1) {

            if(geoidValues.third == 1){
                gridLoaded = geoidUtils.loadGridFile(geoidGGFPath)
            }else{

                gridLoaded = geoidUtils.loadGridFile(
                    geoidValues.second )
            }

            // Uses the current latitude and longitude and needs hiroBinStatus to be non-null.
            geoidHeight = geoidUtils.geoidh(
                hiroBinStatus!!.latitude.toFloat(),
                hiroBinStatus!!.longitude.toFloat()
            )
        }

        // When no branch below matches, realAltitude is not reassigned and keeps its previous
        // value. Examples are an M20 with the internal engine and antenna type NONE, or a device
        // model other than S10/S20.
        if (App.isM20()) {
            if (App.getEngineMode() === Main3Activity.EngineMode.INTERNAL) {
                if (App.getAntennaType() !== AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    if (App.getAntennaType() === AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                        // The internal helix antenna sits on the controller, so both the
                        // controller height and the helix phase height are subtracted along with
                        // the rod.
                        realAltitude =
                            (hiroBinStatus!!.altitude - (CONTROLLER_HEIGHT + M20_HELIX_ANTENNA_PHASE_HEIGHT) - rodeHeight).toFloat()
                    } else if (App.getAntennaType() === AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                        realAltitude = (hiroBinStatus!!.altitude - externalAntennaHeight - rodeHeight).toFloat()
                    }
                }
            } else {
                realAltitude = (hiroBinStatus!!.altitude - externalAntennaHeight - rodeHeight).toFloat()
            }
        } else {
            // The S10 and S20 families use the same formula: rod height plus one fixed antenna
            // phase height.
            if (App.getDeviceStatus().roverInfo.getDeviceModel() === DeviceStatus.DeviceModel.DEVICE_MODEL_S10 ||
                App.getDeviceStatus().roverInfo.getDeviceModel() === DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE
            ) {
                realAltitude = (hiroBinStatus!!.altitude - rodeHeight - ANTENNA_PHASE_HEIGHT).toFloat()
            } else if (App.getDeviceStatus().roverInfo
                    .getDeviceModel() === DeviceStatus.DeviceModel.DEVICE_MODEL_S20 ||
                App.getDeviceStatus().roverInfo
                    .getDeviceModel() === DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra
            ) {
                realAltitude = (hiroBinStatus!!.altitude - rodeHeight - ANTENNA_PHASE_HEIGHT).toFloat()
            }
        }
        // When the geoid is enabled, one of these two branches always runs; the second one shows
        // the ellipsoidal height, as the project's grid did not load.
        if (geoidValues.first == 1 &&
            gridLoaded
        ) {
            binding.tvAltitudeTitle.text = "Ortho. height:"
            orthometricHeight = realAltitude - geoidHeight
            binding.tvAltitude.setText(df.format(orthometricHeight))
        } else if (geoidValues.first == 1 &&
            !gridLoaded
        ) {
            // Stores in App that the geoid grid is not loaded, for use by other code.
            App.setIsGeoidLoaded(gridLoaded)
            binding.tvAltitudeTitle.text = "Ellip. height:"
            orthometricHeight = realAltitude - geoidHeight
            binding.tvAltitude.setText(df.format(realAltitude))
        }


       else if (geoidValues.first != 1) {

            // Without a geoid, the ellipsoidal height is shown and orthometricHeight keeps its
            // last value.
            binding.tvAltitudeTitle.text = "Ellip. height:"
            binding.tvAltitude.setText(df.format(realAltitude))
        }
    }

    /**
     * Handles every control registered with this fragment; a null view or an unknown id does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // While recording, a tap stops the recording, draws the collected points as markers
            // and silences the tone.
            R.id.fab_record -> if (isRecording) {
                stopAutoCollectRecording()
                addPointsMarker()
                toneGen1.stopTone()
            } else {
                checkDeviceAndRecord()
            }

            R.id.auto_expand_bottom_section -> expandBottomSection()
            R.id.fab_my_location -> if (!zoomIn) {

                    zoomIn = true
                    // With no status yet, the camera does not move, but zoomIn still flips and the
                    // icon changes.
                    if (hiroBinStatus != null) {
                        val latLngMyLoc = LatLng(
                            hiroBinStatus!!.latitude, hiroBinStatus!!.longitude
                        )
                        val zoomFirst = CameraUpdateFactory.newLatLngZoom(
                            latLngMyLoc, gmap!!.maxZoomLevel
                        )
                        gmap!!.animateCamera(zoomFirst)
                    }
                    binding.fabMyLocation.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_view_full_screen
                        )
                    )
                } else {
                    zoomIn = false
                    // Zooming out fits the camera to every point collected so far.
                    zoomToPointBounds(mapPoints)
                    binding.fabMyLocation.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_view_exit_full_screen
                        )
                    )
                }

            R.id.fab_db_shortcut -> {
                // Opens the table screen on the project's default database, passed as the "db"
                // extra.
                val intent = Intent(context, TableActivity::class.java)
                intent.putExtra("db", getDefaultDatabase())
                requireContext().startActivity(intent)
            }

            R.id.checkbox_fixmode -> {
                // Saves the fix-mode checkbox state right away, so it persists between sessions.
                val preferencesFixMode = PreferenceManager.getDefaultSharedPreferences(
                    activity
                )
                preferencesFixMode.edit().putBoolean(
                    "AUTO_COLLECT_FIX_MODE",
                    binding.checkboxFixmode.isChecked
                ).apply()
            }

            R.id.fab_sound -> handleSoundFab()
            R.id.checkbox_limit_aga -> {
                // Reads the same checkbox as binding.checkboxLimitAga, through a root view that
                // must not be null.
                if (view!!.findViewById<AppCompatCheckBox>(R.id.checkbox_limit_aga).isChecked) {
                    binding.ageInputLayout.visibility = View.VISIBLE
                } else {
                    binding.ageInputLayout.visibility = View.GONE
                }
                val preferencesAge = PreferenceManager.getDefaultSharedPreferences(
                    activity
                )
                preferencesAge.edit().putBoolean(
                    "AUTO_COLLECT_AGE_LIMIT_CHECK", binding.checkboxLimitAga.isChecked
                ).apply()
                // The age text is saved together with the check state. The stored limit is
                // whatever was typed when the checkbox was tapped.
                val preferencesAge2 = PreferenceManager.getDefaultSharedPreferences(
                    activity
                )
                preferencesAge2.edit().putString(
                    "AUTO_COLLECT_AGE_LIMIT", binding.etAge.text.toString()
                ).apply()
            }
        }
    }

    /**
     * On an M20, a connected internal engine (host activity cast to MainActivity4) or a connected
     * external BLE device is accepted. Other devices need the BLE connection. In every case a
     * status must also be present. The casts require the host activity to be of those types.
     */
    private fun checkDeviceAndRecord() {
        if (App.isM20()) {
            if (((App.getEngineMode() == Main3Activity.EngineMode.INTERNAL) &&
                (activity as MainActivity4).isInternalEngineConnected
                || (App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL)
                && (activity as BleProfileServiceReadyActivity<*>).isConnected)
                && hiroBinStatus != null
            ) {
                checkQualityAlert()
            } else Toast.makeText(
                context, "Device not connected", Toast.LENGTH_SHORT
            ).show()
        } else if ((activity as BleProfileServiceReadyActivity<*>).isConnected && hiroBinStatus != null) {
            checkQualityAlert()
        } else Toast.makeText(
            context,
            "Device not connected",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Does nothing while a record is already active. Otherwise the checks run in order: no
     * quality, then HRMS above 0.100, then quality other than 4. For example, quality 4 with HRMS
     * 0.15 gets the HRMS prompt, and quality 5 with HRMS 0.05 gets the not-fixed prompt.
     */
    private fun checkQualityAlert() {
        if (!autoCollectRecord.isRecordActive) {
            if (hiroBinStatus!!.quality == 0) {
                if (hiroBinStatus!!.quality == 0) Toast.makeText(
                    context, "There is no data to record", Toast.LENGTH_SHORT
                ).show()
            } else if (hiroBinStatus!!.HRMS > 0.100) {
                // Recording starts only if the user confirms; CANCEL just closes the dialog.
                AlertDialog.Builder(requireContext())
                    .setMessage("Hrms is higher than 10 cm. Are you sure you want to continue surveying?")
                    .setPositiveButton("YES") { dialog: DialogInterface?, which: Int -> record() }
                    .setNegativeButton("CANCEL", null).show()
            } else if (hiroBinStatus!!.quality != 4) {
                AlertDialog.Builder(requireContext())
                    .setMessage("Device not fixed. Are you sure you want to continue surveying?")
                    .setPositiveButton("YES") { dialog: DialogInterface?, which: Int -> record() }
                    .setNegativeButton("CANCEL", null).show()
            } else {
                // Quality 4 with HRMS at most 0.100 records with no prompt.
                record()
            }
        }
    }


}
