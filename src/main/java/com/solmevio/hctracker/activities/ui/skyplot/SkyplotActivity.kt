/*
 * Shows a live satellite view by turning EventBus events, delivered on the main thread, into text
 * fields, a sky compass drawing and two RecyclerView lists of satellites. A HiroBinStatus event
 * rebuilds mGnssStatusList from its satellite entries through toSatelliteStatus, fills the count,
 * DOP, position, altitude and fix-time fields, and pushes the list into the GNSS adapter through
 * refreshViews. A GnssStatus event updates only the compass, the count and the DOP fields. The
 * adapters are inner classes that read the activity's lists and flag drawables directly, so those
 * lists are state shared by the event handlers and row binding. Events arrive only between onStart
 * and onStop, after onCreate has built the binding, resources and compass view that every handler
 * uses.
 */
package com.solmevio.hctracker.activities.ui.skyplot

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.gpstest.StaelliteStatusDiffCallback
import com.android.gpstest.model.ConstellationType
import com.android.gpstest.model.GnssType
import com.android.gpstest.model.SatelliteStatus
import com.android.gpstest.model.SbasType
import com.android.gpstest.util.GpsTestUtil
import com.android.gpstest.util.MathUtils
import com.android.gpstest.util.PreferenceUtils
import com.android.gpstest.util.SortUtil
import com.android.gpstest.util.UIUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.DomeActivity
import com.solmevio.hctracker.databinding.ActivitySkyplotBinding
import com.brimebex.gpssatellitesviewer.SkyCompassView

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.text.SimpleDateFormat

import no.nordicsemi.android.nrftoolbox.parser.GnssSVA
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity holding the whole sky plot screen; its inner SatelliteStatusAdapter reads this class's
 * lists, drawables and format strings directly.
 */
class SkyplotActivity : AppCompatActivity() {
    /**
     * Log tag used by the HiroBinStatus handler.
     */
    val TAG: String = "GpsStatusFragment"

    /**
     * Set from status.timestamp in onLocationChanged and reset to 0 in setStarted; updateFixTime
     * formats it as milliseconds since the epoch.
     */
    private var mFixTime: Long = 0

    // Preferences
    var mPrefDistanceUnits: String? = null
    /**
     * Both unit preferences are filled by setupUnitPreferences in onCreate and compared
     * case-insensitively against METERS, METERS_PER_SECOND and KILOMETERS_PER_HOUR.
     */
    var mPrefSpeedUnits: String? = null

    // Internal lists to keep track of SVs and their ids
    private var mGnssStatusList: MutableList<SatelliteStatus> = mutableListOf()
    /**
     * Both lists are cleared at the start of each HiroBinStatus event and in setStarted; the
     * adapters size and bind their rows from these lists by constellation type.
     */
    private var mSbasStatusList: MutableList<SatelliteStatus> = mutableListOf()

    /**
     * Written into the ttff field on every onLocationChanged call.
     */
    private val mTtff: String = ""
    /**
     * Both adapters are lateinit and assigned in onCreate; onStart, which registers for events,
     * runs after onCreate, so handlers and setStarted see them assigned.
     */
    private lateinit var mGnssAdapter: SatelliteStatusAdapter
    private lateinit var mSbasAdapter: SatelliteStatusAdapter

    /**
     * Found by id in onCreate; it receives the raw satellite list from both event types and
     * supplies the legend bitmap.
     */
    private lateinit var skyCompassView: SkyCompassView

    /**
     * Set to false by the GnssStatus handler.
     */
    private var mUseLegacyGnssApi = false
    /**
     * Stores the flag passed to setStarted.
     */
    private var mNavigating = false

    /**
     * Second number in the count text of the GnssStatus handler; setStarted resets it to 0.
     */
    private var mSvCount = 0
    private var mUsedInFixCount = 0

