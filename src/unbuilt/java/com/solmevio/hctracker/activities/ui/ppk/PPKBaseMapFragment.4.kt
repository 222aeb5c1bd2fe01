/*
 * Drives a PPK base-point map screen from EventBus events. PpkStatus events switch the status
 * panel's views and fill in their times and file sizes. NmeaLatLng events move a current-position
 * marker on the Google map, and a BluetoothState event with state 3 calls resetData. Each
 * PpkStatus run compares the new state with the status that App kept from the previous run, then
 * writes the new status back, so that App value is what links one event to the next. onCreate
 * creates a Timer and reads the UTM zone of the default database.
 */
package com.solmevio.hctracker.activities.ui.ppk

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.databinding.FragmentPpkBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.provider.DbHelper
import java.util.Timer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the listener interfaces it declares, the shown body holds three EventBus handlers, told
 * apart by parameter type, plus onCreate.
 */
class PPKBaseMapFragment :
    BaseFragment(), OnMapReadyCallback,
    KmlSelectDialogDismissListener,
    CountryCurrencyPickerListener, View.OnClickListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener,
    DialogInterface.OnDismissListener {


    /**
     * Must be assigned before any PpkStatus event arrives, because every branch of that handler
     * dereferences it. Reading a lateinit property early throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPpkBaseMapBinding
    /**
     * Stays null until the map is set. The NmeaLatLng handler uses !! on it, so a position event
     * that arrives first throws.
     */
    private var gmap: GoogleMap?=null

    private var ppkState = 0
    private var previousPpkStatus: Events.PpkStatus = Events.PpkStatus()
    private var timer: Timer? = null
    private var utmZone : String = ""
    /**
     * Cleared when an event with marker index 0 arrives, and set after the first name update for
     * an index of 1 or more. The name is therefore rewritten only once per run of points.
     */
    private var pointRecorded : Boolean = false
    /**
     * Highest marker index seen so far. It only grows, and the name field is refreshed each time
     * an event carries a larger index.
     */
    private var ppkMarkerIndex = 0
    private var ppkStatus: Events.PpkStatus? = null
    private var currentPositionMarker: Marker? = null



    //get status of ppk and show it on binding
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ppkStatus: Events.PpkStatus) {

        //................................................................add marker

        ppkState = ppkStatus.ppkState

        this.ppkStatus = ppkStatus

        // A change from state 2 in the previous event to state 3 in this one adds the points
        // marker. It fires once per such change, because App is updated at the end of each call.
        if((App.getPreviousPpkStatus().ppkState==2)&&(ppkStatus.ppkState==3)){
            addPointsMarker()
        }


        //................................................................

        if(App.getPreviousPpkStatus()== null&&ppkStatus.ppkState==3){
            // With no stored previous status and state 3, the duration field is seeded with "60".
            binding.etDuration.setText("60")
        }

        // The second disjunct alone is ppkState == 3, so this block runs for every state-3 event,
        // whatever the previous state was.
        if(((ppkStatus.ppkState==3) &&((App.getPreviousPpkStatus().ppkState== 1||App.getPreviousPpkStatus().ppkState== 2)))||
            ((ppkStatus.ppkState==3))){

            if(ppkStatus.ppkMarkerIndex==0) {

                pointRecorded = false

                if(ppkStatus.markerName == "basepoint_1"){

                    // The name is only written when it differs, which avoids a redundant setText
                    // and the text watchers it would fire.
                    if(binding.etPointName.text.toString() != "ppk_1"){

                        binding.etPointName.setText("ppk_1")

                    }

                }

            }

            if(ppkStatus.ppkMarkerIndex >= 1) {

                // For example, with a stored index of 1 and an incoming index of 2, the stored
                // index becomes 2 and the name is refreshed. A repeat of index 2 changes nothing
                // here.
                if (ppkStatus.ppkMarkerIndex > ppkMarkerIndex) {


                    ppkMarkerIndex = ppkStatus.ppkMarkerIndex
                    binding.etPointName.setText(underlineName)

                }

                if(!pointRecorded){
                    binding.etPointName.setText(ppkStatus.markerName)
                    binding.etPointName.setText(underlineName)
                    pointRecorded = true
                }
            }

        }

        if(ppkStatus.ppkState==2){
            binding.etPointName.setText(ppkStatus.markerName)

        }
        // There is no else branch, so a state outside 0 to 3 leaves all views as the blocks above
        // set them.
        when (ppkStatus.ppkState) {
            0 -> {

                //show start ppk
                binding.ppkStatusConst.visibility = View.GONE
                binding.etPointName.isEnabled=false
                binding.etRodHeight.isEnabled=true
                binding.ppkFabProgress.visibility = View.INVISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkBasemapFileSize.visibility = View.GONE
                binding.ppkRecordingTime.visibility = View.GONE
                binding.endPpk.visibility = View.GONE
                binding.fabRecord.visibility = View.VISIBLE
                // State 0 is the idle screen. The progress and status views are hidden, only rod
                // height stays editable, and the point name is reset to "basepoint".
                binding.etPointName.setText("basepoint")

            }
            1 -> {
                //show init ppk and hide fab-record
                val writeSize = Formatter.formatShortFileSize(context, ppkStatus.ppkWriteSize.toLong())
                val maxFileSize = Formatter.formatShortFileSize(context, ppkStatus.maxFileSize)
                binding.etDuration.isEnabled=false
                binding.etRodHeight.isEnabled=false
                binding.ppkFabProgress.visibility = View.VISIBLE
                // Resource id 0 clears the FAB icon while the progress ring is shown. State 3
                // later restores the record icon.
                binding.fabRecord.setImageResource(0)
                binding.ppkStatusConst.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.VISIBLE
                binding.ppkRecTime.visibility=View.VISIBLE
                // Shows the remaining time as recordDuration minus elapsed time. For example, 60
                // and 15 give 45.
                binding.ppkRecTime.text=(ppkStatus.recordDuration-ppkStatus.ppkRecordElapsedTime).toString()
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkRecordingTime.visibility = View.GONE
                binding.ppkBasemapFileSize.visibility = View.VISIBLE
                binding.ppkInitTime.text =
                    "Initialization time : ${ppkStatus.ppkRecordElapsedTime.toInt()} s"
                binding.ppkBasemapFileSize.text = "File size : $writeSize / $maxFileSize"
            }
            2 -> {
                //show recording ppk and hide init ppk
                //progressBar
                binding.ppkFabProgress.visibility = View.VISIBLE
                binding.fabRecord.setImageResource(0)
                binding.ppkStatusConst.visibility = View.VISIBLE
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkRecTime.visibility=View.VISIBLE
                binding.ppkRecTime.text=(ppkStatus.recordDuration-ppkStatus.ppkRecordElapsedTime).toString()
                // While recording, all three inputs are locked so that the parameters cannot
                // change mid-run.
                binding.etPointName.isEnabled=false
                binding.etRodHeight.isEnabled=false
                binding.etDuration.isEnabled=false
                binding.ppkRecordingTime.visibility = View.VISIBLE
                binding.ppkBasemapFileSize.visibility = View.VISIBLE
                binding.ppkRecordingTime.text =
                    "Recording time :${ppkStatus.ppkElapsedTime.toInt()} s"
                val writeSize = Formatter.formatShortFileSize(context, ppkStatus.ppkWriteSize.toLong())
                val maxFileSize = Formatter.formatShortFileSize(context, ppkStatus.maxFileSize)
                binding.ppkBasemapFileSize.text = "File size : $writeSize / $maxFileSize"
            }
            3 -> {
                //show end ppk and hide recording ppk
                binding.fabRecord.setImageResource(R.drawable.ic_record)
                binding.fabRecord.setColorFilter(Color.RED)
                binding.ppkStatusConst.visibility = View.VISIBLE
                binding.etPointName.isEnabled=true
                binding.etRodHeight.isEnabled=true
                binding.etDuration.isEnabled=true
                binding.ppkRecTime.visibility=View.GONE
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkRecordingTime.visibility = View.VISIBLE
                binding.ppkBasemapFileSize.visibility = View.VISIBLE
                binding.ppkRecordingTime.text =
                    "Recording time :${ppkStatus.ppkElapsedTime.toInt()} s"
                val writeSize = Formatter.formatShortFileSize(context, ppkStatus.ppkWriteSize.toLong())
                val maxFileSize = Formatter.formatShortFileSize(context, ppkStatus.maxFileSize)
                binding.ppkBasemapFileSize.text = "File size : $writeSize / $maxFileSize"
                binding.ppkFabProgress.visibility = View.INVISIBLE
            }
        }
        previousPpkStatus = ppkStatus
        // This must come after every comparison above, because App's stored status is the
        // "previous" value read at the start of the next call.
        App.setPreviousPpkStatus(ppkStatus)
    }

    /**
     * Because the subscription is sticky, EventBus also delivers the latest posted BluetoothState
     * when this subscriber registers, not only new ones.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bluetoothState: Events.BluetoothState) {
        if (bluetoothState.state == 3)
            resetData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(nmeaLatLng: Events.NmeaLatLng) {

        val moj = nmeaLatLng.latLng

        // Only the previous current-position marker is removed, so other markers on the map
        // remain. gmap must already be assigned, or !! throws.
        currentPositionMarker?.remove()
        // Keeping a reference lets the next position event remove this marker before it adds a new
        // one, so only one current-position marker exists at a time.
        currentPositionMarker = gmap!!.addMarker(MarkerOptions().position(moj).title("مکان فعلی"))
        // Each fix recentres the camera at zoom level 15, which overrides any pan or zoom the user
        // has made.
        gmap!!.animateCamera(
            CameraUpdateFactory.newLatLngZoom(moj, 15f)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer = Timer()

        // The zone is read from whichever database DbHelper reports as the default when the
        // fragment is created. It is not re-read if that default later changes.
        val dbName = DbHelper.getDefaultDatabase(activity)
        utmZone = DbHelper.getUtmProjectionZone(activity, dbName)

    }
}
