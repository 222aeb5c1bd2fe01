/*
 * A fragment that shows position readouts for a PPK base map screen from a HiroBinStatus: UTM
 * easting and northing, a height that is orthometric when a geoid grid loads and ellipsoidal
 * otherwise, and fix quality and accuracy values in a bottom section. showUtmInfo works from the
 * stored hiroBinStatus field and the rod height typed into the form, so that field must be set
 * before it runs. showInfo formats whatever status it is passed, and resetData puts placeholders
 * back. setLastPointName fills the point name field.
 */
package com.solmevio.hctracker.activities.ui.ppk

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.preference.PreferenceManager
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.databinding.FragmentPpkBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.GpsUtils
import java.io.File
import java.text.DecimalFormat
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import timber.log.Timber

class PPKBaseMapFragment : BaseFragment(), OnMapReadyCallback,
    KmlSelectDialogDismissListener, CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener, DialogInterface.OnDismissListener {

    private lateinit var binding: FragmentPpkBaseMapBinding
    private lateinit var geoidUtils: GeoidUtils
    /**
     * Kept between calls and changed only when the geoid is enabled, so a later call with the
     * geoid off keeps the old value.
     */
    private var geoidHeight = 0.0f
    /**
     * Subtracted together with the rod height to turn the receiver altitude into ground height.
     */
    private val ANTENNA_PHASE_HEIGHT = 0.075f  // in m
    private var hiroBinStatus: HiroBinStatus? = null
    /**
     * Read from the database on each showUtmInfo call: first == 1 turns geoid correction on, third
     * == 1 picks the bundled grid file, and otherwise second is used as the grid path.
     */
    private var geoidValues = Triple(0, "", 0)
    private var orthometricHeight = 0.0f
    /**
     * Formats with at most four decimals and drops trailing zeros, e.g. 1.23450 gives "1.2345".
     */
    private var df = DecimalFormat("#.####")
    private var df1 = DecimalFormat("#.#")


    /**
     * Throws if the rod height text is not a float, or if hiroBinStatus is null when the geoid is
     * on or the model is in the S10 or S20 family.
     */
    private fun showUtmInfo(northing: Double, easting: Double) {
        var eHeight = 0.0f
        binding.tvEasting.text = df.format(easting)
        binding.tvNorthing.text = df.format(northing)

        //height
        geoidValues = DbHelper.getGeoid(context, getDefaultDatabase())
        // Bundled grid path under the app's private files directory.
        val fileName = requireContext().filesDir.path + File.separator + "Geoid" + File.separator + "irg2018.GGF"
        var gridLoaded = false
        if (geoidValues.first == 1) {
            if (geoidValues.third == 1)
                gridLoaded = geoidUtils.loadGridFile(fileName)
            else
                gridLoaded = geoidUtils.loadGridFile(geoidValues.second)
            // Runs even when the grid failed to load, so the result then depends on whatever state
            // geoidUtils already holds.
            geoidHeight = geoidUtils.geoidh(
                hiroBinStatus!!.latitude.toFloat(),
                hiroBinStatus!!.longitude.toFloat()
            )
        }

        // Example: altitude 105.5 m and rod 2.0 m give 105.5 - 2.0 - 0.075 = 103.425 m. Models
        // outside both branches leave eHeight at 0.
        if (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 || App
                .getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE
        ){
            eHeight = hiroBinStatus!!.getAltitude() - binding.etRodHeight.text.toString().toFloat()-
                    ANTENNA_PHASE_HEIGHT
        }
        else {
            if (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20 || App
                    .getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra
            ) {
                eHeight = hiroBinStatus!!.getAltitude() - binding.etRodHeight.text.toString().toFloat()-
                        ANTENNA_PHASE_HEIGHT
            }
        }

        // The orthometric height is shown if the project's grid loaded.
        if (geoidValues.first == 1) {
            if (gridLoaded) {
                binding.tvAltitudeTitle.text = "Ortho. height:"
                // Example: eHeight 103.425 and geoidHeight 20.0 give 83.425.
                orthometricHeight = eHeight - geoidHeight
                binding.tvAltitude.text = df.format(orthometricHeight)
            } else {
                // Retry loading; the orthometric height is shown only if a load succeeds now
                if (geoidUtils.loadGridFile(geoidValues.second)
                            || geoidUtils.loadGridFile(requireContext().filesDir.path)
                ) {
                    geoidUtils.loadGridFile(geoidValues.second)
                    binding.tvAltitudeTitle.text = "Ortho. height:"
                    orthometricHeight = eHeight - geoidHeight
                    binding.tvAltitude.text = df.format(orthometricHeight)
                } else {
                    // With no grid loaded, the uncorrected ellipsoidal height is shown.
                    binding.tvAltitudeTitle.text = "Ellip. height:"
                    binding.tvAltitude.text = df.format(eHeight)
                }
            }
        } else {
            binding.tvAltitudeTitle.text = "Ellip. height:"
            binding.tvAltitude.text = df.format(eHeight)
        }
    }

    /**
     * Puts "--" back into every bottom-section value, for use when no status is available.
     */
    private fun resetData() {
        binding.bottomSection.hrmsValue.text = "--"
        binding.bottomSection.vrmsValue.text = "--"
        binding.bottomSection.hdopValue.text = "--"
        binding.bottomSection.ageValue.text = "--"
        binding.bottomSection.fixQualityValue.text = "--"
        binding.bottomSection.satNoValue.text = "--"
    }

    /**
     * Quality codes 0 to 8 map to labels, and any other code leaves the previous label on screen.
     */
    private fun showInfo(status: HiroBinStatus) {
        if (status.getQuality() == 0.toByte()) {
            binding.bottomSection.fixQualityValue.text = "Invalid"
        } else if (status.getQuality() == 1.toByte()) {
            binding.bottomSection.fixQualityValue.text = "SPS"
        } else if (status.getQuality() == 2.toByte()) {
            binding.bottomSection.fixQualityValue.text = "DGNSS"
        } else if (status.getQuality() == 3.toByte()) {
            binding.bottomSection.fixQualityValue.text = "PPS"
        } else if (status.getQuality() == 4.toByte()) {
            binding.bottomSection.fixQualityValue.text = "FIX"
        } else if (status.getQuality() == 5.toByte()) {
            binding.bottomSection.fixQualityValue.text = "FLOAT"
        } else if (status.getQuality() == 6.toByte()) {
            binding.bottomSection.fixQualityValue.text = "ESTIMATED"
        } else if (status.getQuality() == 7.toByte()) {
            binding.bottomSection.fixQualityValue.text = "MANUAL"
        } else if (status.getQuality() == 8.toByte()) {
            binding.bottomSection.fixQualityValue.text = "SIMULATION"
        }
        binding.bottomSection.hdopValue.text = df1.format(status.getHdop())
        binding.bottomSection.hrmsValue.text = df.format(status.getHRMS())
        // Marks HRMS red when it is over 0.1 or exactly 0.0, so a zero reading is flagged like a
        // poor one.
        if ((status.getHRMS() > 0.1) or (status.getHRMS() == 0.0)) {
            binding.bottomSection.hrmsValue.setTextColor(Color.RED)
        } else {
            binding.bottomSection.hrmsValue.setTextColor(Color.BLACK)
        }
        binding.bottomSection.vrmsValue.text = df.format(status.getVRMS())
        // Shown as tracked/in view, e.g. "12/18".
        binding.bottomSection.satNoValue.text =
            "" + status.getTracked() + "/" + status.getInView()
        // An age of zero is shown as "-" instead of "0".
        binding.bottomSection.ageValue.text =
            if (status.getAge() == 0.toByte()) "-" else "" + status.getAge()
    }

    private fun setLastPointName(lastPointName:String){
        val activity: Context? = activity
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Workspace name from the default preferences. It is null when the key is not stored.
        val dwsName = preferences.getString("dws", null)
        DbHelper.getLastPoint(activity, dwsName)
        // The field gets the name that GpsUtils.createNewPointStr derives from the given name, not
        // the given name itself.
        val pointName = GpsUtils.createNewPointStr(lastPointName)
        Timber.v("last poing = $lastPointName" + "    new point="+pointName)
        binding.etPointName.setText(pointName)
    }

}