    /**
     * Format strings loaded in onCreate and applied in onBindViewHolder to whole degrees.
     */
    private lateinit var gps_elevation_column_value: String
    private lateinit var gps_azimuth_column_value: String
    /**
     * Inflated first in onCreate; every handler and reset writes through it.
     */
    private lateinit var binding: ActivitySkyplotBinding

    /**
     * Set from resources on each GnssStatus event.
     */
    private var mSnrCn0Title: String? = null
    /**
     * Clears every field and list through setStarted(true); triggered by the Bluetooth state
     * event.
     */
    private fun resetData() {
        setStarted(true)
    }

    // local properties
    private lateinit var mRes: Resources

    // to handle the date and time
    var mDateFormat = SimpleDateFormat(if (DateFormat.is24HourFormat(App.get().applicationContext)) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd hh:mm:ss a")

    /**
     * initialAzimuth and declination are passed to the compass view in onCreate.
     */
    private val initialAzimuth = 0F
    private val initialOffset = 0F
    private val declination = 0F
    /**
     * Assigned in onCreate; its click opens DomeActivity.
     */
    var arBtn: FloatingActionButton? = null
    /**
     * A run of spaces written into latitude and longitude on create and on reset, before any
     * position arrives.
     */
    private val EMPTY_LAT_LONG = "             "
    /**
     * Localized unit option strings, read through App when the activity object is constructed;
     * they also act as the defaults in setupUnitPreferences, so an unset preference matches the
     * meters and metres-per-second options.
     */
    private val METERS: String = App.get().getString(R.string.preferences_preferred_distance_units_option_meters)
    private val METERS_PER_SECOND: String = App.get().getString(R.string.preferences_preferred_speed_units_option_meters_per_second)
    private val KILOMETERS_PER_HOUR: String = App.get().getString(R.string.preferences_preferred_speed_units_option_kilometers_per_hour)

    /**
     * Flag drawables loaded once in onCreate and set on rows by constellation or SBAS type; rows
     * share these same Drawable objects.
     */
    private var mFlagUsa: Drawable? = null
    private var mFlagRussia: Drawable? = null
    private var mFlagJapan: Drawable? = null
    private var mFlagChina: Drawable? = null
    private var mFlagGalileo: Drawable? = null
    private var mFlagIndia: Drawable? = null
    private var mFlagEU: Drawable? = null
    private var mFlagICAO: Drawable? = null

    /**
     * Clears both lists, then rebuilds the GNSS list only for a valid status, keeping the entries
     * toSatelliteStatus accepts. An invalid status still refreshes the adapter with the emptied
     * list, writes position and altitude and feeds the compass before returning early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: HiroBinStatus) {
        Log.d("GnssFragment", "sdffffffffffffffffff")
        Log.d(TAG, "onMessageEvent: glo" + status.glonassSatelliteList.size)
        mGnssStatusList.clear()
        mSbasStatusList.clear()

        if (status.isValid) {
            for(sva in status.satelliteList) {
                val newSs = toSatelliteStatus(sva)
                if (newSs != null) mGnssStatusList.add(newSs)
            }
            // The count text shows the receiver's tracked value masked to its low 8 bits, so an
            // int form of -56 becomes 200, followed by how many entries passed the filter.
            binding.numSats.setText(mRes.getString(R.string.gps_num_sats_value,
                status.tracked.toInt() and 0xff, // unsigned
                mGnssStatusList.size
            ))
            showDopViews()
            binding.pdop.setText(mRes.getString(R.string.pdop_value, status.pdop))
            binding.hvdop.setText(mRes.getString(R.string.hvdop_value, status.hdop, status.pdop))
            onLocationChanged(status)
            // The compass gets the raw satelliteList, including entries that toSatelliteStatus
            // dropped from the rows.
            skyCompassView.setSatelittes3(status.satelliteList)
        }else {
            // Both lists were cleared above, so this pushes an empty list and the GNSS rows are
            // removed.
            refreshViews()
            onLocationChanged(status)
            showDopViews()
            skyCompassView.setSatelittes3(status.satelliteList)
            return
        }

        refreshViews()
    }


    /**
     * Sticky, so EventBus delivers the most recent BluetoothState as soon as onStart registers;
     * state 3 clears the screen through resetData, which needs the adapters from onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bluetoothState: Events.BluetoothState) {
        if (bluetoothState.state == 3) {
            resetData()
        }
    }

    /**
     * Updates only the compass, the count and the DOP fields; the satellite lists and rows are
     * left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus) {
        skyCompassView.setSatelittes2(gnssStatus.satellitesList)
        mUseLegacyGnssApi = false
        mSnrCn0Title = mRes.getString(R.string.gps_cn0_column_label)
        gnssStatus.numSatellites
        // The count pairs the event's nbSat with mSvCount.
        binding.numSats.setText(mRes.getString(R.string.gps_num_sats_value, gnssStatus.nbSat, mSvCount))
        showDopViews()
        binding.pdop.setText(mRes.getString(R.string.pdop_value, gnssStatus.pdop))
        binding.hvdop.setText(mRes.getString(R.string.hvdop_value, gnssStatus.hdop, gnssStatus.pdop))
    }



    /**
     * Makes the DOP labels and values visible; each handler calls it before writing DOP text.
     */
    private fun showDopViews() {
        binding.let {
            it.pdopLabel.visibility = View.VISIBLE
            it.pdop.visibility = View.VISIBLE
            it.hvdopLabel.visibility = View.VISIBLE
            it.hvdop.visibility = View.VISIBLE
        }
    }


    /**
     * Order matters: the binding must exist before any view is touched, mRes before the format
     * strings, and both adapters before onStart can deliver the sticky Bluetooth event that calls
     * setStarted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySkyplotBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mRes = getResources()
        gps_elevation_column_value = mRes.getString(R.string.gps_elevation_column_value)
        gps_azimuth_column_value = mRes.getString(R.string.gps_azimuth_column_value)

        setupUnitPreferences()
        binding.latitude.setText(EMPTY_LAT_LONG)
        binding.longitude.setText(EMPTY_LAT_LONG)

        mFlagUsa = getResources().getDrawable(R.drawable.ic_flag_usa)
        mFlagRussia = getResources().getDrawable(R.drawable.ic_flag_russia)
        mFlagJapan = getResources().getDrawable(R.drawable.ic_flag_japan)
        mFlagChina = getResources().getDrawable(R.drawable.ic_flag_china)
        mFlagGalileo = getResources().getDrawable(R.drawable.ic_flag_galileo)
        mFlagIndia = getResources().getDrawable(R.drawable.ic_flag_gagan)
        mFlagEU = getResources().getDrawable(R.drawable.ic_flag_european_union)
        mFlagICAO = getResources().getDrawable(R.drawable.ic_flag_icao)
        val gnssLinearLayoutManager = LinearLayoutManager(this)
        // Each list gets its own vertical LinearLayoutManager; a layout manager instance can serve
        // only one RecyclerView.
        gnssLinearLayoutManager.setAutoMeasureEnabled(true)
        gnssLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // Nested scrolling is off and the item animator is null, so DiffUtil updates redraw rows
        // without animation; up to 30 row views are cached.
        binding.gnssStatusList.setNestedScrollingEnabled(false)
        binding.gnssStatusList.setItemViewCacheSize(30)
        binding.gnssStatusList.setItemAnimator(null)
        mGnssAdapter = SatelliteStatusAdapter(ConstellationType.GNSS)
        binding.gnssStatusList.setAdapter(mGnssAdapter)
        binding.gnssStatusList.setFocusable(false)
        binding.gnssStatusList.setFocusableInTouchMode(false)


        binding.gnssStatusList.setLayoutManager(gnssLinearLayoutManager)
        val sbasLinearLayoutManager = LinearLayoutManager(this)
        sbasLinearLayoutManager.setAutoMeasureEnabled(true)
        sbasLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        mSbasAdapter = SatelliteStatusAdapter(ConstellationType.SBAS)
        binding.sbasStatusList.setAdapter(mSbasAdapter)
        binding.sbasStatusList.setFocusable(false)
        binding.sbasStatusList.setFocusableInTouchMode(false)
        binding.sbasStatusList.setLayoutManager(sbasLinearLayoutManager)


        binding.sbasStatusList.setNestedScrollingEnabled(false)
        // The compass starts from initialAzimuth with declination applied.
        skyCompassView = findViewById(R.id.si_SV_skyCompassView)
        skyCompassView.setAzimut(initialAzimuth)
        skyCompassView.setDeclination(declination)
        arBtn = findViewById(R.id.btnAR)
        arBtn!!.setOnClickListener {
            val skyplotIntent: Intent = Intent(this, DomeActivity::class.java)
            startActivity(skyplotIntent)
        }

        // The legend toggles on each click: showing copies the compass's current legend bitmap
        // into the image and scales it in; hiding scales it out and sets it GONE, with
        // legendVisible tracking which way the next click goes.
        val legendBtn = findViewById<ImageButton>(R.id.si_IB_legend)
        legendBtn.setOnClickListener { view ->
            if (legendVisible) {
                val file = findViewById<View>(R.id.si_IV_legend)
                file.startAnimation(hideLegendAnimation)
                file.visibility = View.GONE
                legendVisible = false
            } else {
                var file = findViewById<ImageView>(R.id.si_IV_legend)
                file.setImageBitmap(skyCompassView.legend)
                file = findViewById(R.id.si_IV_legend)
                file.startAnimation(showLegendAnimation)
                file = findViewById(R.id.si_IV_legend)
                file.visibility = View.VISIBLE
                legendVisible = true
            }
        }

    }

    /**
     * Registration in onStart pairs with unregistration in onStop, so the subscriber is registered
     * once and gets no events while stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Starts false, so the first legend click shows the legend.
     */
    private var legendVisible = false

    /**
     * Scales from full size to zero on both axes, pivoting on the view's right edge at the top.
     */
    private val hideLegendAnimation = ScaleAnimation(1f,0f,1f,0f,
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0f)

    /**
     * Mirror of the hide animation: zero to full size around the same top-right pivot.
     */
    private val showLegendAnimation = ScaleAnimation(0f,1f,0f,1f,
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 0f)

    /**
     * Blanks all position, accuracy, count and DOP fields, zeroes mFixTime and mSvCount, and
     * empties both lists. The GNSS adapter diffs against the empty list and both adapters are then
     * notified in full; the SBAS adapter gets only the notify because its count reads
     * mSbasStatusList directly.
     */
    private fun setStarted(navigating: Boolean) {
        binding.latitude.setText(EMPTY_LAT_LONG)
        binding.longitude.setText(EMPTY_LAT_LONG)

        mFixTime = 0
        binding.ttff.setText("")
        binding.altitude.setText("")
        binding.altitudeMsl.setText("")
        binding.horVertAccuracy.setText("")
        binding.speedAcc.setText("")
        binding.bearingAcc.setText("")

        binding.numSats.setText("")
        binding.pdop.setText("")
        binding.hvdop.setText("")

        mSvCount = 0
        mGnssStatusList.clear()
        mSbasStatusList.clear()
        mGnssAdapter.updateEmployeeListItems(mGnssStatusList)
        mGnssAdapter.notifyDataSetChanged()
        mSbasAdapter.notifyDataSetChanged()

        mNavigating = navigating
    }

    /**
     * mDateFormat picks its pattern when the activity object is built from the device's 24-hour
     * setting, e.g. "yyyy-MM-dd HH:mm:ss" when 24-hour is on, otherwise the 12-hour pattern with
     * an AM/PM marker; a fixTime of 0 formats as the start of the epoch in the local zone.
     */
    private fun updateFixTime(fixTime: Long) {
        Log.d("GpsStatusFragment", "updateFixTime = $fixTime")
        binding.fixTime.setText(mDateFormat.format(fixTime))

        Log.d("GpsStatusFragment", "fixtime = " + mDateFormat.format(fixTime))
    }

    /**
     * Hands the current GNSS list to the adapter, which diffs it against its own copy and
     * dispatches the row changes.
     */
    private fun refreshViews() {
        mGnssAdapter.updateEmployeeListItems(mGnssStatusList);
    }

    /**
     * Callback that fires when the GPS location has changed
     */
    fun onLocationChanged(status : HiroBinStatus) {
            binding.ttff.setText(mTtff)
            if (App.getPrefs().getBoolean(getString(R.string.pref_key_dms_mode), false)) {
                binding.latitude.setText(UIUtils.getDMSFromLocation(App.get(), status.latitude))
                binding.longitude.setText(UIUtils.getDMSFromLocation(App.get(), status.longitude))
            } else {
                binding.latitude.setText(
                    this.mRes.getString(R.string.gps_latitude_value,
                    status.latitude
                ))
                binding.longitude.setText(
                    this.mRes.getString(
                    R.string.gps_longitude_value,
                    status.longitude
                ))
            }
            mFixTime = status.timestamp
            if (mPrefDistanceUnits.equals(METERS, ignoreCase = true)) {
                binding.altitude.setText(
                    mRes.getString(
                        R.string.gps_altitude_value_meters,
                        status.altitude.toFloat()
                    )
                )
            } else { // feet
                binding.altitude.setText(mRes.getString(
                    R.string.gps_altitude_value_feet,
                    UIUtils.toFeet(status.altitude)
                ))
            }


            if (mPrefSpeedUnits.equals(METERS_PER_SECOND, ignoreCase = true)) {

            } else if (mPrefSpeedUnits.equals(KILOMETERS_PER_HOUR, ignoreCase = true)) {

            }


            // The stored timestamp is shown through updateFixTime.
            updateFixTime(mFixTime)

    }

    /**
     * The sort preference 0 to 6 picks a matching pair of sorts for the GNSS and SBAS lists; any
     * other value leaves both lists in their current order. Each branch assigns a new MutableList,
     * so the adapter's own copy is not touched until refreshViews runs.
     */
    private fun sortLists() {
        val sortType = PreferenceUtils.getSatSortOrderFromPreferences()
        when (sortType) {
            0 -> {
                mGnssStatusList = SortUtil.sortByGnssThenId(mGnssStatusList).toMutableList()
                mSbasStatusList = SortUtil.sortBySbasThenId(mSbasStatusList).toMutableList()
            }
            1 -> {
                mGnssStatusList = SortUtil.sortByCarrierFrequencyThenId(mGnssStatusList).toMutableList()
                mSbasStatusList = SortUtil.sortByCarrierFrequencyThenId(mSbasStatusList).toMutableList()
            }
            2 -> {
                mGnssStatusList = SortUtil.sortByCn0(mGnssStatusList).toMutableList()
                mSbasStatusList = SortUtil.sortByCn0(mSbasStatusList).toMutableList()
            }
            3 -> {
                mGnssStatusList = SortUtil.sortByUsedThenId(mGnssStatusList).toMutableList()
                mSbasStatusList = SortUtil.sortByUsedThenId(mSbasStatusList).toMutableList()
            }
            4 -> {
                mGnssStatusList = SortUtil.sortByGnssThenCarrierFrequencyThenId(mGnssStatusList).toMutableList()
                mSbasStatusList = SortUtil.sortBySbasThenCarrierFrequencyThenId(mSbasStatusList).toMutableList()
            }
            5 -> {
                mGnssStatusList = SortUtil.sortByGnssThenCn0ThenId(mGnssStatusList).toMutableList()
                mSbasStatusList = SortUtil.sortBySbasThenCn0ThenId(mSbasStatusList).toMutableList()
            }
            6 -> {
                mGnssStatusList = SortUtil.sortByGnssThenUsedThenId(mGnssStatusList).toMutableList()
                mSbasStatusList = SortUtil.sortBySbasThenUsedThenId(mSbasStatusList).toMutableList()
            }
        }
    }

    /**
     * Per constellation, an empty list shows its "not available" view and hides the list; a
     * non-empty list does the reverse.
     */
    private fun updateListVisibility() {
        binding.let {
            if (mGnssStatusList.isEmpty()) {
                it.gnssNotAvailable.visibility = View.VISIBLE
                it.gnssStatusList.visibility = View.GONE
            } else {
                it.gnssNotAvailable.visibility = View.GONE
                it.gnssStatusList.visibility = View.VISIBLE
            }
            if (mSbasStatusList.isEmpty()) {
                it.sbasNotAvailable.visibility = View.VISIBLE
                it.sbasStatusList.visibility = View.GONE
            } else {
                it.sbasNotAvailable.visibility = View.GONE
                it.sbasStatusList.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Reads both unit preferences by their resource keys; METERS and METERS_PER_SECOND are the
     * defaults when a key is missing.
     */
    private fun setupUnitPreferences() {
        val sharedPreferences = App.getPrefs()
        val defaultSbValue = App.get()
        mPrefDistanceUnits = sharedPreferences.getString(defaultSbValue
            .getString(R.string.pref_key_preferred_distance_units), METERS)
        mPrefSpeedUnits = sharedPreferences.getString(defaultSbValue
            .getString(R.string.pref_key_preferred_speed_units), METERS_PER_SECOND)
    }

    /**
     * One adapter type serves both lists; mConstellationType decides whether it reads
     * mGnssStatusList or mSbasStatusList from the enclosing activity.
     */
    inner class SatelliteStatusAdapter(var mConstellationType: ConstellationType)
        : RecyclerView.Adapter<SatelliteStatusAdapter.ViewHolder>() {

        /**
         * Looks up every row view once per holder so binding avoids repeated findViewById calls.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val svId: TextView = v.findViewById(R.id.sv_id)
            val flagHeader: TextView = v.findViewById(R.id.gnss_flag_header)
            val flag: ImageView = v.findViewById(R.id.gnss_flag)
            val flagLayout: LinearLayout = v.findViewById(R.id.gnss_flag_layout)
            val carrierFrequency: TextView = v.findViewById(R.id.carrier_frequency)
            val signal: TextView = v.findViewById(R.id.signal)
            val elevation: TextView = v.findViewById(R.id.elevationTV)
            val azimuth : TextView = v.findViewById(R.id.azimuth)
            val statusFlags : TextView = v.findViewById(R.id.status_flags)
            val useStatus: AppCompatImageView = v.findViewById(R.id.gnss_use_status)
        }

        /**
         * Snapshot of the last list passed to updateEmployeeListItems, kept as the old side of the
         * next diff.
         */
        private var mEmployees: MutableList<SatelliteStatus> = mutableListOf()

        /**
         * The diff is computed while mEmployees still holds the old rows; the copy is then
         * replaced and only afterwards are the changes dispatched, so the notifications describe
         * the new contents. Clearing first would make the diff see an empty old list.
         */
        fun updateEmployeeListItems(employees: List<SatelliteStatus>) {
            val diffUtilCallback = StaelliteStatusDiffCallback(this.mEmployees, employees)
            val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
            this.mEmployees.clear()
            this.mEmployees.addAll(employees)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val v: View =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.status_row_item, viewGroup, false)
            return ViewHolder(v)
        }

        /**
         * Counts from the activity's list for this adapter's type, not from mEmployees.
         */
        override fun getItemCount(): Int {
            return if (mConstellationType == ConstellationType.GNSS) mGnssStatusList.size else (
                    mSbasStatusList.size)
        }

        /**
         * Flag visibility is reset on every bind because recycled holders keep the state of their
         * previous row.
         */
        override fun onBindViewHolder(v: ViewHolder, pos: Int) {
            val sats = if (mConstellationType == ConstellationType.GNSS) mGnssStatusList else mSbasStatusList

            v.flagHeader.visibility = View.GONE
            v.flag.visibility = View.VISIBLE
            v.flagLayout.visibility = View.VISIBLE
            v.svId.text = sats[pos].svid.toString()
            v.flag.scaleType = ImageView.ScaleType.FIT_START

            if(sats[pos].usedInFix)
            {
                // The use icon depends only on usedInFix.
                v.useStatus.setImageDrawable(resources.getDrawable(R.drawable.status_used))
            }
            else{
                v.useStatus.setImageDrawable(resources.getDrawable(R.drawable.status_not_used))
            }

            val constellationType = sats[pos].gnssType;
            Log.e("TAGTYPESATS", "onBindViewHolder: " + constellationType )
            when (constellationType) {
                GnssType.NAVSTAR -> {
                    v.flag.visibility = View.VISIBLE
                    v.flag.setImageDrawable(mFlagUsa);
                }
                GnssType.GLONASS -> {
                    v.flag.visibility = View.VISIBLE
                    v.flag.setImageDrawable(mFlagRussia);
                }
                GnssType.QZSS -> {
                    v.flag.visibility = View.VISIBLE
                    v.flag.setImageDrawable(mFlagJapan);
                }
                GnssType.BEIDOU -> {
                    v.flag.visibility = View.VISIBLE
                    v.flag.setImageDrawable(mFlagChina);
                }
                GnssType.GALILEO -> {
                    v.flag.visibility = View.VISIBLE
                    v.flag.setImageDrawable(mFlagGalileo);
                }
                GnssType.IRNSS -> {
                    v.flag.visibility = View.VISIBLE
                    v.flag.setImageDrawable(mFlagIndia);
                }
                GnssType.SBAS -> {
                    setSbasFlag(sats.get(pos), v.flag)
                }
                // UNKNOWN hides the flag but keeps its space; other unlisted types keep the
                // visible flag set above.
                GnssType.UNKNOWN -> v.flag.setVisibility(View.INVISIBLE)
                else -> {}
            }

            // A zero carrier frequency leaves the field blank. Otherwise a known label is shown at
            // the sat id's text size, or the frequency in MHz with three decimals at 10dip, e.g.
            // 1575.42 becomes "1575.420".
            if (GpsTestUtil.isGnssCarrierFrequenciesSupported()) {
                if (sats[pos].carrierFrequencyHz == 0.0f) {
                    v.carrierFrequency.text = ""
                } else {
                    val freqMhz: Float = MathUtils.toMhz(sats[pos].carrierFrequencyHz)
                    val label = GpsTestUtil.getCarrierFrequencyLabel(sats[pos].gnssType, sats[pos].svid, freqMhz)
                    label?.let {
                        v.carrierFrequency.setTextSize(TypedValue.COMPLEX_UNIT_PX, v.svId.textSize);
                        v.carrierFrequency.text = label
                    } ?: run {
                        v.carrierFrequency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                        v.carrierFrequency.text = String.format("%.3f", freqMhz)
                    }
                }
            } else {
                v.carrierFrequency.visibility = View.GONE
            }

            // Zero L1 SNR shows "-"; otherwise the three SNRs are truncated to ints, with L2 and
            // L5 padded to width 2, e.g. 42.7, 35.2 and 0 give "(42 - 35 -  0)".
            if(sats[pos].snrl1 == 0F){
                v.signal.text = "-"
            }
            else{
                v.signal.text = "(" + String.format("%d", sats[pos].snrl1.toInt()) + " - " + String.format("%2d", sats[pos].snrl2.toInt()) + " - " + String.format("%2d", sats[pos].snrl5.toInt()) +")"
            }

            // Zero elevation or azimuth is shown blank; other values are truncated, e.g. 30.9 is
            // formatted as 30.
            if(sats[pos].elevationDegrees == 0F){
                v.elevation.text = ""
            }
            else{
                v.elevation.text = String.format(gps_elevation_column_value, sats[pos].elevationDegrees.toInt())
            }
            if(sats[pos].azimuthDegrees == 0F){
                v.azimuth.text = ""
            }
            else{
                v.azimuth.text = String.format(gps_azimuth_column_value, sats[pos].azimuthDegrees.toInt())

            }
            // One letter marks each of almanac, ephemeris and used-in-fix, in that fixed position,
            // with a space when the flag is false.
            val statusFlags = charArrayOf(
                if (sats[pos].hasAlmanac) Char(65) else ' '.toChar(),
                if (sats[pos].hasEphemeris) Char(69) else ' '.toChar(),
                if (sats[pos].usedInFix) Char(85) else ' '.toChar()
            )
            v.statusFlags.setText(String(statusFlags))

        }

        /**
         * Maps each SBAS type to a flag drawable; UNKNOWN hides the flag and unlisted types leave
         * it unchanged.
         */
        private fun setSbasFlag(sat: SatelliteStatus, flag: ImageView) {
            when (sat.sbasType) {
                SbasType.WAAS -> {
                    flag.visibility = View.VISIBLE;
                    flag.setImageDrawable(mFlagUsa);
                }
                SbasType.EGNOS -> {
                    flag.visibility = View.VISIBLE;
                    flag.setImageDrawable(mFlagEU);
                }
                SbasType.GAGAN -> {
                    flag.visibility = View.VISIBLE;
                    flag.setImageDrawable(mFlagIndia);
                }
                SbasType.MSAS -> {
                    flag.visibility = View.VISIBLE;
                    flag.setImageDrawable(mFlagJapan);
                }
                SbasType.SDCM -> {
                    flag.visibility = View.VISIBLE;
                    flag.setImageDrawable(mFlagRussia);
                }
                SbasType.SNAS -> {
                    flag.visibility = View.VISIBLE;
                    flag.setImageDrawable(mFlagChina);
                }
                SbasType.SACCSA -> {
                    flag.visibility = View.VISIBLE;
                    flag.setImageDrawable(mFlagICAO);
                }
                SbasType.UNKNOWN -> flag.setVisibility(View.INVISIBLE)
                else -> {}
            }
        }
    }

    /**
     * Returns null for entries without L1 SNR or with satType outside 0..3; otherwise maps the
     * type byte, e.g. satType 1 with snrl1 38 becomes a GLONASS entry and satType 4 is dropped.
     */
    private fun toSatelliteStatus(sva: GnssSVA): SatelliteStatus? {
        // Check to see if satellite data is valid
        if (!isDisplayableSatellite(sva)) return null

        val type = when(sva.satType) {
            0.toByte() -> GnssType.NAVSTAR
            1.toByte() -> GnssType.GLONASS
            2.toByte() -> GnssType.GALILEO
            3.toByte() -> GnssType.BEIDOU
            else -> return null
        }
        return SatelliteStatus(
            sva.prn, type, sva.snrl1, sva.snrl2, sva.snrl5, false,
            false, sva.used, sva.elevation, sva.azimuth
        )
    }
    /**
     * Both conditions must hold for an entry to get a row.
     */
    private fun isDisplayableSatellite(sva: GnssSVA): Boolean {
        return hasL1Snr(sva) && sva.satType in 0..3
    }

    /**
     * Indicates whether L1 SNR is included
     */
    private fun hasL1Snr(sva: GnssSVA): Boolean {
        // Zero or negative L1 SNR counts as absent.
        return sva.snrl1 > 0
    }

    /**
     * Values 0 to 3 match the literals that toSatelliteStatus maps; 4 and 5 have no branch there,
     * so such entries are dropped.
     */
    companion object {
        private const val SAT_TYPE_GPS = 0
        private const val SAT_TYPE_GLO = 1
        private const val SAT_TYPE_GAL = 2
        private const val SAT_TYPE_BDS = 3
        private const val SAT_TYPE_QZSS = 4
        private const val SAT_TYPE_IRNSS = 5
    }

    /**
     * Wraps the base context with ViewPump so view inflation for this activity goes through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
