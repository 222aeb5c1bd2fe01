/*
 * Runs a map-based point stakeout screen: it turns the typed easting, northing and height into a
 * GisPoint and starts staking it, or stakes a point tapped in a marker cluster. Receiver status
 * from HiroBinStatus is written into the bottom panel, and feedback is given by a once-a-second
 * beep thread, single tones, vibration and a success sound. The shared fields stake_status,
 * soundOn, shouldBeep and beepThread decide when beeping runs and whether the back key asks for
 * confirmation. While a stake is active, confirming the exit dialog stops staking, shows any
 * hidden markers again and resets the input fields.
 */
package com.solmevio.hctracker.activities.ui.pointstake

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.media.ToneGenerator
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.databinding.FragmentPointStakeOutBinding
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.view.BubbleView
import java.text.DecimalFormat
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

class PointStakeOutFragment : Fragment(), View.OnClickListener, OnMapReadyCallback, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraChangeListener,
    RadioPointDialog.OnItemClickListener, BubbleView.InRangeListener, GoogleMap.OnCameraIdleListener,
    OnBackPressedListener, BearingSensor.BearingSensorListener,
    CountryCurrencyPickerListener, WarningMapSettingFragment.ContinueRecordingInterface {

    private lateinit var binding: FragmentPointStakeOutBinding

    /**
     * Starts empty; the exit dialog makes any hidden marker in it visible again, so markers hidden
     * elsewhere are restored only if they are in this collection.
     */
    private var markerCollection: Collection<Marker> = arrayListOf()

    /**
     * df formats HRMS and VRMS, and df1 formats HDOP; both must be assigned before showInfo runs,
     * or reading them throws.
     */
    private lateinit var df: DecimalFormat
    private lateinit var df1: DecimalFormat
    private lateinit var toneGen1: ToneGenerator
    /**
     * Non-null only between startBeeping and cancelBeep; startBeeping uses it as the guard against
     * a second loop.
     */
    private var beepThread: Thread? = null
    /**
     * Controls both the looping beep and recordBeep; when false the loop keeps running but stays
     * silent.
     */
    private var soundOn = true

    private var stakingPosition: GisPoint? = null
    private var editTextClicked = false
    private var marker: Marker? = null


    private fun startManualPointStakeOut(gisPoint: GisPoint, utmZone: String, manualStake: Boolean) {

        binding.goStakeOut.nextPointLayout.visibility = View.GONE
        if (binding.goStakeOut.stakeEEt.text.toString().isNotEmpty()) {
            if (binding.goStakeOut.stakeNEt.text.toString().isNotEmpty()) {
                try {
                    gisPoint.easting = binding.goStakeOut.stakeEEt.text.toString().toDouble()
                    gisPoint.northing = binding.goStakeOut.stakeNEt.text.toString().toDouble()
                    // Height is kept as text and not parsed, so an empty Z field becomes "0" and
                    // any other text is passed through unchecked.
                    gisPoint.altitude = if (binding.goStakeOut.stakeZ.text.toString().isNotEmpty()) {
                        binding.goStakeOut.stakeZ.text.toString().toString()
                    } else "0"
                    startStakeout(gisPoint, utmZone, manualStake)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    private fun showInfo(status: HiroBinStatus) {
        // Quality bytes 0 to 8 map to labels; any other value leaves the previous label on screen.
        when (status.quality) {
            0.toByte() -> binding.stakeBottomSection.fixQualityValue.text = "Invalid"
            1.toByte() -> binding.stakeBottomSection.fixQualityValue.text = "SPS"
            2.toByte() -> binding.stakeBottomSection.fixQualityValue.text = "DGNSS"
            3.toByte() -> binding.stakeBottomSection.fixQualityValue.text = "PPS"
            4.toByte() -> binding.stakeBottomSection.fixQualityValue.text = "FIX"
            5.toByte() -> binding.stakeBottomSection.fixQualityValue.text = "FLOAT"
            6.toByte() -> binding.stakeBottomSection.fixQualityValue.text = "ESTIMATED"
            7.toByte() -> binding.stakeBottomSection.fixQualityValue.text = "MANUAL"
            8.toByte() -> binding.stakeBottomSection.fixQualityValue.text = "SIMULATION"
            else -> {}
        }
        binding.stakeBottomSection.hdopValue.text = df1.format(status.hdop)
        binding.stakeBottomSection.hrmsValue.text = df.format(status.hrms)
        // HRMS above 0.1 or not reported is highlighted in red
        if (status.hrms > 0.1 || status.hrms == 0.0)
            binding.stakeBottomSection.hrmsValue.setTextColor(Color.RED)
        else
            binding.stakeBottomSection.hrmsValue.setTextColor(Color.BLACK)
        binding.stakeBottomSection.vrmsValue.text = df.format(status.vrms)
        // Shows tracked over in-view satellites, for example 12 tracked of 18 in view gives
        // "12/18".
        binding.stakeBottomSection.satNoValue.text =
            status.tracked.toInt().toString() + "/" + status.inView.toInt().toString()
        // An age that converts to 0 is shown as "-" instead of a number.
        binding.stakeBottomSection.ageValue.text =
            if (status.age.toInt() == 0) "-" else status.age.toInt().toString() + ""
    }


    /**
     * Acts only while the input method is accepting text, and hides it using the window token of
     * the activity's currently focused view.
     */
    private fun hideSoftKeyBoard() {
        val view: View?
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isAcceptingText()) {
            view = activity?.currentFocus
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    /**
     * Gives one 500 ms pulse, using VibrationEffect on API 26 and above and the older long
     * overload below that.
     */
    private fun vibrate() {
        val v = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(500)
        }
    }

    private fun playSuccess() {
        // Each call creates and starts a new MediaPlayer for R.raw.simon.
        val mp: MediaPlayer = MediaPlayer.create(context, R.raw.simon)
        mp.setVolume(100F, 100F)
        mp.start()
    }

    // Beeping code

    private fun beep() {
        try {
            // Exceptions are swallowed, so a beep that fails to play, including one before
            // toneGen1 is assigned, is skipped quietly.
            toneGen1.startTone(ToneGenerator.TONE_PROP_BEEP, 200)
        } catch (_: Exception) {
        }
    }

    private fun recordBeep() {
        try {
            // Plays a 500 ms acknowledge tone when sound is on; otherwise it stops any tone that
            // is already playing.
            if (soundOn) toneGen1.startTone(ToneGenerator.TONE_PROP_ACK, 500)
            else toneGen1.stopTone()
        } catch (_: Exception) {
        }
    }

    private var beepInterval = 0
    private var shouldBeep = false

    /**
     * Each call sets the flag and a 1000 ms interval, but a thread is created only when none
     * exists, so repeated calls keep a single loop that beeps about once per second.
     */
    private fun startBeeping() {
        shouldBeep = true
        beepInterval = 1000
        if (beepThread == null) {
            beepThread = Thread {
                while (shouldBeep) {
                    if (soundOn)
                        beep()
                    try {
                        // cancelBeep interrupts this sleep; the exception is caught, and the loop
                        // then re-checks shouldBeep, which has already been set to false, so the
                        // thread ends.
                        Thread.sleep(beepInterval.toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            beepThread!!.start()
        }
    }

    /**
     * The flag is cleared before the interrupt so the woken thread exits its loop, and the field
     * is nulled so the next startBeeping can start a fresh thread.
     */
    private fun cancelBeep() {
        if (beepThread != null) {
            shouldBeep = false
            beepThread!!.interrupt()
            beepThread = null
        }
    }

    /**
     * Switches to non-manual staking and records the tapped point. It shows the point's name and
     * moves the flag marker to the point, then resets markers and stakes that list position.
     * Returning true marks the click as handled.
     */
    private fun handleClusterItemClick(position: Int, gisPoint: GisPoint): Boolean {
        isManualStaking = false
        stakingPosition = gisPoint
        binding.goStakeOut.stakePointName.text = stakingPosition!!.name
        removeFlagMarker()
        // LatLng takes latitude first, so the point's y is used as latitude and its x as
        // longitude.
        val latLng = LatLng(stakingPosition!!.y.toDouble(), stakingPosition!!.x.toDouble())
        addFlagMarker(latLng)
        resetMarkers()
        stakeOtherPoint(position, isManualStaking)

        return true
    }

    /**
     * Copies the cluster's items into a list that boundBox fits the view to, then returns true to
     * consume the click.
     */
    private fun handleClusterClick(cluster: Cluster<MapPoint>): Boolean {
        val listBounds = mutableListOf<MapPoint>()
        cluster.items.forEach {
            listBounds.add(it)
        }
        boundBox(listBounds)
        Toast.makeText(activity, "handleClusterClick", Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * Keeps the scale bar in step with zoom and the target latitude while the camera moves;
     * onCameraIdle repeats the update once movement stops.
     */
    override fun onCameraMove() {
        val cameraPosition = getMMap().cameraPosition
        binding.scaleView.update(cameraPosition?.zoom!!, cameraPosition.target?.latitude!!)
    }

    override fun onCameraIdle() {
        val cameraPosition = getMMap().cameraPosition
        binding.scaleView.update(cameraPosition?.zoom!!, cameraPosition.target?.latitude!!)
    }

    /**
     * Only an active stake triggers the dialog; in any other state the back press is ignored here.
     */
    override fun onBackPressed() {
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {
            showExitStakeDialog()
        }
    }

    private var isManualStaking = false

    /**
     * Null until assigned; onBackPressed treats null the same as idle.
     */
    private var stake_status: STAKE_STATUS? = null

    enum class STAKE_STATUS {
        STAKE_IDLE, STAKE_ACTIVE
    }

    private fun showExitStakeDialog() {
        // Cancel only dismisses the dialog. OK stops staking, makes hidden markers visible, and
        // removes the flag only when markerCollection is not empty.
        val builder = AlertDialog.Builder(requireContext())
        with(builder)
        {
            setTitle("Exit stakeout")
            setMessage("Are you sure you want to exit stake?")
            setPositiveButton("OK") { _, _ ->
                editTextClicked = false
                stopStakingOut()
                if (markerCollection.isNotEmpty()) {
                    for (marker in markerCollection) {
                        if (!marker.isVisible) {
                            marker.isVisible = true
                        }
                    }
                    removeFlagMarker()
                }

                // Watchers are attached before the fields are cleared, so the clearing and the
                // restored antenna height below pass through them.
                binding.goStakeOut.stakeEEt.addTextChangedListener(MyTextWatcher(binding.goStakeOut.stakeEEt))
                binding.goStakeOut.stakeNEt.addTextChangedListener(MyTextWatcher(binding.goStakeOut.stakeNEt))
                binding.goStakeOut.stakeZ.addTextChangedListener(MyTextWatcher(binding.goStakeOut.stakeZ))
                binding.goStakeOut.stakeAntennaHeight.addTextChangedListener(MyTextWatcher(binding.goStakeOut.stakeAntennaHeight))


                binding.goStakeOut.stakeEEt.setText("")
                binding.goStakeOut.stakeNEt.setText("")
                binding.goStakeOut.stakeZ.setText("")

                // Restores the antenna height saved under "STAKE_ANTENNA_HEIGHT", falling back to
                // "2.000" when nothing is stored.
                binding.goStakeOut.stakeAntennaHeight.setText(
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString("STAKE_ANTENNA_HEIGHT", "2.000")
                )
            }
            setNegativeButton("CANCEL") { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }

    }
}
