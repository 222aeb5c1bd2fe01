/*
 * Hosts a tabbed pager of base-radio setup pages and turns their start requests into radio-base
 * commands. The child pages call back into this fragment through the two listener interfaces, and
 * every callback passes height + hi as the antenna height. The S22 and S30 callbacks also set
 * shared flags in Constants and post events on the default EventBus. protocolCode maps a protocol
 * name to the code that the S22 path sends.
 */
package com.solmevio.hctracker.activities.ui.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.databinding.FragmentRadioBaseParentBinding
import com.solmevio.hctracker.m30.CommandsM30
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.services.WorkMode
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class RadioBaseParentFragment : Fragment(),
    UTMRadioBaseFragment.BaseRadioListener, WGSRadioBaseFragment.BaseRadioListener {
    private var _binding: FragmentRadioBaseParentBinding? = null
    /**
     * Stays null until onCreateView runs and again after onDestroy, so onViewCreated's apply block
     * does nothing when it is null.
     */
    private val binding get() = _binding
    private lateinit var pagerAdapter: BaseRadioTabPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRadioBaseParentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // This fragment is passed twice, once for each listener type the pages call back
            // through.
            pagerAdapter =
                BaseRadioTabPagerAdapter(childFragmentManager,this@RadioBaseParentFragment,this@RadioBaseParentFragment)
            baseViewpager.adapter = pagerAdapter
            baseTab.setupWithViewPager(baseViewpager)
            // Selects index 1, the second tab, every time the view is created.
            baseViewpager.currentItem = 1
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {

        @JvmStatic
        fun newInstance() = RadioBaseParentFragment()

        /** The radio's code for a protocol name (ATS186=), as the S22 base and rover send it. */
        @JvmStatic
        fun protocolCode(protocol: String): String {
            // The match is exact and case-sensitive, so any unlisted name falls back to "1", the
            // same code as TRIMTALK. For example, "satel" gives "13", but "SATEL" gives "1".
            var base = "1"
            when (protocol) {
                "TRIM450S" -> {
                    base = "4"
                }

                "TRIMMARK3" -> {
                    base = "2"
                }

                "TRANSEOT" -> {
                    base = "5"
                }

                "satel" -> {
                    base = "13"
                }

                "south" -> {
                    base = "9"
                }

                "TRIMTALK" -> {
                    base = "1"
                }
            }
            return base
        }
    }

    override fun onBaseRadioStart(
        lat: Double,
        lon: Double,
        height: Double,
        hi: Double,
        power: Int,
        logfile: Boolean,
        rate: Float
    ) {
        Timber.v("onBaseRadioStart lat = $lat  lng = $lon ")
        // The two heights are summed before the call, so height 100.0 and hi 1.5 are sent as
        // 101.5.
        BoardCommander.getInstance().setupRadioBase(lat, lon, height + hi, power, logfile, rate)
    }

    override fun onBaseRadioStartS22(
        lat: Double,
        lon: Double,
        height: Double,
        hi: Double,
        frequency: Double,
        protocol: String,
    ) {

        val base = protocolCode(protocol)

        Log.e(
            "TAGBASERADIOS22",
            "lat: $lat , lon $lon , h $height ,hi $hi , sum ${hi + height} , protocol $protocol , $frequency"
        )

        // Sets this flag before the command goes out, but sets RADIO_BASE_ENABLE and RADIO_MODE
        // only after both events are posted.
        Constants.IS_STARTED_STATIC = true
        Converter.sendCommandRadioBase(frequency, base, lat, lon, height + hi)

        EventBus.getDefault().post(Events.RoverStatus(WorkMode.RadioTransmit))
        EventBus.getDefault().post(Events.LoadingNtripOrRadio(true))
        Constants.RADIO_BASE_ENABLE = true
        Constants.RADIO_MODE = true
    }


    override fun onBaseRadioStartS30(
        lat: Double,
        lon: Double,
        height: Double,
        hi: Double,
        frequency: Double,
        protocol: String,
        power: String
    ) {
        // Runs in lifecycleScope, so the work is cancelled with the fragment's lifecycle. The
        // flags are set before the command, and the coordinates are passed as Double.toString
        // strings.
        lifecycleScope.launch {
            EventBus.getDefault().post(Events.RadioModeS30(true))
            EventBus.getDefault().post(Events.RoverStatus(WorkMode.RadioTransmit))
            Constants.RADIO_BASE_ENABLE = true
            Constants.RADIO_MODE = true
            CommandsM30.setRadioBase(
                protocol,
                lat.toString(),
                lon.toString(),
                (height + hi).toString(),
                power
            )
        }
    }
}
