/*
 * Turns a receiver fix into on-screen coordinates and a height, and fills a survey-code spinner
 * from a project code list. showUtmInfo shows easting and northing and reads the project's geoid
 * settings. It then corrects the raw altitude for rod, antenna phase offset and, on some models,
 * tilt, and shows an orthometric or an ellipsoidal height. initCodeSpinner rebuilds the parallel
 * codelist and codeModelList, retrieveCodeSpinner can only preselect the saved code once that list
 * is filled, and getSelectedCodeColor maps a position back to a code's colour.
 */
package com.solmevio.hctracker.activities.ui.basemap

import android.content.DialogInterface
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.codelist.CodeListModel
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.codelist.JsonFileManager
import com.solmevio.hctracker.activities.ui.codelist.TypeGroupModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.databinding.FragmentBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.provider.DbHelper
import java.io.File
import java.text.DecimalFormat
import kotlin.math.cos
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

class BaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener, CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener, WarningMapSettingFragment.ContinueRecordingInterface {
    private lateinit var binding: FragmentBaseMapBinding
    private lateinit var jsonFileManager: JsonFileManager
    /**
     * Display strings for the spinner; after loading a project code list it holds one more entry
     * than codeModelList, the trailing "default".
     */
    private lateinit var codelist :MutableList<String>
    private lateinit var codeListModel: CodeListModel
    /**
     * Models kept in the same order as codelist, so one spinner position indexes both for every
     * entry except the trailing "default".
     */
    private lateinit var codeModelList: MutableList<CodeModel>
    private var hiroBinStatus: HiroBinStatus? = null
    /**
     * Tilt in degrees; showUtmInfo converts it to radians before taking the cosine.
     */
    private var tiltAngle = 0f
    private var rodHeight = 0f
    private var realAltitude = 0f
    private var externalAntennaHeight = 0f
    private lateinit var selected : String
    private val M20_HELIX_ANTENNA_PHASE_HEIGHT: Float
    private val ANTENNA_PHASE_HEIGHT: Float
    private val CONTROLLER_HEIGHT: Float
    /**
     * From the project database: first equal to 1 enables the geoid, third equal to 1 picks the
     * grid file under the app's files directory, otherwise second is used as the grid path.
     */
    private lateinit var geoidValues:  Triple<Int, String, Int>
    private var orthometricHeight = 0f
    private lateinit var geoidUtils: GeoidUtils
    private lateinit var df: DecimalFormat

    private var geoidHeight = 0f

    private lateinit var projectCodelist :String

    private fun showUtmInfo(northing: Double, easting: Double) {
        binding.tvEasting.text = df.format(easting)
        binding.tvNorthing.text = df.format(northing)
        // The settings are re-read on every call, so a project change takes effect at the next
        // fix.
        geoidValues = DbHelper.getGeoid(context, getDefaultDatabase())
        val geoidPath= requireContext().filesDir.path+File.separator+"Geoid"+ File.separator+"irg2018.GGF"
        // Load Geoid
        var gridLoaded = false
        // geoidHeight is sampled at the fix position whether or not loadGridFile succeeded;
        // gridLoaded decides later whether that value is shown.
        if(geoidValues.first == 1) {
            if (geoidValues.third == 1){
                gridLoaded = geoidUtils.loadGridFile(geoidPath)
            } else gridLoaded = geoidUtils.loadGridFile(geoidValues.second)

            // hiroBinStatus must be set before this runs, since the !! throws on null.
            geoidHeight = geoidUtils.geoidh(hiroBinStatus!!.latitude.toFloat(), hiroBinStatus!!.longitude.toFloat())

        }

        // realAltitude brings the antenna reading down to the ground point. On an M20 in internal
        // mode with antenna type NONE, and on non-M20 models other than S10, S10 Lite, S20 and S20
        // Ultra, no branch assigns it, so the previous value is kept.
        if(App.isM20()) {
            if(App.engineMode == Main3Activity.EngineMode.INTERNAL) {
                if(App.antennaType != AntennaHeightDialogFragment.ANTENNA_TYPE.NONE){
                    // Internal Helix
                    if(App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL){
                        // Internal helix: the controller height and the helix phase offset sit on
                        // top of the rod, so all three are subtracted.
                        realAltitude = ((hiroBinStatus?.altitude!!.toFloat() - (CONTROLLER_HEIGHT + M20_HELIX_ANTENNA_PHASE_HEIGHT) - rodHeight)).toFloat()
                    }
                    // External Antenna
                    else if(App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL){
                        realAltitude = (hiroBinStatus?.altitude!!.toFloat() - externalAntennaHeight - rodHeight)
                    }
                }
            }
            else {
                // External Antenna
                realAltitude = (hiroBinStatus?.altitude!!.toFloat() - externalAntennaHeight - rodHeight)
            }
        }
        else{
            if (App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 ||App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE) {

                if (ImuManager.isImuPowered()) {
                    // With the IMU on, only the vertical part of rod plus phase offset is removed:
                    // altitude 100 m, rod plus offset 2 m and tilt 60° give 100 − 2 × 0.5 = 99 m;
                    // at 0° the full 2 m comes off, matching the untilted branch.
                    realAltitude = (( hiroBinStatus!!.altitude - (rodHeight + ANTENNA_PHASE_HEIGHT) * cos(tiltAngle * Math.PI / 180) )).toFloat()
                } else {
                    realAltitude = hiroBinStatus!!.altitude - rodHeight.toFloat() - ANTENNA_PHASE_HEIGHT.toFloat()
                }
            }
            else if (App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20 || App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra ) {

                if (ImuManager.isImuPowered()) {
                    realAltitude =
                        ((hiroBinStatus!!.altitude - (rodHeight + ANTENNA_PHASE_HEIGHT) * cos(tiltAngle * Math.PI / 180))).toFloat()
                } else {
                    realAltitude =
                        hiroBinStatus!!.altitude - rodHeight.toFloat() - ANTENNA_PHASE_HEIGHT.toFloat()
                }
            }
        }




        // Display Orthometric Height if Geoid is loaded
        if((geoidValues.first == 1 && gridLoaded) ) {
            binding.tvAltitudeTitle.text = "Ortho. height:"

            // Orthometric height is ellipsoidal height minus geoid height, e.g. 99 m − 30 m = 69
            // m.
            orthometricHeight = (realAltitude - geoidHeight)

            binding.tvAltitude.text = df.format(orthometricHeight)
        }
        else if (geoidValues.first == 1 && !gridLoaded) {
            App.setIsGeoidLoaded(gridLoaded)
            binding.tvAltitudeTitle.text = "Ellip. height:"

            // orthometricHeight is still updated here from a geoidHeight read without a loaded
            // grid, but only realAltitude is displayed.
            orthometricHeight = (realAltitude - geoidHeight)

            binding.tvAltitude.text = df.format(realAltitude)
        }
        // Display Ellipsoidal Height if Geoid is not loaded ( Geoid not set in project )
        else if (geoidValues.first != 1){
            binding.tvAltitudeTitle.text = "Ellip. height:"

            binding.tvAltitude.text = df.format(realAltitude)

        }



    }

