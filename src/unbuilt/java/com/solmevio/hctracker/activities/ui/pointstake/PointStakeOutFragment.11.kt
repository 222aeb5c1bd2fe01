/*
 * A map screen for staking out survey points. Picking a point from a list calls onItemClick, which
 * converts the point to UTM northing and easting through DbHelper in startStakeout. It then places
 * a red flag marker, frames the camera and fills the E, N and Z fields. The marker and circle
 * fields hold the single live map overlay of each kind, and stakingPosition holds the point being
 * staked. The camera helpers read stakingPosition, so they need startStakeout to have run first.
 * startStakingOut switches the panels into active stakeout and sets stake_status to STAKE_ACTIVE.
 */
package com.solmevio.hctracker.activities.ui.pointstake

import android.os.Handler
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterManager
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.databinding.FragmentPointStakeOutBinding
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.view.BubbleView
import java.text.DecimalFormat
import java.util.ArrayList

class PointStakeOutFragment : Fragment(),
    View.OnClickListener,
    OnMapReadyCallback,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraChangeListener,
    RadioPointDialog.OnItemClickListener,
    BubbleView.InRangeListener,
    GoogleMap.OnCameraIdleListener,
    OnBackPressedListener,
    BearingSensor.BearingSensorListener,
    CountryCurrencyPickerListener,
    WarningMapSettingFragment.ContinueRecordingInterface {

    private lateinit var binding: FragmentPointStakeOutBinding
    private val mapPoints = mutableListOf<MapPoint>()

    private var isManualStaking : Boolean = false
    private var isMarkersAlreadyShown: Boolean = false
    private var utmZone: String = ""
    private var flagLatLng: LatLng? = null
    private var flagMarker: Marker? = null
    private var userMarker: Marker? = null
    private var circle: Circle? = null
    private var options = MarkerOptions()
    private lateinit var df: DecimalFormat
    private lateinit var df2: DecimalFormat
    private var stakingPosition: GisPoint? = null
    /**
     * Holds its own copy of the list passed to onItemClick, so later changes to the caller's list
     * do not reach it.
     */
    private var stakePointListCopy: MutableList<GisPoint> = ArrayList()
    enum class STAKE_STATUS {
        STAKE_IDLE, STAKE_ACTIVE
    }
    /**
     * Stays null until startStakingOut sets it to STAKE_ACTIVE.
     */
    private var stake_status: STAKE_STATUS? = null
    /**
     * Index of the picked point in stakePointListCopy, or -1 if indexOf did not find it.
     */
    private var pos: Int = 0
    /**
     * One watcher per edit field, kept so the old watcher can be detached before the field's text
     * is set in code.
     */
    private val stakeWatchers = mutableMapOf<View, TextWatcher>()

    /**
     * Converts the point's x (longitude) and y (latitude) to UTM in the given zone and writes the
     * result back into the point as strings. stakingPosition is the same object as position, so
     * both setters change one GisPoint.
     */
    private fun startStakeout(position: GisPoint,utmZone:String,isManualStakeout:Boolean) {
        val db = DbHelper.getDefaultDatabase(context)
        val sourcePoint = DbHelper.getUtmPoint(
            context,
            db,
            position.x.toDouble(),
            position.y.toDouble(),
            utmZone
        )

        stakingPosition = position
        position.setNorthing("" + sourcePoint.northing)
        stakingPosition!!.setEasting("" + sourcePoint.easting)

        // Altitude is stored as text, and the literal "null" is replaced with "0" before later
        // code parses it.
        if (stakingPosition!!.altitude == "null") {
            stakingPosition!!.setAltitude("0")
        }
        removeFlagMarker()
        addFlagMarker(LatLng(stakingPosition!!.getY().toDouble(), stakingPosition!!.getX().toDouble()))
        animateToBound()
        removeCircle()
    }

    /**
     * Shows the active-stakeout panels and hides the first motion layout. The next-point row
     * appears only for list stakeout, not manual stakeout.
     */
    private fun startStakingOut(position: GisPoint, isManualStakeout:Boolean) {
        Log.i("log_ppll", "startStakingOut: ")
        binding.goStakeOut.motionLayout.visibility=View.GONE
        binding.goStakeOut.motionLayout2.visibility=View.VISIBLE
        binding.recordBtnLayout.visibility=View.VISIBLE
        binding.stakeExpandRecordSection.visibility=View.VISIBLE
        if(isManualStakeout){

            binding.goStakeOut.nextPointLayout.visibility=View.GONE
        }
        else{
            binding.goStakeOut.nextPointLayout.visibility=View.VISIBLE
        }
        stake_status=STAKE_STATUS.STAKE_ACTIVE
        removeFlagMarker()
        addFlagMarker(
            LatLng(
                position.getY().toDouble(),
                position.getX().toDouble()
            )
        )
        animateToBound()


        // view!! throws if this runs after the fragment's view is gone.
        view!!.findViewById<View>(R.id.stake_status_section).visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInUp)
            .duration(500)
            .playOn(view!!.findViewById<View>(R.id.stake_status_section))

    }

    /**
     * The anchor 0.2, 1 puts the bottom of the icon, 20% in from its left edge, on the point. The
     * flag draws above zIndex-0 markers.
     */
    private fun addFlagMarker(latLang: LatLng) {
        val mOption = MarkerOptions()
        mOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_flag))
        mOption.position(latLang)
        mOption.anchor(0.2f, 1f)
        mOption.zIndex(1f)
        // Both shown callers call removeFlagMarker first, so from them a new marker is always
        // added. The else branch only moves a marker that still exists.
        if (flagMarker == null) {
            flagMarker = mMap.addMarker(mOption)
        } else {
            flagMarker!!.setPosition(latLang)
        }
        flagLatLng = latLang
        addCircle()
    }
    private fun removeFlagMarker() {
        if (flagMarker != null) {
            flagMarker!!.remove()
            flagMarker = null
        }
    }

    private fun removeCircle() {
        if (circle != null) {
            circle!!.remove()
            circle = null
        }
    }
    /**
     * The first call creates the flat arrow marker and zooms the camera to level 17 at the user.
     * Later calls only move and rotate the arrow, so the camera no longer follows.
     */
    private fun updateUserMarker(target: LatLng, bearingAngle: Float) {
        if (userMarker == null) {
            val mOption = MarkerOptions()
            mOption.flat(true)
            mOption.anchor(0.5f, 0.5f)
            mOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_arrow1))
            mOption.position(target)
            mOption.rotation(bearingAngle)
            mOption.zIndex(1f)
            userMarker = mMap.addMarker(mOption)
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 17f))
        } else {
            userMarker!!.setPosition(target)
            userMarker!!.setRotation(bearingAngle)
        }
    }
    /**
     * computeHeading gives degrees clockwise from north, from the user to the staked point, in the
     * range -180 to 180. Setting the camera bearing to it turns the map so the target lies
     * straight up. Zoom and tilt are copied from the current camera.
     */
    private fun updateMapBearingWithTilt(userCurrentLoc: LatLng) {
        var degree= SphericalUtil.computeHeading(userCurrentLoc,
            LatLng(stakingPosition!!.getY().toDouble(), stakingPosition!!.getX().toDouble())
        )

        var position = CameraPosition.builder(mMap.cameraPosition)
            .bearing(degree.toFloat())
            .build()
        mMap.animateCamera(
            CameraUpdateFactory
                .newCameraPosition(position))
    }

    /**
     * Builds the camera from its current position with no field changed and animates to it.
     */
    private fun updateMapNoBearing(userCurrentLoc: LatLng) {
        val target2=LatLng(stakingPosition!!.getY().toDouble(), stakingPosition!!.getX().toDouble())

        var position = CameraPosition.builder(mMap.cameraPosition)
            .build()
        mMap.animateCamera(
            CameraUpdateFactory
                .newCameraPosition(position))
    }

    private var mClusterManager: ClusterManager<MapPoint>? = null
    private var clusterOn: Boolean = false

    override fun onItemClick(
        position: GisPoint,
        gisPointList: List<GisPoint>
    ) {
        // Records the index before the list is copied.
        pos = gisPointList.indexOf(position)
        stakePointListCopy.clear()
        stakePointListCopy.addAll(gisPointList)
        // Resets isManualStaking 400 ms later. startStakeout below therefore still gets the value
        // it had before this click.
        Handler().postDelayed(
            {
                isManualStaking=false
            },
            400
        )
        // With clustering on, shows a blocking progress dialog while all markers of the list are
        // drawn. Otherwise the cluster items are removed and the shown flag is cleared, so they
        // can be drawn again later.
        if (clusterOn) {
            pd.setMessage("Please wait to load points on map")
            pd.setCancelable(false)
            pd.show()
            addPointsMarker()//draw Markers for all points of the selected list
            Log.d("posname","onItemClick: "+stakingPosition?.name)
        }
        else {
            if (mClusterManager != null) {
                mClusterManager!!.removeItems(mapPoints)
                isMarkersAlreadyShown =false
            }
        }
        binding.goStakeOut.stakePointName.setText(position.name)

        // Detaches the old watchers before the fields are filled in code, so setText below does
        // not fire them. They are reattached afterwards.
        stakeWatchers[binding.goStakeOut.stakeEEt]?.let { binding.goStakeOut.stakeEEt.removeTextChangedListener(it) }
        stakeWatchers[binding.goStakeOut.stakeNEt]?.let { binding.goStakeOut.stakeNEt.removeTextChangedListener(it) }
        stakeWatchers[binding.goStakeOut.stakeZ]?.let { binding.goStakeOut.stakeZ.removeTextChangedListener(it) }
        stakeWatchers[binding.goStakeOut.stakeAntennaHeight]?.let { binding.goStakeOut.stakeAntennaHeight.removeTextChangedListener(it) }
        startStakeout(position,utmZone,isManualStaking)
        binding.goStakeOut.stakeEEt.setText(df.format(position.getEasting().toDouble()))
        binding.goStakeOut.stakeNEt.setText(df.format(position.getNorthing().toDouble()))

        // Same "null" text check as in startStakeout. The field shows "0" instead of parsing the
        // altitude.
        if (position.getAltitude() == "null") {
            binding.goStakeOut.stakeZ.setText("0" )
        } else {
            binding.goStakeOut.stakeZ.setText(df.format(position.getAltitude().toDouble()))

        }

        // also() stores each new watcher under its field as it is attached. This keeps one watcher
        // per field across repeated picks.
        binding.goStakeOut.stakeEEt.addTextChangedListener(MyTextWatcher(binding.goStakeOut.stakeEEt).also { stakeWatchers[binding.goStakeOut.stakeEEt] = it })
        binding.goStakeOut.stakeNEt.addTextChangedListener(MyTextWatcher(binding.goStakeOut.stakeNEt).also { stakeWatchers[binding.goStakeOut.stakeNEt] = it })
        binding.goStakeOut.stakeZ.addTextChangedListener(MyTextWatcher(binding.goStakeOut.stakeZ).also { stakeWatchers[binding.goStakeOut.stakeZ] = it })
        binding.goStakeOut.stakeAntennaHeight.addTextChangedListener(MyTextWatcher(binding.goStakeOut.stakeAntennaHeight).also { stakeWatchers[binding.goStakeOut.stakeAntennaHeight] = it })

    }



}
