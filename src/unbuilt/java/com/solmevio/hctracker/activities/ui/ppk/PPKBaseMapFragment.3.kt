/*
 * Handles the volume-up key for a PPK (post-processed kinematic) recording screen by walking a
 * small state machine kept in ppkState. Each press arrives over EventBus on the main thread, and
 * the branch for the current state shows or hides status views, enables or locks the input fields,
 * and then stops recording, starts it, or opens a file-name dialog. Starting is gated on the
 * device connection and on the latest hiroBinStatus quality. The ad and filenameET fields must be
 * set up before a press in state 0 reaches them.
 */
package com.solmevio.hctracker.activities.ui.ppk

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.textfield.TextInputEditText
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.databinding.FragmentPpkBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Of the listener interfaces implemented here, the volume-up subscriber below is what drives the
 * PPK flow.
 */
class PPKBaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener,
    CountryCurrencyPickerListener,
    View.OnClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener,
    DialogInterface.OnDismissListener {
    /**
     * Lateinit, so it must be assigned before a state-0 press calls show(), or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ad: AlertDialog
    private lateinit var binding: FragmentPpkBaseMapBinding
    /**
     * A state-0 press attaches a watcher to this field that calls validatePpkFilename after every
     * edit.
     */
    private lateinit var filenameET: TextInputEditText
    /**
     * Null means no receiver status has arrived yet, and the BLE paths in states 0 and 3 then
     * refuse to proceed.
     */
    private var hiroBinStatus: HiroBinStatus? = null
    /**
     * Selects the branch in onMessageEvent; only values 0 to 3 are handled, and any other value
     * makes a press do nothing.
     */
    private var ppkState: Int = 0



    // Volume-up steps the PPK flow according to the current ppkState
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeUpPressed: Events.VolumeUpPressed) {
        // ThreadMode.MAIN delivers the event on the UI thread, which is why the branches can
        // change views directly.
        when(ppkState){
            // The progress view is made visible and then invisible within the same call, so it
            // ends hidden once PpkStop has been issued.
            1 ->{
                binding.ppkFabProgress.visibility = View.VISIBLE
                binding.ppkStatusConst.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.VISIBLE
                binding.ppkRecTime.visibility = View.VISIBLE
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkRecordingTime.visibility = View.GONE
                binding.ppkBasemapFileSize.visibility = View.VISIBLE
                BoardCommander.getInstance().PpkStop()
                binding.ppkFabProgress.visibility = View.INVISIBLE

            }
            2 ->{

                // Image resource 0 clears the record button's icon, and the point, rod-height and
                // duration inputs are locked while stopping.
                binding.ppkFabProgress.visibility = View.INVISIBLE
                binding.fabRecord.setImageResource(0)
                binding.ppkStatusConst.visibility = View.VISIBLE
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkRecTime.visibility = View.VISIBLE
                binding.etPointName.isEnabled = false
                binding.etRodHeight.isEnabled = false
                binding.etDuration.isEnabled = false
                binding.ppkRecordingTime.visibility = View.VISIBLE
                binding.ppkBasemapFileSize.visibility = View.VISIBLE
                BoardCommander.getInstance().PpkStop()

            }
            // This branch re-enables the inputs and tries to start a recording.
            3 ->{
                binding.ppkStatusConst.visibility = View.VISIBLE
                binding.etPointName.isEnabled = true
                binding.etRodHeight.isEnabled = true
                binding.etDuration.isEnabled = true
                binding.ppkRecTime.visibility = View.GONE
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkRecordingTime.visibility = View.VISIBLE
                binding.ppkBasemapFileSize.visibility = View.VISIBLE
                if ((activity as BleProfileServiceReadyActivity<*>).isConnected && hiroBinStatus != null) {


                    // Quality 0 means there is no data to record; if checkInputData fails, the
                    // early return also skips hiding the progress view at the end.
                    if(hiroBinStatus!!.quality != 0){
                    if(!checkInputData())
                        return
                        recordPPK()
                    }else{
                        if(hiroBinStatus!!.quality == 0)
                            Toast.makeText(context, "There is no data to record", Toast.LENGTH_SHORT).show()

                    }
                } else if (App.isM20()) {
                    // For M20, the internal engine relies on MainActivity4's flag and the external
                    // one on the BLE connection; if neither holds, no message is shown.
                    if (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected || App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>).isConnected) {
                        if (!checkInputData()) {
                            return
                        }
                        Toast.makeText(requireContext(), "22", Toast.LENGTH_SHORT).show()
                        recordPPK()
                    }
                } else {
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                }
                // This runs for every outcome except the early returns above.
                binding.ppkFabProgress.visibility = View.INVISIBLE
            }
            0->{
                // This branch resets the panel and prefills the point name with "basepoint",
                // leaving that field disabled.
                binding.ppkStatusConst.visibility = View.GONE
                binding.etPointName.isEnabled = false
                binding.etRodHeight.isEnabled =true
                binding.ppkFabProgress.visibility = View.INVISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkBasemapFileSize.visibility = View.GONE
                binding.ppkRecordingTime.visibility = View.GONE
                binding.endPpk.visibility = View.GONE
                binding.etPointName.setText("basepoint")
                // ask for the PPK file name before recording

                if ((activity as BleProfileServiceReadyActivity<*>).isConnected && hiroBinStatus != null ||
                    App.isM20() && App.getEngineMode() == Main3Activity.EngineMode.INTERNAL
                ) {


                    if(hiroBinStatus?.quality != 0){
                        if(!checkInputData())
                            return
                        // The dialog collects the file name, and the watcher attached next checks
                        // it as the user types.
                        ad.show()
                        filenameET.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {

                            }
                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {

                            }
                            // Only this callback does work: it revalidates the whole current name
                            // after each change.
                            override fun afterTextChanged(s: Editable?) {

                                validatePpkFilename()
                            }
                        })

                    }else{
                        if(hiroBinStatus!!.quality == 0)
                            Toast.makeText(context, "There is no data to record", Toast.LENGTH_SHORT).show()

                    }
                } else {
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

}
