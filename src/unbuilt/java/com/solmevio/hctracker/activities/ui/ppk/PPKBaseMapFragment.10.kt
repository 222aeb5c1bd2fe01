/*
 * Drives a map screen for recording PPK points: a record button whose action depends on the
 * integer ppkState, an end control, a toggle between zooming on the device position and fitting
 * all points, and a shortcut to the database table view. The latest status in hiroBinStatus gates
 * recording by connection and fix quality, and it supplies the coordinates used for zooming.
 * MyTextWatcher writes the point-name, rod-height and duration fields to the default shared
 * preferences, and the rod height also updates ppkAntennaHeight. Camera move and idle callbacks
 * keep the scale bar in step with zoom and latitude. newInstance passes the starting status in the
 * fragment arguments.
 */
package com.solmevio.hctracker.activities.ui.ppk

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.TableActivity
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.databinding.FragmentPpkBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.Country
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.model.MapPoint
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander
import no.nordicsemi.android.nrftoolbox.uart.UARTService

/**
 * The three country-picker callbacks further down have empty bodies, so they have no effect here.
 */
class PPKBaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener,
    CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener, DialogInterface.OnDismissListener {

    private lateinit var binding: FragmentPpkBaseMapBinding

    /**
     * Points that the full-screen toggle fits the camera to through zoomToPointBounds.
     */
    private val mapPoints = mutableListOf<MapPoint>()
    /**
     * Filename dialog shown by the first record tap; it must be initialised before fab_record is
     * clicked in state 0, or the lateinit access throws.
     */
    private lateinit var ad: AlertDialog

    /**
     * The location toggle dereferences this with !!, so the map must be set before that button is
     * used while hiroBinStatus is non-null.
     */
    private var gmap: GoogleMap? = null
    private var hiroBinStatus: HiroBinStatus? = null
    private var ppkStatus: Events.PpkStatus? = null
    /**
     * Selects the fab_record branch: 0 opens the filename dialog, 1 stops, 2 disables the fields
     * and stops, and 3 re-enables the fields and calls recordPPK. Any other value does nothing.
     */
    private var ppkState = 0
    /**
     * Mirrors the rod-height field and falls back to 2 when that text does not parse as a float.
     */
    private var ppkAntennaHeight = 0f

    private var pointRecorded: Boolean = false
    /**
     * True while the camera is zoomed to the device position, false after it has been fitted to
     * mapPoints.
     */
    private var zoomIn: Boolean = false

    /**
     * Reset to 0 when end_ppk is pressed.
     */
    private var ppkMarkerIndex = 0
    private var isPdDismissed = false

    /**
     * Filename input of the dialog, checked by validatePpkFilename after each edit.
     */
    private lateinit var filenameET: TextInputEditText

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.fab_record -> {
                when (ppkState) {
                    0 -> {
                        binding.etPointName.setText("ppk")
                        // The "ppk" text is replaced at once by getUnderlineName(), so the field
                        // ends up showing the latter.
                        binding.etPointName.setText(getUnderlineName())
                        // Recording is allowed when the BLE link is up and a status has arrived,
                        // or on M20 with the internal engine. In the second case hiroBinStatus may
                        // still be null.
                        if (((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected && hiroBinStatus != null) ||
                            App.isM20 && App.engineMode == Main3Activity.EngineMode.INTERNAL
                        ) {
                            // A null status compares unequal to 0 through the safe call, so the
                            // M20 internal path with no status yet also reaches the dialog.
                            if (hiroBinStatus?.quality != 0) {
                                // A failed checkInputData returns before the dialog is shown.
                                if (!checkInputData()) return
                                ad.show()
                                filenameET.addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(s: Editable?) {
                                        validatePpkFilename()
                                    }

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

                                })
                            } else {
                                // Reached only when hiroBinStatus is non-null and its quality is
                                // 0, so the !! holds here.
                                if (hiroBinStatus!!.quality == 0) Toast.makeText(
                                    context,
                                    "There is no data to record",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT)
                            .show()
                    }
                    1 -> {
                        BoardCommander.getInstance().PpkStop()
                    }
                    2 -> {
                        // The fields are disabled before PpkStop and are re-enabled only in state
                        // 3.
                        binding.etPointName.isEnabled = false
                        binding.etRodHeight.isEnabled = false
                        binding.etDuration.isEnabled = false
                        BoardCommander.getInstance().PpkStop()
                    }
                    3 -> {
                        binding.etPointName.isEnabled = true
                        binding.etRodHeight.isEnabled = true
                        binding.etDuration.isEnabled = true
                        // On a connected BLE device recording needs a non-zero quality. The M20
                        // branch skips the quality check and instead requires that the engine
                        // chosen by App.engineMode be connected.
                        if ((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected && hiroBinStatus != null) {
                            if (hiroBinStatus!!.quality != 0) {
                                if (checkInputData()) {
                                    recordPPK()
                                } else {
                                    return
                                }
                            } else {
                                if (hiroBinStatus!!.quality == 0) Toast.makeText(
                                    context,
                                    "There is no data to record",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else if (App.isM20) {
                            // The INTERNAL check casts the host activity to MainActivity4, so that
                            // mode assumes this fragment sits in that activity.
                            if ((App.engineMode == Main3Activity.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected)
                                || (App.engineMode == Main3Activity.EngineMode.EXTERNAL && ((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected))
                            ) {
                                if (checkInputData()) {
                                    Toast.makeText(requireContext(), "11", Toast.LENGTH_SHORT).show()
                                    recordPPK()
                                } else {
                                    return
                                }
                            } else {
                                // An M20 without a connected engine returns with no message,
                                // unlike the non-M20 path, which shows a toast.
                                return
                            }
                        } else {
                            Toast.makeText(
                                context,
                                "Device not connected",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }

            // After endPPK, the record button gets back its red record icon, the end button and
            // timer are hidden, and the duration field is reset to 120.
            R.id.end_ppk -> {
                endPPK()
                ppkMarkerIndex = 0
                binding.fabRecord.setImageResource(R.drawable.ic_record)
                binding.fabRecord.setColorFilter(Color.RED)
                binding.endPpk.visibility = View.GONE
                binding.ppkRecTime.visibility = View.GONE
                binding.etDuration.setText("120")
            }

            R.id.ppk_expand_bottom_section -> {
                expandBottomSection()
            }

            R.id.fab_my_location -> {
                // Each tap flips between maximum zoom on the status position and fitting
                // mapPoints, and swaps the icon to show the other action.
                if (!zoomIn) {
                    zoomIn = true
                    // Without a status the flag still flips and the icon still changes, but the
                    // camera stays where it is.
                    if (hiroBinStatus != null) {
                        gmap!!.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    hiroBinStatus!!.latitude!!,
                                    hiroBinStatus!!.longitude!!
                                ), gmap!!.maxZoomLevel
                            )
                        )
                    }
                    binding.fabMyLocation.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_view_full_screen
                        )
                    )
                } else {
                    zoomIn = false
                    zoomToPointBounds(mapPoints)
                    binding.fabMyLocation.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_view_exit_full_screen
                        )
                    )
                }
            }

            R.id.fab_db_shortcut -> {
                // Opens TableActivity with the value of getDefaultDatabase() passed under the "db"
                // extra.
                val i = Intent(context, TableActivity::class.java)
                i.putExtra("db", getDefaultDatabase())
                requireContext().startActivity(i)
            }
        }
    }

    /**
     * The scale bar needs both the zoom and the latitude of the camera target, because ground
     * distance per pixel on the Web Mercator map varies with latitude.
     */
    override fun onCameraMove() {
        val cameraPosition = gmap?.cameraPosition
        binding.scaleView.update(cameraPosition?.zoom!!, cameraPosition.target?.latitude!!)
    }

    /**
     * Repeats the update once the camera settles, so the bar reflects the final position.
     */
    override fun onCameraIdle() {
        val cameraPosition = gmap?.cameraPosition
        binding.scaleView.update(cameraPosition?.zoom!!, cameraPosition.target?.latitude!!)
    }

    /**
     * Rasterises a vector drawable at its intrinsic size into an ARGB_8888 bitmap, because map
     * markers take a BitmapDescriptor rather than a drawable. A missing resource fails at the !!
     * on intrinsicWidth.
     */
    private fun bitmapFromVector(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor {

        // below line is use to generate a drawable.
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)

        // below line is use to set bounds to our vector drawable.
        vectorDrawable?.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )

        // below line is use to create a bitmap for our
        // drawable which we have added.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable?.intrinsicWidth!!,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        // below line is use to add bitmap in our canvas.
        val canvas = Canvas(bitmap)

        // below line is use to draw our
        // vector drawable in canvas.
        vectorDrawable.draw(canvas)

        // after generating our bitmap we are returning our bitmap.
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun onSelectCountry(country: Country?) {
    }

    override fun onItemAdded(country: Country?) {
    }

    override fun onItemRemoved(country: Country?) {
    }

    /**
     * Closing a dialog that has this fragment as its listener sets isPdDismissed and clears
     * pointRecorded.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        isPdDismissed = true
        pointRecorded = false
    }

    /**
     * Persists the field it is bound to, and the view id picks which preference key is written.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, end: Int, now: Int) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.et_point_name -> {
                    // The name is stored as raw text under PPK_POINT_NAME with no checks.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("PPK_POINT_NAME", binding.etPointName.text.toString()).apply()
                }
                R.id.et_rod_height -> {
                    // For example, "1.25" is stored as typed and sets ppkAntennaHeight to 1.25. An
                    // empty field, ".", "-" or "1.2.3" instead stores "2.000" and sets 2.
                    if (binding.etRodHeight.text.toString().isNotEmpty() &&
                        binding.etRodHeight.text.toString() != "." &&
                        binding.etRodHeight.text.toString() != "-" &&
                        binding.etRodHeight.text.toString().toFloatOrNull() != null
                    ) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString(
                                "PPK_ANTENNA_HEIGHT",
                                binding.etRodHeight.text.toString()
                            )
                            .apply()
                        ppkAntennaHeight =
                            binding.etRodHeight.text.toString().toFloat()
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString("PPK_ANTENNA_HEIGHT", "2.000").apply()
                        ppkAntennaHeight = 2f
                    }
                }
                R.id.et_duration -> {
                    // Empty text leaves the previously stored duration as it was. Non-empty text
                    // is parsed with toInt and saved as an Int.
                    if (binding.etDuration.text.toString().isNotEmpty()) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putInt(
                                "PPK_ANTENNA_DURATION",
                                binding.etDuration.text.toString().toInt()
                            )
                            .apply()
                    }
                }

            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(ppkStatus: Events.PpkStatus): PPKBaseMapFragment {
            val ppkTypeFragment = PPKBaseMapFragment()
            val args = Bundle()
            // Putting the status in the arguments means the system restores it along with the
            // fragment when it recreates it.
            args.putParcelable("ppkStatus", ppkStatus)
            ppkTypeFragment.arguments = args
            return ppkTypeFragment
        }
    }
}
