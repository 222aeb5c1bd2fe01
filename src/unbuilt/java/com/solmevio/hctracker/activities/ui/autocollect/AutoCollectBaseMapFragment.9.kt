/*
 * Hosts the auto-collect recording settings beside a Google map. On each resume it reads the saved
 * options (fix mode, age limit, antenna height, distance or time interval and code) from the
 * default shared preferences into the bound views, and it picks distance or time as the record
 * type. The inner text watcher writes edits back under the same preference keys, so those keys are
 * the state the two halves share. Camera callbacks keep the scale view in step with the map, and
 * the warning dialog's continue callback starts recording through record().
 */
package com.solmevio.hctracker.activities.ui.autocollect

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.AudioManager
import android.media.ToneGenerator
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.material.textfield.TextInputLayout
import com.solmevio.hctracker.Events.AutoCollectRecordCommand.AutoCollectRecordType
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.databinding.FragmentAutoCollectBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.Country
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import java.text.DecimalFormat

class AutoCollectBaseMapFragment : BaseFragment(),
    OnMapReadyCallback,
    KmlSelectDialogDismissListener,
    CountryCurrencyPickerListener, View.OnClickListener,
        GoogleMap.OnCameraMoveListener,GoogleMap.OnCameraIdleListener
,DialogInterface.OnDismissListener,
        WarningMapSettingFragment.ContinueRecordingInterface {
    // Must be assigned before onResume or any watcher fires, because both use it with no null
    // check.
    private lateinit var binding: FragmentAutoCollectBaseMapBinding
    // Reset to false on every resume and whenever the point name text changes.
    private var pointRecorded: Boolean = false
    private lateinit var codeModel: CodeModel
    // Set to true only by onDismiss, when a dialog that reports to this fragment closes.
    private var isPdDismissed = false
    private var gmap: GoogleMap? = null
    // Only the rod height watcher writes this. It falls back to 2.0 when the field is empty or its
    // text does not parse as a float.
    private var rodeHeight: Float = 0f

    private var type : Int = 0
    private var selected: String =""
    private var codeName: String = ""
    private var codeDesc: String = ""
    // Must be initialised before onResume, which uses it to reformat the stored distance.
    private lateinit var df:DecimalFormat
    private var toneGen1: ToneGenerator? = null
    // onResume overwrites this from the preference flags. If both flags are true, time wins
    // because it is checked second.
    private var recordType: AutoCollectRecordType =  AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE

    override fun onResume() {
        super.onResume()
        pointRecorded = false
        binding.fabRecord.setImageResource(R.drawable.ic_record)
        binding.fabRecord.setColorFilter(Color.RED)
        // A new generator is made on every resume, on the system stream at volume 100.
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        initCodeSpinner()
        if (getDefaultDatabase() != null) {
            retrieveCodeSpinner()
        }

        binding.checkboxFixmode.isChecked =    PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_FIX_MODE",false)
        binding.checkboxLimitAga.isChecked =    PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK",false)

        binding.etRodHeight.setText(  PreferenceManager.getDefaultSharedPreferences(context).getString("AUTO_COLLECT_ANTENNA_HEIGHT","2.000"))
        // The distance is stored as a string (default "10"). It is parsed to a Double and then
        // formatted with df before it is shown.
        binding.etDistanceOrTime.setText(df.format(PreferenceManager.getDefaultSharedPreferences(context).getString("AUTO_COLLECT_DISTANCE","10")!!.toDouble()))
        binding.timeTxt.setText(PreferenceManager.getDefaultSharedPreferences(context).getString("AUTO_COLLECT_TIME", "20"))



        // These defaults (distance true, time false) mean that on a first run with no saved flags
        // the distance radio starts checked.
        binding.radioDistance.isChecked =    PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_IS_DISTANCE",true)
        binding.radioTime.isChecked =      PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_IS_TIME",false)
        binding.autoCodeSpinner.setText(    PreferenceManager.getDefaultSharedPreferences(context).getString("AUTO_COLLECT_CODE","default"))

        if( PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_IS_DISTANCE",false)){
            binding.distanceInputLayout.visibility = View.VISIBLE
            binding.timeInputLayout.visibility = View.GONE
            recordType =  AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE
        }
        if( PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_IS_TIME",false)){
            // This finds the distance layout through the view by id rather than through the
            // binding, and view must be non-null here.
            view!!.findViewById<TextInputLayout>(R.id.distance_input_layout).visibility = View.GONE
            binding.timeInputLayout.visibility = View.VISIBLE
            recordType =  AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME
        }

        // This test uses the activity's preferences. It checks the distance radio whenever the
        // distance flag has never been written.
        if(!PreferenceManager.getDefaultSharedPreferences(activity).contains("AUTO_COLLECT_IS_DISTANCE")){
            binding.radioDistance.isChecked = true
        }

        // The age field is shown only while the saved age-limit check is true.
        if( PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK",false)){
            binding.ageInputLayout.visibility = View.VISIBLE
        }else{
            binding.ageInputLayout.visibility = View.GONE
        }

        // Runs after all the saved settings have been put back into the views.
        addPointsMarker()

    }

    // Passes the current zoom and target latitude to the scale view. The ground distance per pixel
    // depends on both, so the scale changes as the camera pans north or south, not only when it
    // zooms.
    override fun onCameraMove() {
        val position: CameraPosition? = gmap?.cameraPosition
        binding.scaleView.update(position!!.zoom, position.target!!.latitude)
    }

    // Repeats the scale update once the movement stops, so the last camera position is always
    // shown.
    override fun onCameraIdle() {
        val position: CameraPosition? = gmap?.cameraPosition

        binding.scaleView.update(position!!.zoom, position.target!!.latitude)
    }

    // Draws a vector drawable resource into an ARGB_8888 bitmap at its intrinsic size and wraps it
    // as a BitmapDescriptor for use as a map marker icon. The resource must resolve to a drawable,
    // or the final bitmap!! throws.
    private fun bitmapFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        // below line is use to generate a drawable.
        var vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        if (vectorDrawable != null) {
            // The bounds must match the bitmap size before drawing; otherwise the drawable would
            // draw into empty bounds and leave the bitmap blank.
            vectorDrawable.setBounds(
                0,
                0,
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight()
            )
        }

        // below line is use to create a bitmap for our
        // drawable which we have added.
        val bitmap = vectorDrawable?.intrinsicWidth?.let {
            Bitmap.createBitmap(
                it,
                vectorDrawable!!.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }

        // below line is use to add bitmap in our canvas.
        val canvas = bitmap?.let { Canvas(it) }

        // below line is use to draw our
        // vector drawable in canvas.
        if (canvas != null) {
            vectorDrawable!!.draw(canvas)
        }

        // after generating our bitmap we are returning its descriptor.

        return BitmapDescriptorFactory.fromBitmap(bitmap!!)
    }


    // Marks that a dialog this fragment listens to has been dismissed.
    override fun onDismiss(dialog: DialogInterface?) {
        isPdDismissed=true
    }

    // The country picker callbacks are required by the interface, but they do nothing here.
    override fun onItemAdded(country: Country?) {

    }

    override fun onItemRemoved(country: Country?) {

    }

    override fun onSelectCountry(country: Country?) {

    }


    // Called when the user chooses to continue past the map warning dialog. Recording goes ahead
    // at that point.
    override fun onContinueSelect() {
        record()
    }

    // One watcher class serves several fields and switches on the id of the view passed to it.
    // Each field therefore needs its own instance built with that field's view.
    inner class MyTextWatcher(private val view: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {


        }

        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.et_age -> {
                    // An empty age field saves "10" instead of an empty string.
                    if (binding.etAge.text.toString().length > 0) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_AGE_LIMIT", binding.etAge.text.toString()).apply()
                    }else{

                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_AGE_LIMIT", "10").apply()
                    }
                }
                // Changing the point name clears pointRecorded, so the new name counts as not yet
                // recorded.
                R.id.et_point_name -> {
                    pointRecorded = false
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("POINT_NAME", binding.etPointName.text.toString()).apply()
                }
                R.id.et_rod_height -> {
                    val height = binding.etRodHeight.text.toString()
                    if (height.length > 0) {
                        // A half-typed number such as "." or "-" that toFloat() would reject
                        // stores and uses the 2.000 default height instead. For example, typing
                        // "-" keeps rodeHeight at 2.0 until a digit follows.
                        if (height.toFloatOrNull() == null) {
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_ANTENNA_HEIGHT", "2.000").apply()
                            rodeHeight = 2.000f
                        } else {
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_ANTENNA_HEIGHT", binding.etRodHeight.text.toString()).apply()
                            rodeHeight = binding.etRodHeight.text.toString().toFloat()
                        }
                    } else {
                        // An empty field stores the same 2.000 default as unparseable text does.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_ANTENNA_HEIGHT", "2.000").apply()
                        rodeHeight = 2.000f
                    }
                }

                R.id.et_distance_or_time -> {
                    val distance = binding.etDistanceOrTime.text.toString()
                    if (distance.length > 0) {
                        // Only an empty field or exactly "." or "-" stores "1". Anything else is
                        // saved as typed, so "2." or "1-" is stored unchanged.
                        if (distance == "." || distance == "-") {
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_DISTANCE", "1").apply()
                        } else {
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_DISTANCE", binding.etDistanceOrTime.text.toString()).apply()
                        }
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_DISTANCE", "1").apply()
                    }
                }
                R.id.timeTxt -> {
                    Log.d("timetxt", "afterTextChanged: ")
                    // The time is saved exactly as typed, even when empty. The field is looked up
                    // through the fragment's view rather than the binding.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_TIME", this@AutoCollectBaseMapFragment.view!!.findViewById<AutoCompleteTextView>(R.id.timeTxt).text.toString()).apply()
                }
                R.id.auto_code_spinner->{
                    // selected and codeName both take the typed code text, and type is set to 1 on
                    // every edit.
                    selected = binding.autoCodeSpinner.text.toString()
                    codeName = binding.autoCodeSpinner.text.toString()
                    type = 1
                    // A new CodeModel is built on every keystroke. Its name comes from whatever
                    // codeDesc holds at that moment, and its colour and size are fixed.
                    codeModel = CodeModel()
                    codeModel.code = (codeName)
                    codeModel.name = codeDesc
                    codeModel.color = "#06a7cf"
                    codeModel.size = 3
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AUTO_COLLECT_CODE",  binding.autoCodeSpinner.text.toString()).apply()

                }
            }
        }
    }

}