    private fun initCodeSpinner() {
        codelist.clear()
        codeModelList.clear()
        // The spinner accepts free text only when the project has no code list.
        binding.codeSpinner1.setEditable(!(projectCodelist.isNotEmpty()))
        if(projectCodelist.isNotEmpty()) {
            // Only the first point, line and flat groups are read; each group list must be
            // non-empty and each first group must have codes, or the [0] and !! throw.
            codeListModel = jsonFileManager.readJSONfromFile(projectCodelist)
            Log.d("basemap", (codeListModel.pointGroups[0] as TypeGroupModel).codes?.size.toString())


            (codeListModel.pointGroups[0] as TypeGroupModel).codes!!.indices.forEach { j ->
                codelist.add((codeListModel.pointGroups[0] as TypeGroupModel).codes?.get(j)?.code.toString())
                codeModelList.add((codeListModel.pointGroups[0] as TypeGroupModel).codes!![j])
            }
            (codeListModel.lineGroups[0] as TypeGroupModel).codes!!.indices.forEach { j ->
                codelist.add((codeListModel.lineGroups[0] as TypeGroupModel).codes?.get(j)?.code.toString())
                codeModelList.add((codeListModel.lineGroups[0] as TypeGroupModel).codes!![j])
            }
            (codeListModel.flatGroups[0] as TypeGroupModel).codes!!.indices.forEach { j ->
                codelist.add((codeListModel.flatGroups[0] as TypeGroupModel).codes?.get(j)?.code.toString())
                codeModelList.add((codeListModel.flatGroups[0] as TypeGroupModel).codes!![j])
            }
            //default code
            codelist.add("default")
            Log.d("codelistsize", codelist.size.toString())
        }

         val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, codelist)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // With no codes, the adapter is cleared and the spinner's adapter nulled, then the empty
        // adapter is attached anyway.
        if(codelist.isEmpty()){
            adapter.clear()
            adapter.notifyDataSetChanged()
            binding.codeSpinner1.adapter = null
        }
        binding.codeSpinner1.adapter = adapter



    }
    private fun retrieveCodeSpinner(){
        val defaultDB = getDefaultDatabase()
        // Throws if no default database is set.
        Log.d("defaultdb2", defaultDB!!)
             val prefs = PreferenceManager.getDefaultSharedPreferences(context)
             // Falls back to "default", which is in codelist only when a project code list was
             // loaded; if the code is absent the current selection is left unchanged.
             val defCode = prefs.getString("DEFAULT_CODE","default")
        Log.d("defCode","defCode" +codelist.indexOf(defCode).toString())
        if(codelist.contains(defCode)){
            binding.codeSpinner1.selectItem(codelist.indexOf(defCode))
        }


    }

    private fun getSelectedCodeColor(position: Int): String {
        // The trailing "default" entry has no model, so it gets a fixed colour instead of indexing
        // past the end of codeModelList.
        if(selected == "default"){
            setColor("#06a7cf")
        } else {
            // position must be below codeModelList.size, i.e. a real code rather than "default".
            setColor(codeModelList[position].color)
        }

        // Returns the colour that setColor just stored.
        return getColor()
    }


}
