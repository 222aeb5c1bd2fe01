/*
 * Reacts to an EventBus volume-down event on the main thread, picking one of four branches from
 * the integer ppkState and rearranging the views of the PPK base-map binding for that branch.
 * State 0 resets the form and shows a dialog, but only after connection, status-quality and input
 * checks pass. States 1 and 2 reveal the recording status panels and send a stop command through
 * the BoardCommander singleton. State 3 re-enables the inputs and calls recordPPK, again only
 * after the connection and input checks. The binding, dialog and filename field are lateinit, so
 * they must be assigned before any event arrives.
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
import no.nordicsemi.android.nrftoolbox.uart.UARTService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PPKBaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener,
    CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener, DialogInterface.OnDismissListener {

    /**
     * Read in every branch, so an event arriving before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPpkBaseMapBinding

    /**
     * Only the values 0 to 3 have branches; any other value makes the handler do nothing.
     */
    private var ppkState: Int = 0
    private lateinit var filenameET: TextInputEditText
    /**
     * Shown in state 0 once checkInputData passes; filenameET is given a TextWatcher at that
     * moment.
     */
    private lateinit var ad: AlertDialog
    /**
     * A quality of 0 blocks recording with a "no data" toast; a null value fails the BLE checks.
     */
    private var hiroBinStatus: HiroBinStatus? = null

    // Drives the PPK base recording flow from the volume-down key, depending on the current ppkState.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeDownPressed: Events.VolumeDownPressed) {
        when(ppkState) {
            0 -> {
                binding.apply {
                    ppkStatusConst.visibility = View.GONE
                    etPointName.isEnabled = false
                    etRodHeight.isEnabled = true
                    ppkFabProgress.visibility = View.INVISIBLE
                    ppkInitTime.visibility = View.GONE
                    ppkBasemapFileSize.visibility = View.GONE
                    ppkRecordingTime.visibility = View.GONE
                    endPpk.visibility = View.GONE
                    // The point name is filled with a fixed value while its field is disabled, so
                    // the user cannot change it in this state.
                    etPointName.setText("basepoint")
                }
                // Either the BLE link is up with a status present, or the app is an M20 in
                // internal engine mode; casting activity throws ClassCastException if the host is
                // another type.
                if(((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected && hiroBinStatus != null) || (App.isM20() && App.getEngineMode() == Main3Activity.EngineMode.INTERNAL )) {
                    // On the M20 internal path hiroBinStatus may be null; then quality?. yields
                    // null, which is not 0, so control goes on to the input check.
                    if (hiroBinStatus?.quality != 0) {
                        // A false result returns before the dialog is shown, leaving the views
                        // already reset above.
                        if (!checkInputData()) {
                            return
                        }
                        ad.show()
                        // After every edit of the filename field, validatePpkFilename runs.
                        filenameET.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                validatePpkFilename()
                            }
                        })
                    } else if (hiroBinStatus!!.quality == 0) {
                        Toast.makeText(context, "There is no data to record", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                else {
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                binding.apply {
                    ppkFabProgress.visibility = View.VISIBLE
                    ppkStatusConst.visibility = View.VISIBLE
                    ppkInitTime.visibility = View.VISIBLE
                    ppkRecTime.visibility = View.VISIBLE
                    endPpk.visibility = View.VISIBLE
                    ppkRecordingTime.visibility = View.GONE
                    ppkBasemapFileSize.visibility = View.VISIBLE
                }
                // The stop command goes out after the status views are made visible, and the
                // progress indicator is hidden afterwards.
                BoardCommander.getInstance().PpkStop()
                binding.ppkFabProgress.visibility = View.INVISIBLE
            }
            2 -> {
                binding.apply {
                    ppkFabProgress.visibility = View.INVISIBLE
                    // Resource id 0 clears the record button's image.
                    fabRecord.setImageResource(0)
                    ppkStatusConst.visibility = View.VISIBLE
                    endPpk.visibility = View.VISIBLE
                    ppkInitTime.visibility = View.GONE
                    ppkRecTime.visibility = View.VISIBLE
                    etPointName.isEnabled = false
                    etRodHeight.isEnabled = false
                    etDuration.isEnabled = false
                    ppkRecordingTime.visibility = View.VISIBLE
                    ppkBasemapFileSize.visibility = View.VISIBLE

                }
                BoardCommander.getInstance().PpkStop()

            }
            3 -> {
                binding.apply {
                    ppkStatusConst.visibility = View.VISIBLE
                    etPointName.isEnabled = true
                    etRodHeight.isEnabled = true
                    etDuration.isEnabled = true
                    ppkRecTime.visibility = View.GONE
                    endPpk.visibility = View.VISIBLE
                    ppkInitTime.visibility = View.GONE
                    ppkRecordingTime.visibility = View.VISIBLE
                    ppkBasemapFileSize.visibility = View.VISIBLE
                }
                // The BLE path is tried first; the M20 checks below run only when this condition
                // is false.
                if((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected && hiroBinStatus != null) {
                    if(hiroBinStatus!!.quality != 0){
                        if (!checkInputData()) {
                            return
                        }
                        recordPPK()
                    } else if(hiroBinStatus!!.quality == 0) {
                        Toast.makeText(context, "There is no data to record", Toast.LENGTH_SHORT).show()
                    }
                } else if(App.isM20()) {
                    // Internal mode needs the host to be MainActivity4 with its engine flag set;
                    // external mode needs the BLE link. If neither holds, no toast is shown.
                    if((App.getEngineMode() == Main3Activity.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected) ||
                        (App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected)) {
                        if (!checkInputData()) {
                            return
                        }
                        Toast.makeText(requireContext(), "00", Toast.LENGTH_SHORT).show()
                        recordPPK()
                    }
                }
                else {
                    // Reached on a non-M20 device when the BLE link is down or no status has
                    // arrived.
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                }
                // Runs after every state-3 outcome except the early returns caused by failed input
                // checks.
                binding.ppkFabProgress.visibility = View.INVISIBLE
            }
        }
    }

}
