/*
 * Shows an osmdroid map on which a surveyor views imported layers and project points, draws new
 * shapes, selects and measures existing shapes, and starts GNSS point recording. Drawing works as
 * a small state machine. onDrawItemClick sets currentDrawType and mode "draw". Each tap or arrow
 * release appends to drawPoints and calls checkDraw to preview the shape. submitDraw then writes
 * an INSERT into the draws table, adds a DrawContainer to the default layer and saves the layer
 * list through DxfUtils. Selection uses the marker, polyline and polygon click handlers, which set
 * lastSelectedOverlay; the delete, details and stakeout buttons act on that overlay. Receiver, IMU
 * and record events arrive through EventBus between onStart and onStop, and most of them are
 * ignored until the survey tool opens the record panel.
 */
package com.solmevio.hctracker.activities.ui.cadMapping

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.activities.ui.survey.SurveyParent
import com.solmevio.hctracker.activities.ui.survey.WarningMapSettingFragment
import com.solmevio.hctracker.databinding.FragmentCadMappingBaseMapBinding
import com.solmevio.hctracker.utils.CoordinateConversion
import io.reactivex.disposables.CompositeDisposable
import org.da_cha.android.bluegnss.GnssStatus
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.TableActivity
import com.solmevio.hctracker.provider.DbHelper
import ru.whalemare.sheetmenu.SheetMenu
import ru.whalemare.sheetmenu.layout.LinearLayoutProvider
import android.os.Handler
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmevio.hctracker.activities.ui.cogo.AreaCalculationActivity
import com.solmevio.hctracker.activities.ui.cogo.AzimuthCalculationActivity
import com.solmevio.hctracker.activities.ui.cogo.CoordinateConverterActivity
import com.solmevio.hctracker.activities.ui.cogo.DistanceCalculationActivity
import com.solmevio.hctracker.activities.ui.cogo.DivideLineActivity
import com.solmevio.hctracker.activities.ui.cogo.TowLineAngleActivity
import com.solmevio.hctracker.activities.ui.intersectionpoint.FourPointIntersectionActivity
import com.solmevio.hctracker.activities.ui.intersectionpoint.TwoPointOneLineIntersectionActivity
import com.solmevio.hctracker.activities.ui.intersectionpoint.TwoPointTwoLineIntersectionActivity
import android.content.DialogInterface
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import com.solmevio.hctracker.App
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.project.AddProjectActivity
import com.solmevio.hctracker.activities.ui.survey.pointstake.PointStakeOutFragment
import com.solmevio.hctracker.provider.SpatiAtlasDatabase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import org.json.JSONException
import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import androidx.core.view.isGone
import com.google.android.material.textfield.TextInputEditText
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.ScaleBarOverlay
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import org.osmdroid.util.BoundingBox
import org.osmdroid.views.MapView
import org.spatialite.database.SQLiteDatabase
import com.solmevio.hctracker.imu.ImuManager
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.app.ProgressDialog
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.s22.showDialogHintImu
import org.greenrobot.eventbus.EventBus
import android.text.TextUtils
import androidx.core.view.isVisible
import com.google.maps.android.clustering.Cluster
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.utils.GpsUtils
import timber.log.Timber

/**
 * The fragment acts as the click listener for all three overlay kinds and for its own buttons. It
 * also receives callbacks from the dialogs it opens: layer selection, draw-item choice, coordinate
 * edit, point save, continuing past the quality warning, and the tool list handing over its draw
 * button.
 */
class CadMappingBaseMapFragment : SurveyParent(), Polyline.OnClickListener, Marker.OnMarkerClickListener,
    Polygon.OnClickListener, DxfDialogItemListener, ItemDrawClickListener,
    WarningMapSettingFragment.ContinueRecordingInterface, View.OnClickListener, ModifyCoordinateListener,
    SavePointListener, CadToolsAdapter.FabDrawInterface {

    /**
     * Assigned in onCreateView. Every view access after that goes through it, so nothing that
     * touches the UI may run before inflation.
     */
    private lateinit var binding: FragmentCadMappingBaseMapBinding

    /**
     * Set true when a recording finishes. It is set false when a recording starts or the point
     * name is edited. Together with cancelRecord it decides whether setLastPointName derives a new
     * name from the database or reuses the saved one.
     */
    private var pointRecorded = false
    /**
     * Set by stop() and cleared by record(). When it is true at the end of a recording, the
     * delayed callback does not open point details and setLastPointName does not advance the name.
     */
    private var cancelRecord = false
    /**
     * Toggle for the location button while the record panel is open. False means the next press
     * zooms to the device; true means the next press zooms out to fit every known point.
     */
    private var zoomToContainerPoints = false
    private var nameChanged = false
    /**
     * Last device position, taken either from HiroBinStatus or from the tilt-corrected IMU
     * position. It stays at 0,0 until the first status arrives while the record panel is open.
     */
    private var latLng = LatLng(0.0, 0.0)
    /**
     * One of the string keys set in onDrawItemClick, or null outside drawing. permitAddPoint,
     * checkDraw, undoDraw, the hint text, the hint icon and submitDraw all branch on this value.
     */
    private var currentDrawType: String? = null
    private var gnssStatus: GnssStatus? = null
    /**
     * True while the survey tool has the record panel open. Most EventBus handlers below return at
     * once when it is false.
     */
    private var isOpenToRecord = false
    /**
     * True while the arrow marker is on the map. The touch listener in initMap then consumes every
     * touch and places draw points at the arrow tip instead of at the finger.
     */
    private var isArrowing = false
    /**
     * Written by getSelectedDrawContainer from the kind of the selected overlay, and cleared by
     * removeContainer.
     */
    private var lastSelectedType: String? = null
    /**
     * When true, a draw-mode tap is moved onto a nearby entry of snapPoints before it is added.
     */
    private var isSnapping = false
    /**
     * Blocks a second tap on a project point from opening the detail screen again. onResume clears
     * it.
     */
    private var isShowIntent = false
    private var isStopFab = false
    /**
     * True while the add-text tool is active. A map tap then opens the text dialog, and overlay
     * clicks return without selecting anything.
     */
    private var isReadyToAddText = false

    /**
     * Latest IMU status word. When the IS_DEVICE_S22 or IS_DEVICE_M30 flag is set and
     * Constants.ENABLE_IMU is on, recording continues only when this value equals 2; otherwise a
     * hint dialog is shown.
     */
    private var statusWordIMU = 0
    /**
     * Rover marker. It is created on the first status whose quality is not 0 and moved on later
     * statuses. Closing the record panel removes it and sets it to null, so it is created again
     * after the panel reopens.
     */
    private var currentLocationMarker: Marker? = null
    /**
     * Arrow marker added by the arrow tool. The touch listener moves it, and the same tool removes
     * it again.
     */
    private var arrowMarker: Marker? = null
    /**
     * Light-blue closing segment of a polygon being drawn, from the newest point back to the
     * first. It is replaced each time checkDraw runs with three or more polygon points.
     */
    private var dashLineOverlay: Overlay? = null
    /**
     * Overlay currently highlighted in review mode, or null. cancelLastOverlaySelected redraws it
     * in the normal style. getSelectedDrawContainer maps it back to its container.
     */
    private var lastSelectedOverlay: Overlay? = null
    private lateinit var cadToolsAdapter: CadToolsAdapter
    /**
     * Stroke colour that showPolyLine and showPolygon read when they create an overlay. It must be
     * set before the show call, and it is reset to blue around each drawing step.
     */
    private var colorInUse = 0

    /**
     * Draw tool button, kept so that closeDraw and onDrawItemClick can recolour it. It is captured
     * either when tapped in onFabToolsSelect or through getFabDrawListener.
     */
    private var fabDraw: FloatingActionButton? = null
    /**
     * Add-text button, kept so that choosing a draw item can untint it when it turns text mode
     * off.
     */
    private var fabAddText: FloatingActionButton? = null

    /**
     * Either "review" or "draw". In draw mode overlay clicks are ignored and map taps add points;
     * in review mode taps select shapes.
     */
    private var mode: String = "review"
    /**
     * Stroke width for new overlays. Saved shapes use 4; previews drawn during a drawing use 6.
     */
    private var strockWidthInUse: Float = 4f
    /**
     * Per-project tool list, stored as Gson JSON of FabModel under the key TOOLS_VISIBLE_ followed
     * by the project name.
     */
    private lateinit var cadSettingSharePref: SharedPreferences
    /**
     * Copied from onDrawItemClick. When true, each draw-mode tap opens ModifyCoordinateFragment,
     * and the point is added only in onModifySubmit.
     */
    private var isApplyModifyCoordinate: Boolean = false

    private val TAG = "CAD_MAPPING_TAG"

    /**
     * Holds the Rx subscriptions created by showProjectPoints and onDxfLayerSelected.
     * onDestroyView clears and disposes it.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Last UTM conversion of the device position. It is set on every HiroBinStatus while the
     * record panel is open and is read in the same handler, so it is never read before it is set.
     */
    private lateinit var utm: CoordinateConversion.UTM
    /**
     * SRID of the project's UTM zone. It is worked out once in onViewCreated and turned back into
     * a zone when goToStakeOut converts a vertex.
     */
    private var zonesrid: Int = 0

    /**
     * Tools shown in the side list. When the defaults are built, FAB_SETTING comes first. When a
     * saved list exists, it replaces this list completely.
     */
    private var fabList = arrayListOf<FabModel>()

    // Para lists
    private var projectPointList = arrayListOf<GeoPoint>()

    /**
     * Vertices of every shape shown or drawn on the map. The location button zooms to them, and
     * removeContainer takes out the vertices of a deleted shape.
     */
    private var dxfPointList = arrayListOf<GeoPoint>()
    /**
     * Overlays of loaded and saved shapes, their vertex markers and text labels. FAB_IMPORT
     * removes all of them from the map before the layers are chosen again.
     */
    private var drawOverlayList = arrayListOf<Overlay>()
    /**
     * Markers of project points, whose ids start with "base". showProjectPoints removes them from
     * the map before drawing the new set.
     */
    private var projectOverlayList = arrayListOf<Overlay>()
    /**
     * Containers of the layers being shown, plus every shape drawn in this session. Selection,
     * deletion and stakeout look containers up here by id.
     */
    private var drawContainerList = arrayListOf<DrawContainer>()
    /**
     * Points of the last selected line or polygon. navigateToShowDetails converts them to UTM for
     * the detail dialog.
     */
    private var actualPoints: List<GeoPoint>? = null
    /**
     * Vertices of layers marked isZoom, collected during onDxfLayerSelected. The map fits their
     * bounds when at least one container was shown.
     */
    private val zoomLayerPointList = arrayListOf<GeoPoint>()
    /**
     * Overlays that cancelLastOverlaySelected and removeContainer take off the map: the selected
     * shape itself and its numbered vertex markers.
     */
    private var selectedOverlayList = arrayListOf<Overlay>()
    /**
     * Length and area labels added by setOverlayTexts. They are removed and the list emptied on
     * every deselection or removal.
     */
    private var textOverlayList = arrayListOf<TextOverlay>()

    /**
     * Layers read from the layer file of the default database. The first layer with isDefault set
     * receives every newly drawn shape.
     */
    private var dxfLayerList = arrayListOf<DxfLayer>()

    /**
     * Points of the selected overlay. The list is filled on selection and emptied on deselection
     * or removal.
     */
    private var containerPointList = arrayListOf<GeoPoint>()
    /**
     * Last recording status event. The record button stops a recording when this says one is
     * running, and starts one otherwise.
     */
    private var recordStatus = Events.RecordStatus(false)

    /**
     * Points of the shape being drawn, in tap order. Its size compared with
     * permitAddPoint().second decides when submit is offered. submitDraw may replace the list with
     * derived vertices, and text insertion borrows it for a single point.
     */
    private var drawPoints = arrayListOf<GeoPoint>()
    /**
     * Preview overlays of the shape being drawn, in the order they were created. undoDraw removes
     * from the end, so the order in which checkDraw adds overlays must stay as it is.
     */
    private var drawOverlays = arrayListOf<Overlay>()
    /**
     * Every position passed to showPoint, including project points and draw previews. Snapping
     * picks from this list.
     */
    private var snapPoints = arrayListOf<GeoPoint>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCadMappingBaseMapBinding.inflate(inflater, container, false)

        // These parent fields are assigned before super.onCreateView so they are set by the time
        // SurveyParent.onCreateView runs. The super call's result is ignored and binding.root is
        // returned.
        super.codeSpinner = binding.codeSpinner1
        super.inputs = binding.inputs
        super.expandBottomSection = binding.expandBottomSection
        super.bottomSection = binding.bottomSection

        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    /**
     * configureOsmMap and initMap run before anything else, because onDxfLayerSelected below
     * already draws onto osmMap.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureOsmMap()
        initMap()

        // The tool list and its settings live in a private preferences file named CAD_SETTING,
        // separate from the default preferences used for recording values.
        cadSettingSharePref = requireContext().getSharedPreferences("CAD_SETTING", Context.MODE_PRIVATE)
        mode = "review"
        colorInUse = requireContext().resources.getColor(R.color.blue)
        // The UTM zone is read from the default database and kept as an SRID. goToStakeOut
        // converts it back with getZoneFromSrid.
        val utmProjZone = DbHelper.getUtmProjectionZone(requireContext(), getDefaultDatabase())
        zonesrid = DbHelper.getSridFromZone(utmProjZone)

        val defaultDatabase = DbHelper.getDefaultDatabase(requireContext())
        dxfLayerList = DxfUtils.retrieveDxfListFromFile(defaultDatabase) as ArrayList<DxfLayer>

        // Passing true also runs initOnMapTapped, which adds the event overlay that handles taps
        // for selecting and drawing.
        onDxfLayerSelected(dxfLayerList, true)

        binding.tvProjectName.text = project

        // Opens the table screen for the default database name stored in preferences.
        binding.fabDb.setOnClickListener {
            val intent = Intent(context, TableActivity::class.java)
            intent.putExtra("db", getDefaultDatabase())
            requireContext().startActivity(intent)
        }

        // With the record panel open, the button alternates between zooming to the device and
        // fitting all points. Without the panel, each press fits the imported vertices plus, when
        // a default database is set, the project points.
        binding.fabMyLocation.setOnClickListener {
            Log.e(
                "TAGZOOMCONTAINER",
                "onViewCreated0: ${isOpenToRecord}, ${dxfPointList.isEmpty()}"
            )
            if (isOpenToRecord) {
                if (!zoomToContainerPoints) {
                    // The first press zooms to latLng at level 20, then switches the icon so the
                    // next press fits everything.
                    zoomToDevicePosition(GeoPoint(latLng.latitude, latLng.longitude))
                    binding.fabMyLocation.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_view_exit_full_screen
                        )
                    )
                    zoomToContainerPoints = true
                } else {
                    // The fit covers project points read from the database, all layer vertices and
                    // the device position. Database points are built from y as latitude, x as
                    // longitude and altitude.
                    val allPointList = arrayListOf<GeoPoint>()

                    if (DbHelper.getDefaultDatabase(activity).isNotEmpty()) { //loaded db
                        val gisPointList = DbHelper.getAllPoints(
                            requireContext(),
                            DbHelper.getDefaultDatabase(requireContext())
                        )
                        gisPointList.map {
                            GeoPoint(it.y.toDouble(), it.x.toDouble(), it.altitude.toDouble())
                        }.apply {
                            allPointList.addAll(this)
                        }
                    }
                    allPointList.addAll(dxfPointList)
                    allPointList.add(GeoPoint(latLng.latitude, latLng.longitude))
                    animateToBounds(allPointList)
                    binding.fabMyLocation.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_view_full_screen
                        )
                    )
                    zoomToContainerPoints = false

                }
            } else {

                Log.e(
                    "TAGZOOMCONTAINER",
                    "onViewCreated: $zoomToContainerPoints, ${DbHelper.getDefaultDatabase(activity).isNotEmpty()}"
                )

                val allPointList = arrayListOf<GeoPoint>()
                if (!dxfPointList.isNullOrEmpty()) {
                    allPointList.addAll(dxfPointList)
                }
                Log.e("TAGTOTLAPOINT", "onViewCreated0: $allPointList,\n ${dxfPointList}")
                if (DbHelper.getDefaultDatabase(activity).isNotEmpty()) { //loaded db
                    val gisPointList = DbHelper.getAllPoints(
                        requireContext(),
                        DbHelper.getDefaultDatabase(requireContext())
                    )
                    gisPointList.map {
                        GeoPoint(it.y.toDouble(), it.x.toDouble(), it.altitude.toDouble())
                    }.apply {
                        allPointList.addAll(this)
                    }
                }
                Log.e("TAGTOTLAPOINT", "onViewCreated: $allPointList")
                animateToBounds(allPointList)
                binding.fabMyLocation.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_view_exit_full_screen
                    )
                )

            }
        }

        // The chosen map type is handled by CadMappingBaseMapFragmentTileSourceAction, which is
        // given this fragment.
        binding.fabChangeMap.setOnClickListener {
            val menu = SheetMenu(
                requireContext(),
                R.menu.menu_cad_map_types,
                getString(R.string.choose_map_type),
                CadMappingBaseMapFragmentTileSourceAction(this),
                layoutProvider = LinearLayoutProvider()
            )
            menu.show(requireContext())
        }

        // Drops the highlight and redraws the selected shape in its normal style.
        binding.btnCancel.setOnClickListener {
            cancelLastOverlaySelected()
        }

        // Asks for confirmation first.
        binding.btnDelete.setOnClickListener {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(resources.getString(R.string.remove_container))
                .setMessage(resources.getString(R.string.do_you_really_want_to_delete_this_object))
                .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
                    val selectedDrawContainer = getSelectedDrawContainer()
                    // The container is looked up only when OK is pressed, from
                    // lastSelectedOverlay. removeContainer does nothing when the lookup finds no
                    // container and passes null.
                    removeContainer(selectedDrawContainer?.id)
                    dialog.dismiss()
                }
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        binding.btnDetails.setOnClickListener {
            navigateToShowDetails()
        }

        binding.btnStakeout.setOnClickListener {
            goToStakeOut()
        }

        binding.ivUndoDraw.setOnClickListener {
            undoDraw()
        }

        binding.ivCloseDraw.setOnClickListener {
            closeDraw()
        }

        binding.ivSubmitDraw.setOnClickListener {
            submitDraw()
        }

        // Each watcher writes its field to the default preferences on every edit; see
        // MyTextWatcher for the keys and fallbacks.
        binding.etPointName.addTextChangedListener(MyTextWatcher(binding.etPointName))
        binding.etRodHeight.addTextChangedListener(MyTextWatcher(binding.etRodHeight))
        binding.etDuration.addTextChangedListener(MyTextWatcher(binding.etDuration))
        codeSpinner?.addTextChangedListener(MyTextWatcher(codeSpinner!!))
        binding.expandBottomSection.setOnClickListener(this)
        binding.fabPointRecord.setOnClickListener(this)

        // Created here and again in onResume, because onPause and onStop release it.
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        setLastPointName()
        isStopFab = false
        initCodeSpinner()
        // FAB_SETTING is added first. When no saved list exists for this project, the default
        // tools are appended and saved as JSON; otherwise the saved list replaces fabList
        // completely.
        fabList.add(FabModel("FAB_SETTING"))

        if (cadSettingSharePref.getString("TOOLS_VISIBLE_" + project, "")!!.isEmpty()) {
            Log.i("log_ookm", "1: ")
            fabList.add(FabModel("FAB_ARROW"))
            fabList.add(FabModel("FAB_DRAW"))
            fabList.add(FabModel("FAB_IMPORT"))
            fabList.add(FabModel("FAB_SURVEY"))
            fabList.add(FabModel("FAB_SNAP"))
            val jsonString = Gson().toJson(fabList)
            cadSettingSharePref.edit().putString("TOOLS_VISIBLE_" + project, jsonString)
                .apply()
        } else {
            Log.i("log_ookm", "2: ")
            val fjsonString =
                cadSettingSharePref.getString("TOOLS_VISIBLE_" + project, null)

            if (fjsonString != null) {
                Log.i("log_ookm", "3: ")

                // TypeToken keeps the generic element type, so Gson builds FabModel objects rather
                // than maps.
                val type = object : TypeToken<ArrayList<FabModel>>() {}.type
                fabList = Gson().fromJson(fjsonString, type)
            }
        }

        setRecyclerTools()

        // When the tool settings screen saves, the list is read back from preferences and the
        // adapter is rebuilt.
        CadToolsFragment.onSaveClickedListener {
            val jsonString = cadSettingSharePref.getString("TOOLS_VISIBLE_" + project, null)
            if (jsonString != null) {
                val type = object : TypeToken<ArrayList<FabModel>>() {}.type
                fabList = Gson().fromJson(jsonString, type)
                Log.i(TAG, "fab list size is: " + fabList.size)
                setRecyclerTools()
            }
        }

        // Deleting a text point follows a fixed order. First the selection is dropped. Then
        // getMarkerById puts the text marker into selectedOverlayList. Finally removeContainer
        // deletes the row and container and removes that list from the map.
        TextManagementFragment.onDeleteClickedListener {
            Log.i(TAG, "text point deleted id is: $it")
            cancelLastOverlaySelected()
            getMarkerById(it)
            removeContainer(it)
        }

        // An edit is a delete followed by a re-add. The old row and marker go, then the new text
        // is inserted at the given point under a new id from addToList.
        TextManagementFragment.onEditClickedListener { id, text, point ->
            Log.i(TAG, "text point edited id is: $id")
            cancelLastOverlaySelected()
            getMarkerById(id)
            removeContainer(id)

            // drawPoints is borrowed as the input of initQueryToSave and addToList. It must hold
            // only this point while they run, and it is cleared afterwards.
            drawPoints.add(point)
            Log.e("TAGPOSITION", "onViewCreated: ${drawPoints.toString()}")
            val textQuery = initQueryToSave("TextPoint", text)

            DbHelper.addDxfLayer(requireContext(), textQuery)
            val newTextPointId = addToList("TextPoint", text)
            dxfPointList.addAll(drawPoints)
            drawPoints.clear()

            // The marker id here is the bare container id. Text added through the dialog uses
            // "drawText" plus the id instead; getMarkerById matches both forms.
            showTextPoint(newTextPointId, point, text)
        }
    }

    /**
     * Builds a new adapter from fabList each time. If a drawing is in progress, the adapter is
     * asked to tint the draw button again.
     */
    private fun setRecyclerTools() {
        Log.i("log_ookm", "4: " + fabList.size)
        cadToolsAdapter = CadToolsAdapter(this, fabList)
        binding.recyclerTools.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = cadToolsAdapter
        }
        Log.e("TAGMODECAD", "setRecyclerTools: $mode")
        // setActiveColorFab is given this fragment, presumably so it can hand the draw button back
        // through getFabDrawListener.
        if (mode == "draw") {
            cadToolsAdapter.setActiveColorFab(mode, this)
        }
    }
    /**
     * Dispatches a tool button by its id string. Mode tools toggle a flag and the button tint.
     * Calculation tools open their activity only when the default database name is set and not
     * empty, and do nothing otherwise.
     */
    fun onFabToolsSelect(fab: FloatingActionButton, id: String) {
        when (id) {
            "FAB_IMPORT" -> {
                // Any drawing is closed first, so no preview is left when the layers change.
                if (mode == "draw") {
                    closeDraw()
                }
                val dxfLayerFragment = DxfLayerManageFragment()
                dxfLayerFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
                dxfLayerFragment.setOnDxfListSelectListener(this)
                dxfLayerFragment.show(requireActivity().supportFragmentManager, "DXF_LAYER_FRAGMENT")
                // After 150 ms the selection, all layer vertices and every shape overlay are
                // cleared, so a layer choice made in the dialog draws onto a map without the old
                // shapes. Project-point markers are not in drawOverlayList and stay on the map.
                Handler().postDelayed({
                    zoomLayerPointList.clear()
                    dxfPointList.clear()
                    lastSelectedOverlay = null
                    osmMap.overlays.removeAll(drawOverlayList)
                    osmMap.invalidate()
                    binding.llButtons.visibility = View.GONE
                }, 150)
            }

            "FAB_SETTING" -> {
                // Settings open only when the mode is review and the arrow, record, text and snap
                // flags are all off. Otherwise a toast asks the user to close the other modes
                // first.
                if (mode == "review" && !isArrowing && !isOpenToRecord && !isReadyToAddText && !isSnapping) {
                    val frag = CadSettingFragment()
                    frag.show(requireActivity().supportFragmentManager, "FRAG_CAD_SETTING")
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_first_close_other_modes),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            "FAB_SURVEY" -> {
                // Closing hides the record panels, restores the button tint and removes the rover
                // marker. Reopening shows the panels; the marker comes back with the next status
                // whose quality is not 0.
                if (isOpenToRecord) { //reset
                    binding.topLayout.visibility = View.GONE
                    binding.rlRecord.visibility = View.GONE
                    binding.expandBottomSection.visibility = View.GONE
                    binding.inputs.visibility = View.GONE
                    binding.bottomSection.root.visibility = View.GONE
                    binding.topLayout.visibility = View.GONE
                    binding.topLayout.visibility = View.GONE

                    deActiveColor(fab)
                    if (currentLocationMarker != null) {
                        osmMap.overlays.remove(currentLocationMarker)
                        currentLocationMarker = null
                    }
                    isOpenToRecord = false

                } else {
                    binding.topLayout.visibility = View.VISIBLE
                    binding.rlRecord.visibility = View.VISIBLE
                    binding.expandBottomSection.visibility = View.VISIBLE
                    binding.inputs.visibility = View.VISIBLE
                    binding.bottomSection.root.visibility = View.VISIBLE
                    binding.topLayout.visibility = View.VISIBLE
                    binding.topLayout.visibility = View.VISIBLE

                    activeColor(fab)
                    isOpenToRecord = true
                }
            }

            "FAB_SNAP" -> {
                // Snapping changes only where taps land. Points already drawn are not moved.
                if (isSnapping) {
                    deActiveColor(fab)
                    isSnapping = false
                } else {
                    activeColor(fab)
                    isSnapping = true
                }
            }

            "FAB_DIVIDE" -> {
                // Both the null check and the emptiness check must pass. An empty name leaves the
                // tool silently doing nothing.
                if (DbHelper.getDefaultDatabase(activity) != null) {
                    val db = DbHelper.getDefaultDatabase(activity)
                    if (db.isNotEmpty()) {
                        val intent = Intent(context, DivideLineActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
            }

            "FAB_ARROW" -> {
                // The arrow icon is anchored at its bottom-right corner and placed at the current
                // map centre. From then on the touch listener in initMap moves it.
                if (!isArrowing) {
                    val marker = Marker(osmMap)
                    marker.setAnchor(1f, 1f)
                    marker.icon = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.arrow_nima_2
                    )
                    marker.infoWindow = null
                    marker.position = osmMap.mapCenter as GeoPoint
                    arrowMarker = marker
                    osmMap.overlays.add(arrowMarker)
                    osmMap.invalidate()
                    activeColor(fab)
                    isArrowing = true
                } else {
                    // Turning the arrow off removes its marker. Points it already placed stay in
                    // drawPoints.
                    if (arrowMarker != null) {
                        osmMap.overlays.remove(arrowMarker)
                        osmMap.invalidate()
                    }
                    deActiveColor(fab)
                    isArrowing = false
                }
            }

            "FAB_ADD_TEXT" -> {
                // Text mode is only a flag. The text dialog opens from the touch listener on the
                // next touch release.
                fabAddText = fab
                if (isReadyToAddText) {
                    deActiveColor(fab)
                    isReadyToAddText = false
                } else {
                    activeColor(fab)
                    isReadyToAddText = true
                }
            }

            "FAB_DISTANCE" -> {
                if (DbHelper.getDefaultDatabase(activity) != null) {
                    val db = DbHelper.getDefaultDatabase(activity)
                    if (db.isNotEmpty()) {
                        val intent = Intent(context, DistanceCalculationActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
            }

            "FAB_AZIMUTH" -> {
                if (DbHelper.getDefaultDatabase(activity) != null) {
                    val db = DbHelper.getDefaultDatabase(activity)
                    if (db.isNotEmpty()) {
                        val intent = Intent(context, AzimuthCalculationActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
            }

            "FAB_COORDINATES_CONVERTER" -> {
                // Unlike the other calculation tools, this check uses the fragment's own "dws"
                // preference instead of DbHelper.getDefaultDatabase.
                if (getDefaultDatabase() != null) {
                    val db = getDefaultDatabase()
                    if (db != null && db.isNotEmpty()) {
                        val intent = Intent(context, CoordinateConverterActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
            }

            "FAB_AREA_AND_PERIMETER" -> {
                if (DbHelper.getDefaultDatabase(activity) != null) {
                    val db = DbHelper.getDefaultDatabase(activity)
                    if (db.isNotEmpty()) {
                        val intent = Intent(context, AreaCalculationActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
            }

            "FAB_DRAW" -> {
                // Only one drawing may run at a time. Otherwise the current selection is dropped
                // and the shape chooser opens, which calls back onDrawItemClick with the chosen
                // item.
                fabDraw = fab
                if (mode == "draw") {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_first_close_drawing),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    cancelLastOverlaySelected()
                    val fragment = ChooseDrawItemFragment()
                    fragment.setItemDrawClickListener(this)
                    fragment.show(requireActivity().supportFragmentManager, "CHOOSE_DRAW_ITEM")
                }
            }

            "FAB_TWO_POINTS_TWO_LENGTH" -> {
                if (DbHelper.getDefaultDatabase(activity) != null) {
                    val db = DbHelper.getDefaultDatabase(activity)
                    if (db.isNotEmpty()) {
                        val intent =
                            Intent(context, TwoPointTwoLineIntersectionActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
            }

            "FAB_TWO_POINTS_ONE_LENGTH" -> {
                if (DbHelper.getDefaultDatabase(activity) != null) {
                    val db = DbHelper.getDefaultDatabase(activity)
                    if (db.isNotEmpty()) {
                        val intent =
                            Intent(context, TwoPointOneLineIntersectionActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
            }

            "FAB_FOUR_POINTS" -> {
                if (DbHelper.getDefaultDatabase(activity) != null) {
                    val db = DbHelper.getDefaultDatabase(activity)
                    if (db.isNotEmpty()) {
                        val intent = Intent(context, FourPointIntersectionActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
            }

            "FAB_TWO_LINE_ANGLE" -> {
                if (DbHelper.getDefaultDatabase(activity) != null) {
                    val db = DbHelper.getDefaultDatabase(activity)
                    if (db.isNotEmpty()) {
                        val intent = Intent(context, TowLineAngleActivity::class.java)
                        context?.startActivity(intent)
                    }
                }
            }

            "FAB_OFFSET" -> {

            }
        }
    }

    /**
     * Saves the current drawing. Each type may first derive its final vertices; then one row is
     * written to the draws table, a container is added to the default layer, and the saved shape
     * is drawn in blue at width 4. The INSERT must run before addToList, because addToList names
     * the container with DbHelper.getLastDrawsTableId read after the insert.
     */
    private fun submitDraw() {
        // With no layers at all, a layer named "0" is created and saved, so addToList has a layer
        // to put the container in.
        if (dxfLayerList.isEmpty()) {
            dxfLayerList.add(
                DxfLayer(
                    "0",
                    "manually",
                    true,
                    drawContainerList = ArrayList()
                )
            )
            DxfUtils.storeDxfListToFile(dxfLayerList, getDefaultDatabase()!!)
        }
        // Colour and width are set before the show calls, which read them when the overlay is
        // created; the previews used width 6.
        colorInUse = requireContext().resources.getColor(R.color.blue)
        strockWidthInUse = 4f
        when (currentDrawType) {
            "polygon" -> {
                // The first point is repeated to close the ring: taps A, B, C are stored as A, B,
                // C, A. initQueryToSave adds the extra pair of parentheses that polygon text
                // needs.
                drawPoints.add(drawPoints[0])
                initQueryToSave("Polygon").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("Polygon")
                dxfPointList.addAll(drawPoints)
                showPolygon(shapeName,drawPoints)
            }
            "line" -> {
                initQueryToSave("LineString").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("LineString")
                dxfPointList.addAll(drawPoints)
                showPolyLine(shapeName,drawPoints)
            }
            "polyline" -> {
                initQueryToSave("LineString").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("LineString")
                dxfPointList.addAll(drawPoints)
                showPolyLine(shapeName,drawPoints)
            }
            "arc" -> {
                // An empty result means DrawHelper found no arc for these three points. The method
                // returns before resetDraw, so the points and preview stay and the user can undo.
                val arcPoints = DrawHelper.createArc(requireContext(),drawPoints)
                if (arcPoints.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.this_arc_does_nt_exist),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // The sampled arc points replace the three taps, so the stored line string follows
                // the curve.
                drawPoints = arcPoints
                initQueryToSave("LineString").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("LineString")
                dxfPointList.addAll(drawPoints)
                showPolyLine(shapeName,drawPoints)
            }
            "point" -> {
                initQueryToSave("Point").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("Point")
                dxfPointList.addAll(drawPoints)
                // A point is saved with an empty title, so its marker shows no label.
                showPoint(shapeName,drawPoints[0],"")
            }
            "rectCenter" -> {
                // DrawHelper turns the centre and two arm points into corners. The first corner is
                // then repeated to close the ring, as in the polygon case.
                drawPoints = DrawHelper.createRectCenterPoints(requireContext(),drawPoints)
                drawPoints.add(drawPoints[0])
                initQueryToSave("Polygon").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("Polygon")
                dxfPointList.addAll(drawPoints)
                showPolygon(shapeName,drawPoints)
            }
            "squareCenter" -> {
                drawPoints = DrawHelper.createSquareCenterPoints(requireContext(),drawPoints)
                drawPoints.add(drawPoints[0])
                initQueryToSave("Polygon").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("Polygon")
                dxfPointList.addAll(drawPoints)
                showPolygon(shapeName,drawPoints)
            }
            "rect3p" -> {
                drawPoints = DrawHelper.createRect3Points(requireContext(),drawPoints)
                drawPoints.add(drawPoints[0])
                initQueryToSave("Polygon").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("Polygon")
                dxfPointList.addAll(drawPoints)
                showPolygon(shapeName,drawPoints)
            }
            "square2p" -> {
                drawPoints = DrawHelper.createSquareVerticesPoints(requireContext(),drawPoints)
                drawPoints.add(drawPoints[0])
                initQueryToSave("Polygon").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("Polygon")
                dxfPointList.addAll(drawPoints)
                showPolygon(shapeName,drawPoints)
            }
            "circle2p" -> {
                // With two taps the circle comes from a centre and a border point. With one tap
                // the radius field must hold a number no greater than 10000; for example "250"
                // builds the circle around the centre with radius 250, while "12000" or "abc"
                // stops with a toast and keeps the drawing. Any other count also stops with a
                // hint.
                if (drawPoints.size == 2) {
                    drawPoints = DrawHelper.createCircleUsingCenterRadius(requireContext(),drawPoints)
                } else if (drawPoints.size == 1) {
                    // If there is a radius to enter
                    if (binding.etRadius.text.toString().toDoubleOrNull() != null) {
                        // Radius can't be more than 10000 m
                        if (binding.etRadius.text.toString().toDouble() <= 10000.0) {
                            drawPoints = DrawHelper.createCircleUsingCenterRadius(
                                    requireContext(),
                                    drawPoints,
                                    binding.etRadius.text.toString().toDouble()
                                )
                        } else {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.radius_can_t_be_more_than_10000_m),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.enter_radius_or_select_second_point_on_map),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.enter_radius_or_select_second_point_on_map),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                initQueryToSave("Polygon").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("Polygon")
                dxfPointList.addAll(drawPoints)
                showPolygon(shapeName,drawPoints)
            }
            "circle3p" -> {
                // As with the arc, an empty result means no circle passes through the three
                // points. Nothing is saved and the preview stays.
                val circlePoints = DrawHelper.createCircle3Points(requireContext(),drawPoints)
                if (circlePoints.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.this_circle_does_nt_exist),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                drawPoints = circlePoints
                initQueryToSave("Polygon").also{it ->
                    DbHelper.addDxfLayer(requireContext(),it)
                }
                val shapeName = addToList("Polygon")
                dxfPointList.addAll(drawPoints)
                showPolygon(shapeName,drawPoints)
            }
        }
        // Reached only after a shape was saved. Every early return above leaves the drawing
        // untouched.
        resetDraw()
    }

    /**
     * Clears the preview overlays and points but keeps draw mode and the type, so another shape of
     * the same kind can be drawn right away. closeDraw, in contrast, leaves draw mode.
     */
    private fun resetDraw() {
        osmMap.overlays.removeAll(drawOverlays)
        drawOverlays.clear()
        drawPoints.clear()
        dashLineOverlay?.let {
            osmMap.overlays.remove(it)
        }
        osmMap.invalidate()

        colorInUse = requireContext().resources.getColor(R.color.blue)
        strockWidthInUse = 6f
        // With no points left, checkDraw only resets the hint, the icon and the action buttons.
        checkDraw()
    }

    /**
     * @return name of the added shape, taken from the last draws table id
     */
    private fun addToList(geom: String,name: String = ""): String
    {
        // Uses the first layer with isDefault set. If there is none, a layer named "0" is added
        // and used.
        var defaultLayer = dxfLayerList.find { it.isDefault }
        if (defaultLayer == null) {
            dxfLayerList.add(
                DxfLayer(
                    "0",
                    "manually",
                    true,
                    drawContainerList = ArrayList()
                )
            )
            defaultLayer = dxfLayerList.last()
        }
        val currentLayerName = defaultLayer.name
        val database =defaultLayer.filename
        // Each draw point becomes a Coordinate named P1, P2 and so on; a text point takes the text
        // itself as its name. Example: a triangle closed to four points gives P1 to P4.
        val coordinateTitle = "P"
        var count = 0
        val coordinatesList: ArrayList<Coordinate> = ArrayList()
        drawPoints.forEach { point ->
            count += 1
            val gpsCoordinate = Coordinate(
                if (geom == "TextPoint") name else coordinateTitle + count,
                0.0,
                0.0,
                point.latitude,
                point.longitude,
                0.0
            )
            coordinatesList.add(gpsCoordinate)
        }
        // The container id is the last draws table id as text. It must match the row inserted just
        // before, because removeContainer later parses it with toInt to delete that row.
        val shapeName: String = DbHelper.getLastDrawsTableId(requireContext()).toString()
        // Two DrawContainer objects with the same content are made: one in drawContainerList for
        // selection lookups, and one in the layer for the file.
        drawContainerList.add(
            DrawContainer(
                shapeName,
                geom,
                currentLayerName,
                database,
                coordinatesList
            )
        )
        defaultLayer.drawContainerList.add(
            DrawContainer(
                shapeName,
                geom,
                currentLayerName,
                database,
                coordinatesList
            )
        )
        // The whole layer list is rewritten to the file of the default database on each call.
        DxfUtils.storeDxfListToFile(dxfLayerList, DbHelper.getDefaultDatabase(requireContext()))
        return shapeName
    }

    /**
     * Builds the INSERT for the draws table as SQL text. The geometry is WKT with a Z value, in
     * longitude, latitude, 0.0 order, with SRID 4326, passed to GeomFromText. Example: line points
     * (lat 10, lon 20) and (lat 11, lon 21) give GeomFromText('LINESTRINGZ(20.0 10.0 0.0, 21.0
     * 11.0 0.0)', 4326).
     */
    private fun initQueryToSave(geom: String,name: String = ""): String{
        val defaultLayer = dxfLayerList.find { it.isDefault }
        // Double quotes inside the quoted values are doubled so they stay part of the value
        val currentLayerName = defaultLayer?.name?.replace("\"", "\"\"")
        val database = defaultLayer?.filename?.replace("\"", "\"\"")
        val escapedName = name.replace("\"", "\"\"")
        // Create built string
        val queryText = StringBuilder()
        // A TextPoint is stored with type TextPoint but with POINTZ geometry. The name column
        // holds the text, and the status is the literal 'Added Manually'.
        queryText.append(
        "INSERT INTO draws (type, layer, filename, status, name, geometry) VALUES (\"" +
                geom + "\", \"" + currentLayerName + "\", \"" +
                database + "\", 'Added Manually', \"" + escapedName + "\", GeomFromText('" +
                (if(geom == "TextPoint")"Point".uppercase()
                else geom.uppercase()) + "Z("
    )
        if (geom == "Polygon") {
            queryText.append("(")
        }
        // Points before the last end with a comma. The last point closes the coordinate list and
        // the ring when there is one, then appends the SRID and the end of the statement.
        drawPoints.forEachIndexed { index, point ->
            if (index == drawPoints.size - 1) {
                queryText.append(point.longitude.toString() + " " + point.latitude.toString() + " " + "0.0)")
                if (geom == "Polygon") {
                    queryText.append(")")
                }
                queryText.append("', 4326));")
            } else {
                queryText.append(point.longitude.toString() + " " + point.latitude.toString() + " " + "0.0, ")
            }
        }
        Log.i(TAG, "initQueryToSave: $queryText")
        return queryText.toString()
    }

    /**
     * Leaves drawing completely. It hides the action bar, removes preview overlays and the dashed
     * segment, clears the type, returns to review mode and untints the draw button.
     */
    private fun closeDraw() {
        hideDrawActionBar()
        osmMap.overlays.removeAll(drawOverlays)
        drawOverlays.clear()
        drawPoints.clear()
        dashLineOverlay?.let {
            osmMap.overlays.remove(it)
            dashLineOverlay = null
        }
        osmMap.invalidate()

        currentDrawType = null
        colorInUse = requireContext().resources.getColor(R.color.blue)
        strockWidthInUse = 4f
        mode = "review"
        fabDraw?.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        fabDraw?.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.black)

    }
    /**
     * Removes the last point and the preview overlays that checkDraw added for it. Lines and
     * polygons lose a marker plus its connecting segment once more than one overlay exists.
     * Derived shapes lose only the marker while incomplete, or the marker plus the shape once
     * full. Example: a square2p with two taps has [marker, square, marker], so the last two go.
     */
    private fun undoDraw(){
        val drawOverlaysCountToRemove = when (currentDrawType) {
            "point" -> 1
            "polygon","line","polyline" -> if (drawOverlays.size > 1) 2 else 1
            else -> if (permitAddPoint().first) 1 else 2
        }
        var counter = 1
        while (counter <= drawOverlaysCountToRemove) {
            val lastIndexOverlay = drawOverlays[drawOverlays.size - 1]
            osmMap.overlays.remove(lastIndexOverlay)
            drawOverlays.remove(lastIndexOverlay)
            counter++
        }
        // checkDraw(true) refreshes the buttons and hint, and for polygons redraws the dashed
        // segment, without adding new point previews.
        drawPoints.removeAt(drawPoints.size - 1)
        // Remove the dashed line
        dashLineOverlay?.let {
            osmMap.overlays.remove(it)
        }
        osmMap.invalidate()
        checkDraw(true)
    }

    private fun showDrawActionBar() {
        binding.llDrawActions.visibility = View.VISIBLE
    }

    private fun hideDrawActionBar() {
        binding.llDrawActions.visibility = View.GONE
        
    }

    /**
     * Opens stakeout for the first vertex of the selected container. Its name is looked up among
     * the draw-type points, and the vertex is converted to UTM in the stored zone before the
     * stakeout fragment replaces this one.
     */
    private fun goToStakeOut() {
        if (DbHelper.getDefaultDatabase(activity as Context?) != null &&
            DbHelper.getDefaultDatabase(activity as Context?).isNotEmpty()
        ) {
            val selectedContainer = getSelectedDrawContainer()
            val drawGeoPoint = selectedContainer!!.coordinates.get(0)
            val drawPoints = DbHelper.getDrawTypePoints(requireContext())

            var name = ""
            for (point in drawPoints) {

                // Matching compares the stored x and y strings with Double.toString of longitude
                // and latitude exactly. If no point matches, the name stays empty.
                if (point.x.equals(drawGeoPoint.longitude.toString()) && point.y.equals(
                        drawGeoPoint.latitude.toString()
                    )
                ) {
                    name = point.name
                }
            }

            var utm: CoordinateConversion.UTM?
            utm = DbHelper.getUtmPoint(
                requireContext(),
                getDefaultDatabase(),
                drawGeoPoint.longitude,
                drawGeoPoint.latitude,
                DbHelper.getZoneFromSrid(zonesrid)
            )

            // Easting, northing and height are passed to the stakeout fragment as strings.
            val pointStakeOut = PointStakeOutFragment.newDrawPointInstance(
                utm!!.easting.toString() + "",
                utm.northing.toString() + "",
                drawGeoPoint.z.toString() + "", name
            )

            // The stakeout fragment replaces this fragment in R.id.container.
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.container, pointStakeOut, "Stakeout")
                ?.commit()

            if ((activity as BleProfileServiceReadyActivity<*>).isConnected) {

                    val isFirstTime = PreferenceManager.getDefaultSharedPreferences(
                        activity as Context
                    ).getBoolean("IS_STAKE_OPENED_FIRST_TIME", false)

                    if (isFirstTime) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putBoolean("IS_STAKE_OPENED_FIRST_TIME", true).apply()
                        return
                    }

                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("IS_STAKE_OPENED_FIRST_TIME", false).apply()

            }

        } else if (getDefaultDatabase()?.length == 0) {

            // This branch and the next read the fragment's own "dws" preference. An empty name
            // asks the user to choose a project; a missing one offers to create a project.
            Toast.makeText(
                activity as Context,
                getString(R.string.please_select_default_project),
                Toast.LENGTH_SHORT
            ).show()

        } else {
            AlertDialog.Builder(
                requireContext()
            )
                .setMessage(
                    getString(R.string.please_create_project_first)
                )
                .setPositiveButton(
                    getString(R.string.ok)
                ) { _: DialogInterface?, _: Int ->
                    val createProject =
                        Intent(context, AddProjectActivity::class.java)
                    context?.startActivity(createProject)
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
        }
    }

     /**
      * Reloads the default project's points as markers. Reading runs on the io scheduler and the
      * markers are added on the main thread.
      */
     private fun showProjectPoints() {
         compositeDisposable.add(Observable
            .fromCallable {
                // A JSONException from the reader gives an empty list, so the subscriber still
                // clears the old markers.
                var projectPoints: List<MyItem>? = null
                try {
                    projectPoints =
                        MyPointsReader().read(App.get(), DbHelper.getDefaultDatabase(App.get()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return@fromCallable projectPoints ?: emptyList<MyItem>()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { projectPoints: List<MyItem> ->
                projectPointList.clear()
                // The old project markers leave the map before the new ones are added, so repeated
                // calls do not stack duplicates.
                osmMap.overlays.removeAll(projectOverlayList)
                osmMap.invalidate()
                for (marker in projectPoints) {
                    val position = GeoPoint(
                        marker.position.latitude,
                        marker.position.longitude
                    )

                    projectPointList.add(position)

                    // The marker id is "base" plus the snippet. showPointDetails strips "base" and
                    // parses the rest as an int, so the snippet must hold the numeric point id.
                    // The colour comes from the point's code.
                    showPoint("base"+marker.snippet, position, marker.label!!, getPointColor(marker.code))
                }

                // Logged only when at least one point was read.
                if (projectPointList.size > 0) {
                    Log.i(TAG, "showProjectPoints size is: " + projectPointList.size)
                }
            })
    }

     /**
      * Opens DrawObjectInfoFragment for the selected container, with UTM versions of actualPoints
      * when that list is not empty. The fragment reports back through onPointSaved.
      */
     private fun navigateToShowDetails() {
        val selectedDrawContainer = getSelectedDrawContainer()
        Log.i("LOG_PPP", "navigateToShowDetails: " + selectedDrawContainer?.coordinates!![0])

        // A database helper is opened on the current project to convert points in the current
        // zone.
        val db = SpatiAtlasDatabase(
            context,
            project
        )
        val sqLiteDatabase = db.readableDatabase
        var points: List<CoordinateConversion.UTM>? = null
        if (!(actualPoints.isNullOrEmpty())) {
            points = DbHelper.getAllUtmPoints3(actualPoints, zone, sqLiteDatabase)
        }

        if (selectedDrawContainer != null) {
            val fragment = DrawObjectInfoFragment.newInstance(selectedDrawContainer, points)
            fragment.setOnSavePointListener(this)
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
            fragment.show(requireActivity().supportFragmentManager, "DXF_OBJECT_INFO")
        }
    }

     /**
      * Deletes a shape everywhere it lives: the draws row, the container in its layer and in
      * drawContainerList, its vertices in dxfPointList, and the selected overlays on the map. A
      * null id does nothing. A layer left without containers is dropped before the list is saved.
      */
     private fun removeContainer(containerId: String?) {

         containerId?.let {
             // The id must parse as an int, since it is the draws row id given by addToList.
             val result = DbHelper.deleteContainer(requireContext(), containerId.toInt())
             Log.i(TAG, "remove container result: $result")

             Log.i(TAG, "drawContainerList: $drawContainerList")

             var currentContainer:DrawContainer? = null
             for (container in drawContainerList){
                 if (container.id==containerId){
                     currentContainer = container
                     break
                 }
             }

             var currentDxf:DxfLayer?= null
             for (layer in dxfLayerList){

                 // contains uses DrawContainer equality. The first layer holding an equal
                 // container is the one edited.
                 if (layer.drawContainerList.contains(currentContainer)){
                     currentDxf = layer

                     break
                 }
             }

             Log.i(TAG,"size before: ${currentDxf?.drawContainerList?.size}")

             currentDxf?.drawContainerList?.remove(currentContainer)
             Log.i(TAG,"size after: ${currentDxf?.drawContainerList?.size}")

             if(currentDxf?.drawContainerList?.size==0){
                 dxfLayerList.remove(currentDxf)
             }

             DxfUtils.storeDxfListToFile(dxfLayerList , DbHelper.getDefaultDatabase(requireContext()))

             drawContainerList.remove(currentContainer)

             containerPointList.clear()

             // For each stored coordinate, one equal GeoPoint is removed from dxfPointList.
             // Duplicate vertices, such as the repeated first point of a ring, each remove one
             // entry.
             for (coor in currentContainer?.coordinates!!){
                 dxfPointList.remove(GeoPoint(coor.latitude,coor.longitude))
             }

             if (dashLineOverlay != null) {
                osmMap.overlays.remove(dashLineOverlay)
            }
            lastSelectedOverlay = null
            lastSelectedType = null
            // The shape leaves the map here because selection, or getMarkerById for text points,
            // put it in selectedOverlayList.
            osmMap.overlays.removeAll(selectedOverlayList)
            osmMap.invalidate()
             osmMap.overlayManager.removeAll(textOverlayList)
             textOverlayList.clear()
             binding.llButtons.visibility = View.GONE

        }

    }

     /**
      * Undoes a selection. Selection recoloured the original overlay in place, so it is removed
      * together with its vertex markers, and a new overlay with the same id and points is drawn in
      * the current colour and width.
      */
     private fun cancelLastOverlaySelected() {

         osmMap.overlays.removeAll(selectedOverlayList)

         if (lastSelectedOverlay != null) {
             // A selected marker is redrawn with the default colour and no label.
             if (lastSelectedOverlay is Marker) {
                 showPoint((lastSelectedOverlay as Marker).id!!,
                     (lastSelectedOverlay as Marker).position!!,
                     "")
             }

             if (lastSelectedOverlay is Polyline) {
                 showPolyLine(
                     (lastSelectedOverlay as Polyline).id!!,
                     (lastSelectedOverlay as Polyline).actualPoints as ArrayList<GeoPoint>
                 )
             }

             if (lastSelectedOverlay is Polygon) {
                 showPolygon((lastSelectedOverlay as Polygon).id!!,
                     (lastSelectedOverlay as Polygon).actualPoints as ArrayList<GeoPoint>)
             }
         }
         // Both the selection and the label lists are emptied. selectedOverlayList itself is
         // cleared by the next selection.
         containerPointList.clear()
        lastSelectedOverlay = null
        binding.llButtons.visibility = View.GONE
         osmMap.overlayManager.removeAll(textOverlayList)
         textOverlayList.clear()
    }

    private fun initMap() {
        osmMap = binding.cadMapView

        // MAPNIK tiles, with the built-in zoom buttons hidden in favour of pinch zoom. The zoom
        // range runs from 2.2 to just under 30, and only horizontal wrapping is on.
        osmMap.setTileSource(TileSourceFactory.MAPNIK)
        osmMap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        osmMap.setMultiTouchControls(true)
        osmMap.setMaxZoomLevel(30.0 - 0.01)
        osmMap.setMinZoomLevel(2.2)
        osmMap.isVerticalMapRepetitionEnabled = false
        osmMap.isHorizontalMapRepetitionEnabled = true
        osmMap.controller.setZoom(18.0)

        val startPoint = GeoPoint(32.00000, 53.00000);
        // The animation to the fixed start point uses zoom 5 over 300 ms, overriding the level 18
        // set just before.
        osmMap.controller.animateTo(startPoint, 5.0, 300)
        addScaleBar()
        // Returning true consumes the touch, so the map neither pans nor passes the tap to the
        // event overlay. Returning false lets osmdroid handle it as usual.
        osmMap.setOnTouchListener { _, motionEvent ->
            if (isArrowing) {
                // While the arrow is active every touch is consumed
                return@setOnTouchListener when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {

                        // During a press or drag the arrow follows the finger. Its anchor puts the
                        // icon up and to the left of the finger.
                        val ge = osmMap.projection.fromPixels(
                            motionEvent.x.toInt(),
                            motionEvent.y.toInt()
                        ) as GeoPoint
                        Log.i("log_ookkjj", "lat: ${ge.latitude} lon: ${ge.longitude}")
                        arrowMarker?.position = ge
                        osmMap.invalidate()
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        // The point is taken at the arrow tip, offset by the icon size
                        val w = arrowMarker?.icon?.intrinsicWidth ?: 0
                        val h = arrowMarker?.icon?.intrinsicHeight ?: 0
                        // Example: with a 48 by 48 pixel icon and the finger released at pixel
                        // (500, 800), the point is taken at pixel (452, 752), the icon's top-left
                        // corner.
                        val gp =
                            osmMap.projection.fromPixels(
                                (motionEvent.x - w).toInt(),
                                (motionEvent.y - h).toInt()
                            ) as GeoPoint

                        // The release adds a draw point only while the type still takes points. It
                        // also opens the text dialog if text mode is on, so one release can do
                        // both.
                        if (permitAddPoint().first) {
                            drawPoints.add(gp)
                            checkDraw(false)
                        }
                        if (isReadyToAddText) {
                            showTextContentDialog(gp)
                        }
                        true
                    }
                    else -> true
                }
            }
            // Only ACTION_UP is checked, so a pan that ends while text mode is on also opens the
            // dialog. false is returned, so the map still handles the gesture.
            if (isReadyToAddText) {
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    val ge = osmMap.projection.fromPixels(
                        motionEvent.x.toInt(),
                        motionEvent.y.toInt()
                    ) as GeoPoint
                    showTextContentDialog(ge)
                    Log.i("log_ookkjj", "lat: ${ge.latitude} lon: ${ge.longitude}")
                }
                false
            } else
                false
        }
    }

    private fun showTextContentDialog(textPosition: GeoPoint) {
        val dialogView =
            layoutInflater.inflate(
                R.layout.dialog_edit_text,
                null
            )
        val textContent = dialogView.findViewById<TextInputEditText>(R.id.dialog_input_text)
        textContent.inputType = InputType.TYPE_CLASS_TEXT
        // The text is limited to 40 characters.
        textContent.filters = arrayOf(InputFilter.LengthFilter(40))

        val dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.enter_text_content))
                .setView(dialogView)
                .setPositiveButton(getString(R.string.ok), null)
                .create()
        // The OK handler is attached after the dialog is shown and replaces the default, which
        // would close the dialog. An empty entry therefore only shows a toast, and the dialog
        // stays open.
        dialog.setOnShowListener {
            val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            okButton.setOnClickListener {
                val tc = textContent.text.toString()
                if (tc.isNotEmpty()) {
                    // As in submitDraw, a layer named "0" is created when none exists.
                    if (dxfLayerList.isEmpty()) {
                        dxfLayerList.add(
                            DxfLayer("0", "manually", true, drawContainerList = arrayListOf())
                        )
                        DxfUtils.storeDxfListToFile(
                            dxfLayerList, getDefaultDatabase()!!
                        )
                    }
                    // drawPoints is borrowed for the single text position while the query and
                    // container are built, then cleared.
                    drawPoints.add(textPosition)
                    Log.e("TAGPOSITION", "showTextContentDialog: $drawPoints")
                    val dxfListContent = initQueryToSave("TextPoint", tc)
                    DbHelper.addDxfLayer(requireContext(), dxfListContent)
                    val id = addToList("TextPoint", tc)
                    dxfPointList.addAll(drawPoints)
                    // The "drawText" prefix is also matched by getMarkerById, which lets edits and
                    // deletes find this marker.
                    showTextPoint("drawText${id}", drawPoints[0], tc)
                    drawPoints.clear()
                    dialog.dismiss()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_enter_text_content),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the project points and re-enables the point-detail guard.
        showProjectPoints()
        isShowIntent = false

        // Recreated because onPause released the previous generator.
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        initCodeSpinner()
        // The code list is read back only when a database name is stored.
        if (getDefaultDatabase() != null)
            retrieveCodeSpinner("DEFAULT_CODE")

        // Rod height, duration and code are refilled from preferences, with defaults 2.000, 5 and
        // "default".
        binding.etRodHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("RTK_ANTENNA_HEIGHT", "2.000")
        )
        binding.etDuration.setText(
            PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("RTK_ANTENNA_DURATION", 5).toString()
        )
        codeSpinner?.setText(
            PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("DEFAULT_CODE", "default")
        )
    }

    private fun addScaleBar() {
        val metrics = requireContext().resources.displayMetrics
        val scaleBarOverlay = ScaleBarOverlay(osmMap)
        scaleBarOverlay.setCentred(true)
        // The bar is centred horizontally, 10 pixels from the top.
        scaleBarOverlay.setScaleBarOffset(metrics.widthPixels / 2, 10)
        osmMap.overlays.add(scaleBarOverlay)
    }

    /**
     * Gives the snap threshold for the current zoom. The caller compares it with metersToPixels of
     * a distance, so the number is measured against a screen pixel distance.
     */
    fun getDynamicTolerance(): Double {
        val zoomLevel = osmMap.zoomLevelDouble
        // The ranges overlap at 13.0 and 16.0, and the earlier branch wins. Example: zoom 13.0
        // gives 150, zoom 15 gives 100, zoom 17 gives 50.
        return when {
            zoomLevel < 10 -> 200.0 // Zoom nhỏ -> Sai số lớn
            zoomLevel in 10.0..13.0 -> 150.0
            zoomLevel in 13.0..16.0 -> 100.0
            else -> 50.0 // Zoom lớn -> Sai số nhỏ
        }
    }

    /**
     * Adds the event overlay that handles single taps. In review mode a tap selects a nearby line
     * or polygon; in draw mode it adds a point. Every path returns false, so other overlays still
     * see the tap.
     */
    private fun initOnMapTapped() {
        val mapEventOverlay =
            MapEventsOverlay(object : MapEventsReceiver {
                override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                    // Each tap first drops the current selection, so tapping empty map deselects.
                    cancelLastOverlaySelected()
                    if (mode != "draw") {
                        // Overlays are scanned in list order, each tested as Polygon and then as
                        // Polyline with tolerance 40. The first one close to the tap is selected,
                        // and the scan stops there.
                        for (overlay in osmMap.overlays) {
                            if (overlay is Polygon) {
                                val polygon = overlay
                                if (polygon.isCloseTo(p, 40.0, osmMap)) {
                                    onClick(overlay, osmMap, p)
                                    return false
                                }
                            }
                            if (overlay is Polyline) {
                                val p3 = overlay
                                if (p3.isCloseTo(p, 40.0, osmMap)) {
                                    onClick(overlay, osmMap, p)
                                    return false
                                }
                            }
                        }
                        return false
                    }
                    // The action bar comes back if it was hidden while draw mode is still on.
                    if (binding.llDrawActions.isGone) showDrawActionBar()
                    // While the arrow is on, taps are ignored, because the touch listener adds
                    // points on release instead.
                    if (isArrowing) {
                        return false
                    }

                    if (permitAddPoint().first) {
                        // With coordinate editing on, the tapped position only pre-fills the
                        // dialog. onModifySubmit adds the point, without snapping.
                        if (isApplyModifyCoordinate) {
                            val dialog =
                                ModifyCoordinateFragment.newInstance(p.latitude, p.longitude)
                            dialog.setModifyCoordinateListener(this@CadMappingBaseMapFragment)
                            dialog.show(
                                requireActivity().supportFragmentManager,
                                "MODIFY_COORDINATE_FRAG"
                            )
                        } else {
                            var finalPoint = p
                            if (isSnapping) {
                                // Snap to a known point lying within the zoom-dependent pixel tolerance
                                val toleranceInMeters = getDynamicTolerance()
                                // Every snap point is tested, and the last one under the threshold
                                // wins, not the nearest. Example: at zoom 17 any point within 50
                                // screen pixels can replace the tap.
                                snapPoints.forEach {
                                    val distance = it.distanceToAsDouble(p)
                                    if (osmMap.projection.metersToPixels(distance.toFloat()) < toleranceInMeters) {
                                        finalPoint = it
                                    }
                                }
                            }
                            drawPoints.add(finalPoint)
                            checkDraw(false)
                        }

                    }

                    return false
                }

                override fun longPressHelper(p: GeoPoint): Boolean {
                    return false
                }
            })
        osmMap.overlays.add(mapEventOverlay)
    }

    // Returns whether another point may be added and how many points the current draw type takes
    private fun permitAddPoint():Pair<Boolean, Int>{
        // The second value is the number of points the type needs. Example: rect3p with two points
        // gives (true, 3), and with three gives (false, 3). Polyline and polygon allow up to 10000
        // points. A null or unknown type gives (false, 0), so no point can be added outside
        // drawing.
        val pointCount = when (currentDrawType){
            "squareCenter", "circle2p", "square2p" ->  2
            "circle3p", "rect3p", "rectCenter", "arc" ->  3
            "line" -> 2
            "polyline" -> 10000
            "polygon" -> 10000
            "point" -> 1
            else -> 0
        }
        return Pair(drawPoints.size < pointCount,pointCount)

    }

    /**
     * Refreshes the hint text, the icon and the undo, close and submit buttons, then previews the
     * newest point. When isUndo is true, most types add no overlays, because undoDraw has already
     * removed the overlays of the dropped point.
     */
    private fun checkDraw(isUndo: Boolean = false) {
        setPointPositionText()
        setPointPositionIcon()
        // With no points, only close stays visible, and the radius field is hidden and emptied.
        if (drawPoints.size == 0) {
            // "close draw"
            binding.ivCloseDraw.visibility = View.VISIBLE

            // undo draw
            binding.ivUndoDraw.visibility = View.GONE

            // submit draw
            binding.ivSubmitDraw.visibility = View.GONE

            // edit radius
            binding.etRadius.visibility = View.GONE
            binding.etRadius.setText("")
        } else {
            // "undo draw"
            binding.ivUndoDraw.visibility = View.VISIBLE
            // "close draw"
            binding.ivCloseDraw.visibility = View.VISIBLE
            // submit only when there are enough points
            if (drawPoints.size == permitAddPoint().second) {
                binding.ivSubmitDraw.visibility = View.VISIBLE
            } else {
                binding.ivSubmitDraw.visibility = View.GONE
            }
            // Submit was just set from the full point count. The polyline, polygon and one-point
            // circle2p branches below also turn submit on before that count is reached.
            when (currentDrawType) {

                "point" -> {
                    // A point needs a single tap, so it is saved at once. resetDraw inside
                    // submitDraw removes the preview marker again.
                    if (drawPoints.size == 1) {
                        val pId = "draw" + drawPoints.size
                        showPoint(pId, drawPoints[0], "")
                    }
                    submitDraw()
                }

//           ------------------------ line draw --------------------------
                "line" -> {
                    // The first line point gets a marker; the second adds the segment and then its
                    // marker. undoDraw relies on this order.
                    if (drawPoints.size == 1) {
                        if (!isUndo) {
                            val pId = "draw" + drawPoints.size
                            showPointDraw(pId, drawPoints[0], "")
                        }
                    } else if (drawPoints.size == 2) {
                        if (!isUndo) {
//                             add polyLine to draw polyLine
                            showPolyLine("drawLine", drawPoints)
                            // point 2
                            val pId = "draw" + drawPoints.size
                            showPointDraw(pId, drawPoints[1], "")
                        }
                    }
                }

//          --------------------- polyline draw -----------------------------
                "polyline" -> {
                    // Submit is offered from two points on, on undo as well.
                    if (drawPoints.size >= 2) {
                        binding.ivSubmitDraw.visibility = View.VISIBLE
                    }
                    if (!isUndo) {
                        if (drawPoints.size >= 2) {
                            binding.ivSubmitDraw.visibility = View.VISIBLE
                            // add polyLine to draw polyLine
                            val polyLinePoints = ArrayList<GeoPoint>()
                            // Only the newest segment is added per tap, so the preview is a chain
                            // of two-point lines. Undo removes the last segment and marker
                            // together.
                            polyLinePoints.add(drawPoints[drawPoints.size - 1])
                            polyLinePoints.add(drawPoints[drawPoints.size - 2])
                            showPolyLine("drawLine", polyLinePoints)
                        }
                        // point draw
                        val pId = "draw" + drawPoints.size
                        showPointDraw(pId, drawPoints[drawPoints.size - 1], "")

                    }
                }

//              ---------------------- 2P circle ---------------------------
                "circle2p" -> {
                    // With three or more points nothing more is previewed.
                    if (drawPoints.size >= 3) {
                        return
                    }
                    // With only the centre, the radius field appears and submit is allowed, for
                    // the typed-radius path in submitDraw.
                    if (drawPoints.size == 1) {
                        binding.etRadius.visibility = View.VISIBLE
                        binding.ivSubmitDraw.visibility = View.VISIBLE
                    }

                    if (!isUndo) {

                        // The second point fixes the radius, so the typed radius field is hidden
                        // and the circle is previewed.
                        if (drawPoints.size == 2) {
                            binding.etRadius.visibility = View.GONE
                            // create circle using center and 1 point
                            showPolygon(
                                "drawCircle",
                                DrawHelper.createCircleUsingCenterRadius(requireContext(), drawPoints)
                            )
                        }
                        // point draw
                        val pId = "draw" + drawPoints.size
                        showPointDraw(pId, drawPoints[drawPoints.size - 1], "")
                    }
                }
//                ---------------------- 3p circle -----------------------------
                "circle3p" -> {
                    // On undo the preview is not rebuilt. undoDraw removed the circle together
                    // with the last marker.
                    if (isUndo) {
                        return
                    }
                    // A fourth point is not previewed; permitAddPoint already stops taps at three.
                    if (drawPoints.size > 3) {
                        return
                    }
                    if (drawPoints.size == 3) {
                        // create circle using 3 points
                        val circleList = DrawHelper.createCircle3Points(requireContext(), drawPoints)
                        // An empty list means no circle passes through the points. A toast is
                        // shown, but the third marker is still drawn so the user can undo.
                        if (circleList.isEmpty()) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.this_circle_does_nt_exist),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showPolygon("drawCircle", circleList)
                        }

                    }

                    // point draw
                    val pId = "draw" + drawPoints.size
                    showPointDraw(pId, drawPoints[drawPoints.size - 1], "")
                }

//                ---------------------- arc draw -----------------------------
                "arc" -> {
                    if (isUndo) {
                        return
                    }
                    if (drawPoints.size > 3) {
                        return
                    }

                    // As with the circle, an arc that cannot be built only gives a toast, and the
                    // third marker stays.
                    if (drawPoints.size == 3) {
                        // create arc using 3 points
                        val arcSegmentList = DrawHelper.createArc(requireContext(), drawPoints)
                        if (arcSegmentList.isEmpty()) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.this_arc_does_nt_exist),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showPolyLine("drawCircle", arcSegmentList)
                        }

                    }

                    // point draw
                    val pId = "draw" + drawPoints.size
                    showPointDraw(pId, drawPoints[drawPoints.size - 1], "")
                }

//             ------------------ Square 2p --------------------
                "square2p" -> {
                    if (isUndo) {
                        return
                    }
                    // The square preview is drawn before the second marker; undoDraw removes both.
                    if (drawPoints.size == 2) {
                        // create square using 2 points
                        val squareList = DrawHelper.createSquareVerticesPoints(requireContext(), drawPoints)
                        showPolygon("drawSquare", squareList)
                    }
                    // point draw
                    val pId = "draw" + drawPoints.size
                    showPointDraw(pId, drawPoints[drawPoints.size - 1], "")
                }

//             ------------------ Square Center --------------------
                "squareCenter" -> {
                    if (isUndo) {
                        return
                    }
                    if (drawPoints.size == 2) {
                        // create square using center and border point
                        val squareList =
                            DrawHelper.createSquareCenterPoints(requireContext(), drawPoints)
                        // max distance can't be more than 500Km
                        if (squareList[0].distanceToAsDouble(squareList[1]) > 500000.0) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.distance_between_points_can_t_be_more_than_500_km),
                                Toast.LENGTH_SHORT
                            ).show()
                            // A square that is too large ends the whole drawing, not just the last
                            // point.
                            closeDraw()
                            return
                        }
                        showPolygon("drawSquare", squareList)
                    }
                    // point draw
                    val pId = "draw" + drawPoints.size
                    showPointDraw(pId, drawPoints[drawPoints.size - 1], "")
                }

//             ------------------ Rectangle 3P --------------------
                "rect3p" -> {
                    if (isUndo) {
                        return
                    }
                    // The rectangle preview appears on the third point, followed by that point's
                    // marker.
                    if (drawPoints.size == 3) {
                        // create rect using 3 points
                        val rectList = DrawHelper.createRect3Points(requireContext(), drawPoints)
                        showPolygon("drawRect", rectList)
                    }
                    val pId = "draw" + drawPoints.size
                    showPointDraw(pId, drawPoints[drawPoints.size - 1], "")
                }

//             ------------------ Rectangle Center --------------------
                "rectCenter" -> {
                    if (isUndo) {
                        return
                    }
                    // The rectangle preview from the centre and two arm points appears on the
                    // third point.
                    if (drawPoints.size == 3) {
                        // create rect using center point and 2 arm points
                        val rectList = DrawHelper.createRectCenterPoints(requireContext(), drawPoints)
                        showPolygon("drawRect", rectList)

                    }
                    // point draw
                    val pId = "draw" + drawPoints.size
                    showPointDraw(pId, drawPoints[drawPoints.size - 1], "")
                }

//             ------------------ Polygon --------------------
                "polygon" -> {
                    // From three points on, the dashed segment shows the closing edge from the
                    // newest point back to the first. It is redrawn on undo too, replacing the
                    // previous one.
                    if (drawPoints.size >= 3) {
                        // show submit draw
                        binding.ivSubmitDraw.visibility = View.VISIBLE
                        // remove previous dash line
                        if (dashLineOverlay != null) {
                            osmMap.overlays.remove(dashLineOverlay)
                        }
                        val dashLinePoints = ArrayList<GeoPoint>()
                        dashLinePoints.add(drawPoints[drawPoints.size - 1])
                        dashLinePoints.add(drawPoints[0])
                        showDashLine("drawPolygonDash", dashLinePoints)
                    }
                    // draw polygon
                    if (!isUndo) {
                        // Each tap adds the segment from the previous point, then the new marker.
                        // undoDraw removes both when more than one overlay exists.
                        if (drawPoints.size >= 2) {
//                         add polyLine to draw polygon
                            val polyLinePoints = ArrayList<GeoPoint>()
                            polyLinePoints.add(drawPoints[drawPoints.size - 1])
                            polyLinePoints.add(drawPoints[drawPoints.size - 2])
                            showPolyLine("drawPolygon", polyLinePoints)
                        }
                        // point draw
                        val pId = "draw" + drawPoints.size
                        showPointDraw(pId, drawPoints[drawPoints.size - 1], "")
                    }
                }

            }
        }
    }
    /**
     * Types that take more than three points show First Point, then Next Point. Other types name
     * each step, and squareCenter and circle2p start with a centre. Example: circle2p with one
     * point shows Radius, rect3p with two shows Third Point, and a line with two shows Finish.
     */
    private fun setPointPositionText() {
        val textValue: String
        if (permitAddPoint().second > 3) {
            if (drawPoints.size == 0) {
                textValue = "First Point"
            } else {
                textValue = "Next Point"
            }
        } else {
            when (drawPoints.size) {
                0 -> {
                    if (currentDrawType == "squareCenter" || currentDrawType == "circle2p") {
                        textValue = "Center Point"
                    } else {
                        textValue = "First Point"
                    }
                }

                1 -> {
                    // A one-point type such as point already shows Finish after its first point.
                    if (permitAddPoint().first) {
                        if (currentDrawType == "squareCenter") {
                            textValue = "Border Point"
                        } else if (currentDrawType == "circle2p") {
                            textValue = "Radius"
                        } else {
                            textValue = "Second Point"
                        }

                    } else {
                        textValue = "Finish"
                    }
                }

                2 -> {
                    if (permitAddPoint().first) {
                        textValue = "Third Point"
                    } else {
                        textValue = "Finish"
                    }
                }

                else -> {
                    textValue = "Finish"
                }
            }
        }
        binding.tvPointPosition.text = textValue
    }
    /**
     * Picks a step icon for the type and point count. Past the listed steps the icon of the
     * finished shape is shown. A null type leaves the current icon.
     */
    private fun setPointPositionIcon() {
        when(currentDrawType){
            "point"->{
                binding.ivDrawType.setImageResource(R.drawable.ic_draw_point)
            }

            "line"->{
                when (drawPoints.size) {
                    0 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_line_01)
                    }

                    1 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_line_02)
                    }

                    else -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_draw_line)
                    }
                }

            }
            "polygon"->{
                binding.ivDrawType.setImageResource(R.drawable.ic_draw_polygone)
            }
            "squareCenter"->{
                when (drawPoints.size) {
                    0 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_square_center_01)
                    }

                    1 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_square_center_02)
                    }

                    else -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_draw_square_center)
                    }
                }

            }
            "rectCenter"->{
                when (drawPoints.size) {
                    0 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_rect_center_01)
                    }

                    1 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_rect_center_02)
                    }

                    2 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_rect_center_03)
                    }

                    else -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_draw_rect_center)
                    }
                }

            }
            "square2p"->{
                when (drawPoints.size) {
                    0 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_square_2p_01)
                    }

                    1 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_square_2p_02)
                    }

                    else -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_draw_square2p)
                    }
                }

            }
            "rect3p"->{
                when (drawPoints.size) {
                    0 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_rect_3p_01)
                    }

                    1 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_rect_3p_02)
                    }

                    2 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_rect_3p_03)
                    }

                    else -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_draw_rect)
                    }
                }

            }
            "circle2p"->{
                when (drawPoints.size) {
                    0 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_circle_2p_01)
                    }

                    1 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_circle_2p_02)
                    }

                    else -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_draw_circle2p)
                    }
                }

            }
            "circle3p"->{
                when (drawPoints.size) {
                    0 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_circle_3p_01)
                    }

                    1 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_circle_3p_02)
                    }

                    2 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_circle_3p_03)
                    }

                    else -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_draw_circle3p)
                    }
                }

            }
            "arc"->{
                when (drawPoints.size) {
                    0 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_arc_01)
                    }

                    1 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_arc_02)
                    }

                    2 -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_action_arc_03)
                    }

                    else -> {
                        binding.ivDrawType.setImageResource(R.drawable.ic_draw_arc)
                    }
                }

            }
            "polyline"->{
                binding.ivDrawType.setImageResource(R.drawable.ic_draw_polyline)
            }
        }

    }
    /**
     * Draws each container by type and adds its vertices to dxfPointList. Types other than
     * Polygon, LineString, Point and TextPoint are skipped. An IllegalStateException stops the
     * loop and is only logged, so later containers are not drawn.
     */
    private fun showContainers(containerList: ArrayList<DrawContainer>) {
        try {
            containerList.forEach { container ->
                when (container.type) {
                    "Polygon" -> {
                        val drawOnMapPoints = ArrayList<GeoPoint>()
                        container.coordinates.forEach { coordinate ->
                            val geoPoint = GeoPoint(coordinate.latitude, coordinate.longitude)
                            // The vertices are recorded as well, so the location button can fit
                            // them.
                            dxfPointList.add(geoPoint)
                            drawOnMapPoints.add(geoPoint)
                        }
                        showPolygon(container.id, drawOnMapPoints)
                    }
                    "LineString" -> {
                        val drawOnMapPoints = ArrayList<GeoPoint>()
                        container.coordinates.forEach { coordinate ->
                            val geoPoint =
                                GeoPoint(coordinate.latitude, coordinate.longitude)
                            dxfPointList.add(geoPoint)
                            drawOnMapPoints.add(geoPoint)
                        }
                        showPolyLine(container.id, drawOnMapPoints)
                    }
                    "Point" -> {
                        // Point and TextPoint use only their first coordinate. A text point's
                        // label is that coordinate's name, which addToList set from the text.
                        val geoPoint =
                            GeoPoint(container.coordinates[0].latitude, container.coordinates[0].longitude)
                        showPoint(container.id, geoPoint, "")
                        dxfPointList.add(geoPoint)
                    }
                    "TextPoint" -> {
                        Log.i("log_robin_cad", "showContainers: ${container.coordinates[0].name}")
                        val geoPoint =
                            GeoPoint(container.coordinates[0].latitude, container.coordinates[0].longitude)
                        showTextPoint(container.id, geoPoint, container.coordinates[0].name)
                        dxfPointList.add(geoPoint)
                    }
                }

            }
        }catch (e:IllegalStateException){
            Log.i(TAG, "catch: ${e.localizedMessage}")
        }

    }

    private fun animateToBounds(allPointList: MutableList<GeoPoint>) {
        val boundingBox = BoundingBox.fromGeoPoints(allPointList)
        // Fits the points with a 100-pixel border, animated.
        osmMap.zoomToBoundingBox(boundingBox, true, 100)
    }

    /**
     * This segment is not added to drawOverlays, so undoDraw's removals never reach it. It is
     * tracked only through dashLineOverlay.
     */
    private fun showDashLine(id: String, dashLinePoints: java.util.ArrayList<GeoPoint>) {
        val roadOverlay = Polyline()
        roadOverlay.outlinePaint.color = requireContext().resources.getColor(R.color.material_light_blue_100)
        roadOverlay.outlinePaint.strokeWidth = 3f
        roadOverlay.setPoints(dashLinePoints)
        roadOverlay.distance
        roadOverlay.id = id
        // Only the newest dashed segment is tracked; a caller must remove the old one before
        // drawing another.
        dashLineOverlay = roadOverlay
        osmMap.overlays.add(roadOverlay)
        osmMap.invalidate()
    }

    private fun showPolyLine(id: String, polyLinePoints: java.util.ArrayList<GeoPoint>) {

        Log.i("log_ppppp", "showPolyLine: ")
        val roadOverlay = Polyline()
        roadOverlay.outlinePaint.color = colorInUse
        roadOverlay.outlinePaint.strokeWidth = strockWidthInUse
        roadOverlay.setPoints(polyLinePoints)
        roadOverlay.distance
        Log.i("log_distance", roadOverlay.distance.toString())
        roadOverlay.id = id
        // Every polyline goes into drawOverlayList. Ids containing "draw" are previews and also go
        // into drawOverlays, so resetDraw, closeDraw and undoDraw can remove them. Saved shapes
        // have numeric ids and never match.
        drawOverlayList.add(roadOverlay)
        if (id.contains("draw")) {
            drawOverlays.add(roadOverlay)
        }
        osmMap.overlays.add(roadOverlay)
        osmMap.invalidate()
        // A click on the line is passed to onClick(Polyline), which selects it in review mode.
        roadOverlay.setOnClickListener { polyline, mapView, eventPos -> onClick(polyline, mapView, eventPos) }

    }

    private fun setVertices(overlay: Overlay?) {
        overlay?.let {
            // A polygon's last actual point is dropped because the ring repeats the first one. A
            // square stored as A, B, C, D, A gets labels 1 to 4.
            val pointList =
                if (it is Polygon) it.actualPoints.subList(0, it.actualPoints.size - 1)
                else if (it is Polyline) it.actualPoints
                else listOf()
            val vertices = ArrayList<GeoPoint>()
            for ((index, geoPoint) in pointList.withIndex()) {
                val p = GeoPoint(geoPoint.latitude, geoPoint.longitude)
                val firstMarker = MarkerWithLabel(osmMap, (index + 1).toString())
                firstMarker.position = p
                firstMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
                firstMarker.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_vertices)
                firstMarker.infoWindow = null
                drawOverlayList.add(firstMarker)
                osmMap.overlays.add(firstMarker)
                osmMap.invalidate()
                // The vertex markers are added to selectedOverlayList, so the next deselection
                // removes them.
                selectedOverlayList.add(firstMarker)
                vertices.add(p)
            }
            // The map then zooms to the selected shape's vertices.
            animateToBounds(vertices)
        }
    }

    private fun showPolygon(id: String, polyLinePoints: java.util.ArrayList<GeoPoint>) {
        val polygon = Polygon()
        polygon.outlinePaint.color = colorInUse
        polygon.outlinePaint.strokeWidth = strockWidthInUse
        // The same "draw" id rule as in showPolyLine decides whether this is a preview.
        polygon.points = polyLinePoints
        polygon.id = id
        drawOverlayList.add(polygon)
        if (id.contains("draw")) {
            drawOverlays.add(polygon)
        }
        osmMap.overlays.add(polygon)
        osmMap.invalidate()
        // Clicks on the polygon reach onClick(Polygon), which selects it in review mode.
        polygon.setOnClickListener(this)

        polygon.setOnClickListener { polygon, mapView, eventPos -> onClick(polygon, mapView, eventPos) }

    }

    /**
     * Draws a circle of the given colour, 15 dp wide, with a 1 dp white border. The id decides
     * ownership: ids containing "base" are project points, ids containing "draw" are previews, and
     * any other id is a saved shape. Each position is also added to snapPoints.
     */
    private fun showPoint(id: String, geoPoint: GeoPoint, title: String, code: String = "#06a7cf") {

        try {
            val firstMarker = MarkerWithLabel(osmMap, title)
            firstMarker.position = geoPoint
            firstMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)

// Create a custom marker icon with white border
            val customMarkerIcon = GradientDrawable()
            customMarkerIcon.shape = GradientDrawable.OVAL
            // code must be a colour string that Color.parseColor accepts, such as the default hex
            // form.
            customMarkerIcon.setColor(Color.parseColor(code))
            customMarkerIcon.setStroke(
                dpToPx(1),
                ContextCompat.getColor(requireContext(), R.color.white)
            ) // 1dp stroke width, white color
            customMarkerIcon.setSize(dpToPx(15), dpToPx(15))

            firstMarker.icon = customMarkerIcon

            firstMarker.infoWindow = null
            firstMarker.id = id
            // The "base" test comes first, so a project-point id is never treated as a preview.
            if (id.contains("base")) {
                projectOverlayList.add(firstMarker)
            } else if (id.contains("draw")) {
                drawOverlays.add(firstMarker)
            } else {
                drawOverlayList.add(firstMarker)
            }
            osmMap.overlays.add(firstMarker)
            osmMap.invalidate()
            snapPoints.add(geoPoint)
            // The click is handled 100 ms later. The listener returns the result of postDelayed,
            // which is true once posted, so osmdroid treats the click as consumed.
            firstMarker.setOnMarkerClickListener { marker, mapView ->
                Handler().postDelayed({
                    onMarkerClick(marker, mapView)
                }, 100)
            }
        } catch (e: NullPointerException) {
            System.out.print(e.localizedMessage)
        }
    }

    // Helper function to convert dp to px
    private fun dpToPx(dp: Int): Int {
        // The result is truncated toward zero. At density 2.75, 15 dp gives 41 px and 1 dp gives 2
        // px.
        return (dp * requireContext().resources.displayMetrics.density).toInt()
    }

    private fun showTextPoint(id: String, geoPoint: GeoPoint, textContent: String) {

        try {
            val firstMarker = MarkerWithLabel(osmMap, textContent)
            firstMarker.position = geoPoint
            firstMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)

            firstMarker.infoWindow = null
            firstMarker.id = id
            // The icon is transparent, so only the MarkerWithLabel text shows. It has no click
            // listener and is not added to snapPoints.
            firstMarker.icon = ColorDrawable(Color.TRANSPARENT)
            drawOverlayList.add(firstMarker)
            osmMap.overlays.add(firstMarker)
            osmMap.invalidate()
        } catch (e: NullPointerException) {
            System.out.print(e.localizedMessage)
        }
    }

    /**
     * Vertex marker for a drawing preview. It always goes into drawOverlays, whatever its id, and
     * has no click listener.
     */
    private fun showPointDraw(id: String, geoPoint: GeoPoint, title: String) {

        try {
            val firstMarker = MarkerWithLabel(osmMap, title)
            firstMarker.position = geoPoint
            firstMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)

            firstMarker.infoWindow = null
            firstMarker.id = id
            firstMarker.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_vertices)
            drawOverlays.add(firstMarker)
            osmMap.overlays.add(firstMarker)
            osmMap.invalidate()
        } catch (e: NullPointerException) {
            System.out.print(e.localizedMessage)
        }
    }

    private fun showPointDetails(idBase: String) {
        // Removing "base" leaves the numeric database id, which must parse as an int.
        val id = idBase.replace("base", "")
        val point = DbHelper.getPointById(
            requireContext(),
            DbHelper.getDefaultDatabase(requireContext()),
            id.toInt()
        )
        val intent = Intent(requireContext(), PointDetailActivity::class.java)
        intent.putExtra("project", getDefaultDatabase())
        intent.putExtra("point", point as Parcelable?)
        startActivity(intent)

    }

    private fun getSelectedDrawContainer(): DrawContainer? {
        // A selection that is not a Marker, Polyline or Polygon returns null at once.
        lastSelectedType = when (lastSelectedOverlay) {
            is Marker -> "Point"
            is Polyline -> "LineString"
            is Polygon -> "Polygon"
            else -> {
                return null
            }
        }

        // The overlay id is the container id for saved shapes. A project marker's "base" id
        // matches no container, so the result is null.
        var id: String? = ""
        when (lastSelectedOverlay) {
            is Marker -> {
                val overlayMarker = (lastSelectedOverlay as Marker)
                id = overlayMarker.id
            }

            is Polyline -> {
                val overlayPolyline = (lastSelectedOverlay as Polyline)
                id = overlayPolyline.id
            }

            is Polygon -> {
                val overlayPolygon = (lastSelectedOverlay as Polygon)
                id = overlayPolygon.id
            }
        }

        Log.i(TAG, "getDrawContainer id: $id")
        val selectedContainer = drawContainerList.firstOrNull { it.id == id }
        Log.i(TAG, "getDrawContainer: ${selectedContainer?.type}")
        return selectedContainer
    }

    private fun getDefaultDatabase(): String? {
        // Reads the stored default database name, or null when none is saved. Several checks in
        // this fragment treat null and empty as different cases.
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        return sp.getString("dws", null)
    }

    /**
     * Selects a line. It is ignored while drawing, in text mode, or when this line is already
     * selected. The previous selection is undone first; then the line is recoloured in place, its
     * vertices numbered and its segment lengths labelled.
     */
    override fun onClick(line: Polyline?, mapView: MapView?, eventPos: GeoPoint?): Boolean {
        if (mode == "draw") {
            return false
        }
        if (isReadyToAddText) {
            return false
        }
        if (lastSelectedOverlay is Polyline && lastSelectedOverlay == line) {
            return false
        }

        cancelLastOverlaySelected()
        selectedOverlayList.clear()
        // The line is listed so that cancelLastOverlaySelected removes this recoloured instance
        // and draws a fresh one in its place.
        selectedOverlayList.add(line!!)
        setVertices(line)
        setOverlayTexts(
            line.actualPoints, false
        )
        actualPoints = line.actualPoints
        // Translucent green at width 7 marks the selection until it is cancelled.
        line.outlinePaint?.color = Color.argb(130, 0, 255, 0)
        line.outlinePaint.strokeWidth = 7f
        mapView?.invalidate()

        binding.llButtons.setVisibility(View.VISIBLE)
        // Lines and polygons hide the stakeout button; only marker selections show it.
        binding.btnStakeout.visibility = View.GONE
        lastSelectedOverlay = line
        containerPointList.addAll(line.actualPoints)
        return false
    }

    /**
     * Labels each segment with its length at its midpoint, and for polygons the area at the
     * bounding-box centre. Lengths and area are computed from UTM points in zone, not from
     * degrees. Shapes with more than 50 points get no labels. Example: a square ring of five
     * points gets four lengths and one area.
     */
    private fun setOverlayTexts(actualPoints: List<GeoPoint>, isPolygon: Boolean) {
        //Condition to save hang time in generating TextOverlays for each side
        if (actualPoints.size > 50) return
        // The project database is opened for the UTM conversion and closed at the end of the
        // method.
        val hcTrackerDbHelper = SpatiAtlasDatabase(context, project)
        val db: SQLiteDatabase = hcTrackerDbHelper.readableDatabase
        // utmList is indexed in step with actualPoints, so the conversion must give one entry per
        // point, in order.
        val utmList = DbHelper.getAllUtmPoints3(actualPoints, zone, db)
        Log.e("TAGUTMCONVERT", "utm list: ${utmList[0].easting}")
        this@CadMappingBaseMapFragment.actualPoints = actualPoints
        //Adding texts on sides
        for ((index, geoPoint) in actualPoints.withIndex()) {
            if (index < (actualPoints.size - 1)) {
                val firstPoint = actualPoints[index]
                val secondPoint = actualPoints[index + 1]
                // The midpoint is the plain average of latitude and longitude, which is close
                // enough for placing a label.
                val midPoint = GeoPoint(
                    (firstPoint.latitude + secondPoint.latitude) / 2,
                    (firstPoint.longitude + secondPoint.longitude) / 2
                )
                val distance =
                    "${MyDecimalFormatter.getFormatted(CalcUtils.calcLineLength(utmList[index]!!, utmList[index + 1]!!), "distance")} m"
                val textOverlay = TextOverlay(requireContext(), distance, midPoint, paint)
                osmMap.overlayManager.add(textOverlay)
                textOverlayList.add(textOverlay)
            }
        }

        if (isPolygon) {
            //Adding texts at centre of polygon
            val polygon = Polygon()
            polygon.points = actualPoints
            // centerWithDateLine gives the bounds centre even when the box crosses the date line.
            val centrePoint = polygon.bounds.centerWithDateLine
            // The area uses the whole UTM list, including the repeated closing point.
            val calcArea = CalcUtils.calcArea3(utmList)
            val area = "${MyDecimalFormatter.getFormatted(calcArea, "area")} m\u00B2"
            val textOverlay = TextOverlay(requireContext(), area, centrePoint, paint)
            osmMap.overlayManager.add(textOverlay)
            textOverlayList.add(textOverlay)
        }
        hcTrackerDbHelper.close()
        db.close()
    }

    /**
     * In draw mode a marker tap adds its position only when it is a project point, which is how
     * drawings can start from surveyed points. Outside draw mode, project points open their detail
     * screen once, and other markers are selected.
     */
    override fun onMarkerClick(marker: Marker?, mapView: MapView?): Boolean {
        if (mode == "draw") {
            if (projectPointList.contains(GeoPoint(marker?.position))) {
                drawPoints.add(GeoPoint(marker?.position))
                checkDraw()
            }
            return false
        }

        // Text mode ignores marker taps, so the map tap can place text.
        if (isReadyToAddText) {
            return false
        }
        if (lastSelectedOverlay is Marker && lastSelectedOverlay == marker) {
            return false
        }
        // isShowIntent stays true until onResume. A second tap before then falls through and
        // selects the project marker like any other marker.
        if (marker?.id!!.contains("base") && !isShowIntent) {
            isShowIntent = true
            showPointDetails(marker.id)
            return false
        }

        cancelLastOverlaySelected()
        selectedOverlayList.clear()
        selectedOverlayList.add(marker)
        // Selection swaps the marker's icon in place. cancelLastOverlaySelected removes it and
        // draws a new marker with the default style.
        marker.icon =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected)
        mapView?.invalidate()
        val vertices = arrayListOf(GeoPoint(marker.position))
        animateToBounds(vertices)
        binding.llButtons.visibility = View.VISIBLE
        // Only point selections offer stakeout.
        binding.btnStakeout.visibility = View.VISIBLE
        lastSelectedOverlay = marker
        containerPointList.add(marker.position)
        return false
    }

    /**
     * Callback from the detail dialog: the selected container is removed from the database, the
     * layer file and the map.
     */
    override fun onPointSaved() {
        val selectedDrawContainer = getSelectedDrawContainer()
        removeContainer(selectedDrawContainer?.id)
    }

    /**
     * After the detail dialog saves, the selection is dropped and the project points are reloaded,
     * so new points appear.
     */
    override fun onContainerSaved() {
        cancelLastOverlaySelected()
        showProjectPoints()
    }

    /**
     * Same rules as the line handler, with an added area label. A different polygon replaces the
     * current selection.
     */
    override fun onClick(
        polygon: Polygon?,
        mapView: MapView?,
        eventPos: GeoPoint?
    ): Boolean {
        if (mode == "draw") {
            return false
        } else if (isReadyToAddText) {
            return false
        } else if (lastSelectedOverlay is Polygon){
            if ((lastSelectedOverlay as Polygon) == polygon ) {
                return false
            }
        }
        cancelLastOverlaySelected()
        selectedOverlayList.clear()
        selectedOverlayList.add(polygon!!)
        setVertices(polygon)
        val actualPoints = polygon.actualPoints
        // Passing true adds the area label at the polygon's centre.
        setOverlayTexts(actualPoints, true)
        polygon.outlinePaint?.color = Color.argb(130, 0, 255, 0)
        polygon.outlinePaint.strokeWidth = 7f
        mapView?.invalidate()
        binding.llButtons.visibility = View.VISIBLE
        binding.btnStakeout.visibility = View.GONE
        lastSelectedOverlay = polygon
        containerPointList.addAll(polygon.actualPoints)
        return false
    }

    /**
     * ------------------------------------------------------------ *
     * show drawing objects of the selected dxf layers
     * ------------------------------------------------------------ */
    override fun onDxfLayerSelected(dxfLayerList: List<DxfLayer>, isRequireInitOnMap: Boolean) {
        // The list passed in becomes the fragment's own list by reference, and it must be an
        // ArrayList at runtime for the cast.
        this.dxfLayerList = dxfLayerList as ArrayList<DxfLayer>
        // drawContainerList is rebuilt from the layers that have isShow set. zoomLayerPointList is
        // not cleared here; FAB_IMPORT is what clears it.
        drawContainerList.clear()
        showProgress()
        // The callable runs on the main thread and emits true only when at least one layer with
        // isShow added a container; the main-thread subscriber either zooms or shows a toast based
        // on that result.
        compositeDisposable.add(Observable.fromCallable {

            for (dxfLayer in this.dxfLayerList) {
                if (dxfLayer.isShow) {
                    drawContainerList.addAll(dxfLayer.drawContainerList)
                }
                if (dxfLayer.isZoom) {
                    getZoomLayerPoints(dxfLayer.drawContainerList)
                }
            }
            // Containers are drawn onto the map without removing earlier overlays. The delayed
            // clear in FAB_IMPORT removes the old ones.
            showContainers(this.drawContainerList)
            // Only the first call, from onViewCreated, passes true, so a single tap overlay is
            // added there.
            if (isRequireInitOnMap)
                initOnMapTapped()
            drawContainerList.size > 0

        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                hideProgress()
                Log.e("TAGVALUECAD", "onDxfLayerSelected: $it, ${zoomLayerPointList.isNotEmpty()}")
                if (it)  {
                    Log.i(TAG, "container size is: ${drawContainerList.size}")
                    Log.i(TAG, "zoom point list size is: ${zoomLayerPointList.size}")
                    if (zoomLayerPointList.isNotEmpty())
                        animateToBounds(zoomLayerPointList)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.there_is_no_container_to_show),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        binding.shadowView.visibility = View.VISIBLE
        // The shadow view takes clicks while loading, so the map beneath does not react.
        binding.shadowView.setOnClickListener { Log.i(TAG, "showProgress: ") }
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
        binding.shadowView.visibility = View.GONE
    }

    /**
     * Adds a new layer and saves the current drawing at once. submitDraw still stores the shape in
     * the first default layer found by addToList.
     */
    override fun onDxfLayerCreate(layerName: String) {
        dxfLayerList.add(DxfLayer(layerName, "manually", true, drawContainerList = ArrayList()))
        DxfUtils.storeDxfListToFile(dxfLayerList, getDefaultDatabase()!!)
        submitDraw()
    }

    /**
     * Collects every vertex of the given containers for the zoom after layer selection.
     */
    private fun getZoomLayerPoints(drawContainerList: ArrayList<DrawContainer>) {
        for (drawContainer in drawContainerList) {
            for (coord in drawContainer.coordinates) {
                val point = GeoPoint(coord.latitude, coord.longitude)
                zoomLayerPointList.add(point)
            }
        }
    }

    override fun onDrawItemClick(itemId: Int, isApplyCoordinate: Boolean) {

        // An item id not listed here keeps the previous currentDrawType but still switches to draw
        // mode.
        when (itemId) {
            R.id.action_draw_point -> {
                currentDrawType = "point"
            }
            R.id.action_draw_line -> {
                currentDrawType = "line"
            }
            R.id.action_draw_polyline -> {
                currentDrawType = "polyline"
            }
            R.id.action_draw_polygon -> {
                currentDrawType = "polygon"
            }
            R.id.action_draw_circle_2p -> {
                currentDrawType = "circle2p"
            }
            R.id.action_draw_circle_3p -> {
                currentDrawType = "circle3p"
            }
            R.id.action_draw_square_center -> {
                currentDrawType = "squareCenter"
            }
            R.id.action_draw_square_2p -> {
                currentDrawType = "square2p"
            }
            R.id.action_draw_rect -> {
                currentDrawType = "rect3p"
            }
            R.id.action_draw_rect_center -> {
                currentDrawType = "rectCenter"
            }
            R.id.action_draw_arc -> {
                currentDrawType = "arc"
            }
        }

        mode = "draw"

        fabDraw?.let { activeColor(it) }
        // Text mode is turned off, so taps add draw points instead of opening the text dialog.
        if (isReadyToAddText) {
            isReadyToAddText = false
            fabAddText?.let { deActiveColor(it) }
        }

        isApplyModifyCoordinate = isApplyCoordinate

        colorInUse = requireContext().resources.getColor(R.color.blue)
        strockWidthInUse = 6f
        showDrawActionBar()
        // With no points yet, checkDraw(true) sets the first hint, the icon and the buttons
        // without drawing anything.
        checkDraw(true)
    }

    /**
     * Adds the coordinate confirmed in ModifyCoordinateFragment; this path does no snapping.
     */
    override fun onModifySubmit(latitude: Double, longitude: Double) {
        drawPoints.add(GeoPoint(latitude, longitude))
        checkDraw()
    }
    /**
     * Last GnssStatus received while the record panel is open. checkInputData refuses to record
     * while its quality is 0.
     */
    private var mGnssStatus: GnssStatus? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending layer and project-point work, so their subscribers do not run after the
        // view is gone.
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    /**
     * Adds the first marker whose id is the given id, or "drawText" plus it, to
     * selectedOverlayList. This covers both ways text markers are named, and removeContainer then
     * removes it from the map.
     */
    private fun getMarkerById(markerId: String?) {
        for (item in osmMap.overlays) {
            if (item is Marker) {
                if (item.id == markerId || item.id == "drawText" + markerId) {
                    selectedOverlayList.add(item)
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus?) {
        // Only stored while the record panel is open.
        if (!isOpenToRecord) return
        mGnssStatus = gnssStatus
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus?) {
        // The status goes to the parent before the early return, so hiroBinStatus is current even
        // while the panel is closed. checkDeviceAndRecord and checkQualityAlert read it.
        super.hiroBinStatus = binStatus
        if (!isOpenToRecord)  return

        showInfo(binStatus!!)

        // With the IMU powered, the tilt-corrected position replaces the raw one, both for the
        // marker and for the UTM readout.
        if (ImuManager.isImuPowered()) {
            latLng = LatLng(
                ImuManager.getTiltedLatLng().latitude,
                ImuManager.getTiltedLatLng().longitude
            )
            utm = DbHelper.getUtmPoint(
                activity as Context,
                getDefaultDatabase(),
                ImuManager.getTiltedLatLng().longitude,
                ImuManager.getTiltedLatLng().latitude,
                zone
            )
        } else {
            latLng = LatLng(binStatus.latitude, binStatus.longitude)
            utm = DbHelper.getUtmPoint(
                activity as Context,
                getDefaultDatabase(),
                binStatus.longitude,
                binStatus.latitude,
                zone
            )
        }

        if (osmMap == null) {
            return
        }
        // The rover marker is created only for a status whose quality is not 0. Later statuses
        // just move it.
        if (currentLocationMarker == null) {
            Log.i("log_ppoomvcv", "onMessageEvent: 111")
            if (binStatus.quality.toInt() != 0) {
                currentLocationMarker = Marker(osmMap)
                currentLocationMarker?.position = GeoPoint(latLng.latitude, latLng.longitude)
                currentLocationMarker?.infoWindow = null
                currentLocationMarker?.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_rover_marker)
                currentLocationMarker?.setAnchor(0.3f, 1.0f)
                osmMap.overlays.add(currentLocationMarker as Marker)
                osmMap.invalidate()
            }
        } else {
            currentLocationMarker?.position = GeoPoint(latLng.latitude, latLng.longitude)
            osmMap.invalidate()
        }
        // The auto-zoom runs once, at the first status whose quality is not 0.
        if (!isAnimatedAlready) {
            if (binStatus.quality.toInt() != 0) {
                zoomToDevicePosition(GeoPoint(latLng.latitude, latLng.longitude))
                isAnimatedAlready = true
            }
        }
        // The readout is refreshed on every status, whatever its quality.
        showUtmInfo(utm.northing, utm.easting)
    }

    /**
     * Both volume keys act as record buttons while the record panel is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeDownPressed: Events.VolumeDownPressed?) {
        if (!isOpenToRecord) return
        checkDeviceAndRecord()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeUpPressed: Events.VolumeUpPressed?) {
        if (!isOpenToRecord) return
        checkDeviceAndRecord()
    }

    /**
     * Decides whether recording may start. With App.isM20 true, the engine selected by
     * App.getEngineMode must be connected. Otherwise a BLE connection, or the IS_DEVICE_S22 or
     * IS_DEVICE_M30 classic flag, is required. In every case a status must already have arrived
     * before checkQualityAlert decides.
     */
    private fun checkDeviceAndRecord() {
        if (App.isM20()) {
            if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
                if ((activity as MainActivity4). isInternalEngineConnected) {
                    if (hiroBinStatus != null) {
                        checkQualityAlert()
                    } else {
                        Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
                }
            } else if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL) {
                if ((activity as BleProfileServiceReadyActivity<*>).isConnected) {
                    if (hiroBinStatus != null) {
                        checkQualityAlert()
                    } else {
                        Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
            }
        } else {
            if (((activity as BleProfileServiceReadyActivity<*>).isConnected)|| ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
            ) {
                if (hiroBinStatus != null) {
                    if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                        pd = ProgressDialog(context)
                        isGoogleMap = false
                        // With Constants.ENABLE_IMU on, the IMU status word must equal 2,
                        // otherwise the IMU hint dialog is shown instead.
                        if (Constants.ENABLE_IMU) {
                            if (statusWordIMU==2) {
                                checkQualityAlert()
                            }else{
                                showDialogHintImu(activity as MainActivity4, layoutInflater)
                            }
                        } else {
                            checkQualityAlert()
                        }
                    } else {
                        checkQualityAlert()
                    }
                } else {
                    Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Does nothing while recording. With a status quality other than 0, any values breaching the
     * alert settings open WarningMapSettingFragment, whose continue reaches record() through
     * onContinueSelect. Without breaches record() runs directly. Quality 0 shows a no-data toast.
     */
    private fun checkQualityAlert() {
        if (!recordStatus.isRecording()) {
            if (hiroBinStatus!!.quality.toInt() != 0) {
                if (!checkQualityAlertSettingValues().isEmpty()) {
                    WarningMapSettingFragment().apply {
                        setRedList(
                            hiroBinStatus!!,
                            binding.bottomSection.fixQualityValue.text.toString(),
                            checkQualityAlertSettingValues(),
                            this@CadMappingBaseMapFragment
                        )
                        show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                    }
                } else record()
            } else {
                if (hiroBinStatus!!.quality.toInt() == 0) {
                    Toast.makeText(context, getString(R.string.there_is_no_data_to_record), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Drives the record button. While recording it shows progress and the seconds left, and
     * disables the inputs. At the end it shows a success icon for 800 ms, beeps, advances the
     * point name, reloads points and zooms to the recorded position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: Events.RecordStatus) {
        if (!isOpenToRecord)
            return
        this.recordStatus = recordStatus
        if (recordStatus.isRecording) {
            binding.fabProgress.visibility = View.VISIBLE
            binding.recTime.visibility = View.VISIBLE
            binding.fabPointRecord.setImageResource(0)
            binding.recTime.text = recordStatus.getTimeLeft().toString()
            disableViews(inputs as ViewGroup, false)
            pointRecorded = false
        } else {
            // Set before setLastPointName below, which then derives the next name from the
            // database.
            pointRecorded = true
            binding.fabProgress.visibility = View.INVISIBLE
            binding.recTime.visibility = View.GONE
            binding.fabPointRecord.setImageResource(R.drawable.ic_success_survey)
            binding.fabPointRecord.setColorFilter(
                Color.green(R.color.green_500),
                android.graphics.PorterDuff.Mode.SRC_ATOP
            )
            Handler().postDelayed({
                binding.fabPointRecord.setImageResource(R.drawable.ic_record)
                binding.fabPointRecord.setColorFilter(Color.RED)
                // cancelRecord, set by stop(), keeps a cancelled recording from opening point
                // details.
                if (!cancelRecord)
                    intentPointDetail()
            }, 800)
            beep()
            setLastPointName()
            disableViews(inputs as ViewGroup, true)
            showProjectPoints()
            // Zooms to the raw receiver position, not the tilt-corrected one.
            zoomToDevicePosition(GeoPoint(hiroBinStatus!!.latitude, hiroBinStatus!!.longitude))
        }
    }

    private fun zoomToDevicePosition(targetGeoPoint: GeoPoint) {
        Log.e("TAGMAXZOOMIN", "zoomToDevicePosition: ${targetGeoPoint.latitude}")
        osmMap.controller.apply {
            // Zoom level 20 is applied first, then the map pans to the point.
            setZoom(20)
            animateTo(targetGeoPoint)
        }
    }

    private fun intentPointDetail() {
        // This runs 800 ms after the recording ends, when the fragment may already be gone or
        // hidden.
        if (!isAdded || !isVisible)
            return
        if (SettingUtils(requireContext()).showPointDetailAfterRecord) {
            Intent(requireContext(), PointDetailActivity::class.java).apply {
                putExtra("project", project)
                putExtra("point", DbHelper.getLastGisPoint(requireContext(), project) as Parcelable?)
                startActivity(this)
            }
        }
    }

    /**
     * Sticky, so a state posted before registration is still delivered when onStart registers.
     * Only state 3 triggers resetData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(bluetoothState: Events.BluetoothState) {
        if (bluetoothState.state == 3)
            resetData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.UbloxSerialStatus) {
        if (!isOpenToRecord)
            return
        if (status.isConnected) {
            setM20Params()
        }
    }

    /**
     * Chooses the antenna phase height. The internal antenna uses the helix constant. An external
     * antenna uses the stored RTK_RODE_HEIGHT, with default 2. ANTENNA_PHASE_HEIGHT applies when
     * the engine is not internal or not connected. With antenna type NONE the value is left
     * unchanged.
     */
    private fun setM20Params() {
        if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
            if ((activity as MainActivity4).isInternalEngineConnected) {
                if (App.getAntennaType() != AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL)
                        externalAntennaHeight = M20_HELIX_ANTENNA_PHASE_HEIGHT
                    else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL)
                        externalAntennaHeight = (
                            PreferenceManager.getDefaultSharedPreferences(activity as Context).getFloat("RTK_RODE_HEIGHT", 2f)
                        )
                }
            } else
                externalAntennaHeight = ANTENNA_PHASE_HEIGHT
        } else
            externalAntennaHeight = ANTENNA_PHASE_HEIGHT
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordCommand: Events.RecordCommand) {
        // Handled only when the IS_DEVICE_S22 or IS_DEVICE_M30 flag is set. Other devices do not
        // react here.
        if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22 && !ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30)
            return
        Log.e("TAGRECORDCOMMAND", "onMessageEvent: ")
        if (recordCommand.isRecordCommand) {
            addPointsMarker()
            // timeLeft is reset to the full duration before Converter starts, so the countdown
            // starts from the requested length.
            recordCommand.timeLeft = recordCommand.duration
            Converter.startRecording(context, recordCommand)
        } else {
            Converter.stopRecording(context, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(imu: Events.ImuData) {
        if (!isOpenToRecord)
            return
        val pitch: Float = imu.pitch
        val roll: Float = imu.roll
        // Tilt is the square root of roll squared plus pitch squared. Example: roll 3 and pitch 4
        // give 5.
        tiltAngle = Math.sqrt((Math.pow(roll.toDouble(), 2.0).toFloat() + Math.pow(pitch.toDouble(), 2.0).toFloat()).toDouble()).toFloat()
        statusWordIMU = imu.statusWord
        // For IS_DEVICE_S22 or IS_DEVICE_M30 the tilt is scaled from radians to degrees.
        // Constants.TILT_ANGLE then holds it converted back to radians.
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) tiltAngle=((tiltAngle* 57.29577951308232).toFloat())
        Constants.TILT_ANGLE = tiltAngle * (Math.PI / 180)
    }

    private fun showUtmInfo(northing: Double, easting: Double) {
        binding.tvEasting.text = MyDecimalFormatter.getFormatted(easting, "coordinates")
        binding.tvNorthing.text = MyDecimalFormatter.getFormatted(northing, "coordinates")
        // The altitude title and value come from the parent's height handling.
        val(altitudeTitle , altitude) = super.handleHeight()
        binding.tvAltitudeTitle.text = altitudeTitle
        binding.tvAltitude.text = altitude
    }

    /**
     * Validates the inputs, then posts a start RecordCommand with code, name, duration, height and
     * antenna height, and saves height, rod height and duration as the new defaults. cancelRecord
     * is cleared last.
     */
    private fun record() {
        if (!checkInputData())
            return
        codeSpinner?.removeTextChangedListener(MyTextWatcher(codeSpinner!!))
        val name = binding.etPointName.text.toString()
        // With App.isM20 true and antenna type NONE, the height is sent as empty text.
        val height = if (App.isM20() && App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE)
            ""
        else
            binding.etRodHeight.text.toString()
        // checkInputData has already rejected an empty or zero duration.
        val duration = binding.etDuration.text.toString().toInt()
        val codeTxt: String = codeSpinner?.text.toString()
        Log.i("log_code_robin", "codeTxt: $codeTxt")
        Log.d("CODE", "record: codetxt$codeTxt")
        binding.fabProgress.visibility = View.VISIBLE
        binding.fabPointRecord.setImageResource(0)
        EventBus.getDefault().post(Events.RecordCommand(true, codeTxt, name, duration, height, "RTK", externalAntennaHeight.toDouble()))
        // An empty height is saved as is, so onResume later fills the field with empty text rather
        // than the default.
        PreferenceManager.getDefaultSharedPreferences(activity as Context).edit().putString("RTK_ANTENNA_HEIGHT", height).apply()
        PreferenceManager.getDefaultSharedPreferences(activity as Context).edit().putFloat("RTK_RODE_HEIGHT", externalAntennaHeight).apply()
        PreferenceManager.getDefaultSharedPreferences(activity as Context).edit()
            .putInt("RTK_ANTENNA_DURATION", duration).apply()
        cancelRecord = false
    }

    /**
     * Marks the recording as cancelled and re-enables the inputs. IS_DEVICE_S22 or IS_DEVICE_M30
     * devices stop through Converter; any other device gets a StopRecordCommand event.
     */
    private fun stop() {
        cancelRecord = true
        disableViews(inputs as ViewGroup, true)

        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 ||
            ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
        ) {
            Converter.stopRecording(context, false)
        } else {
            EventBus.getDefault().post(Events.StopRecordCommand())
        }
    }

    /**
     * There are three cases. After a completed, uncancelled recording, the next name is derived
     * from the last Measured point. Otherwise a name already saved under POINT_NAME_SURVEY is
     * reused. Failing both, a name is derived as in the first case. Setting the text fires
     * MyTextWatcher, which clears pointRecorded, so each recording advances the name only once.
     */
    private fun setLastPointName() {
        if(pointRecorded && !cancelRecord) {
            val lastPointName = DbHelper.getLastPointName2(
                requireContext(),
                project, "Measured"
            )
            val new = GpsUtils.createNewPointStr(lastPointName)
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("POINT_NAME_SURVEY", new).apply()

            Timber.v("last poing = $lastPointName    new point=$new")
            Log.i("log_nnvcv2", "setLastPointName: $new")
            binding.etPointName.setText(new)
        }
        else if (PreferenceManager.getDefaultSharedPreferences(activity).contains("POINT_NAME_SURVEY")) {
            // The saved name is reused as typed, with "1" only as the getString fallback.
            binding.etPointName.setText(
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString("POINT_NAME_SURVEY", "1")
            )
            Log.i("log_nnvcv2", "setLastPointName: 22222")

        } else {
            val lastPointName = DbHelper.getLastPointName2(
                requireContext(),
                project, "Measured"
            )
            val new = GpsUtils.createNewPointStr(lastPointName)
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("POINT_NAME_SURVEY", new).apply()

            Timber.v("last poing = $lastPointName    new point=$new")
            Log.i("log_nnvcv2", "setLastPointName: $new")
            binding.etPointName.setText(new)

        }
    }

    /**
     * Rejects an empty name, an empty or listed bad rod height while that field is visible, an
     * empty or zero duration, an empty code and a GNSS quality of 0. Each failure shows its own
     * toast.
     */
    private fun checkInputData(): Boolean {
        if (binding.etPointName.getText().toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.enter_point), Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.etRodHeight.isVisible  && binding.etRodHeight.getText().toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.enter_rod_height), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        // Only the exact strings ".", "-", "0.", ".0", "00" and "000" are rejected as heights.
        // Other text such as ".5" passes here.
        if (binding.etRodHeight.isVisible  && (binding.etRodHeight.getText().toString() == ".")) {
            Toast.makeText(context, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (binding.etRodHeight.isVisible && (binding.etRodHeight.getText().toString() == "-")) {
            Toast.makeText(context, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (binding.etRodHeight.isVisible && (binding.etRodHeight.getText().toString() == "0.")) {
            Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (binding.etRodHeight.isVisible && (binding.etRodHeight.getText().toString() == ".0")) {
            Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (binding.etRodHeight.isVisible && (binding.etRodHeight.getText().toString() == "00")) {
            Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (binding.etRodHeight.isVisible && (binding.etRodHeight.getText().toString() == "000")) {
            Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (binding.etDuration.getText().toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.enter_duration), Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.etDuration.getText().toString().toInt() == 0) {
            Toast.makeText(context, getString(R.string.enter_valid_duration), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        // The code must not be empty; "default" is the fallback that onResume fills in.
        if (TextUtils.isEmpty(codeSpinner?.getText().toString())) {
            Log.d("checkinput", "checkInputData: " +
                    TextUtils.isEmpty(codeSpinner?.getText().toString()))
            Toast.makeText(context, getString(R.string.enter_code), Toast.LENGTH_SHORT).show()
            return false
        }
        // quality 0 means the receiver has no fix yet
        if (mGnssStatus != null && mGnssStatus!!.quality == 0){
            Toast.makeText(context, getString(R.string.please_wait_for_gps_fix), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun handleClusterClick(cluster: Cluster<MapPoint>?): Boolean {
        var point : MutableList<MapPoint> = arrayListOf()
        for (p in cluster!!.getItems()) {
            point.add(p!!)
        }
        boundBox(point)

        Toast.makeText(
            activity, "handleClusterClick",
            Toast.LENGTH_SHORT
        ).show()
        return true
    }
    /**
     * The tool adapter hands over the draw button, for example after setRecyclerTools rebuilt it
     * during drawing. The button is tinted active and kept, so closeDraw can reset it.
     */
    override fun getFabDrawListener(fab: FloatingActionButton) {
        this.fabDraw= fab
        fab?.let{
            activeColor(it)
        }
    }

    /**
     * Active tools show a green background with a white icon.
     */
    private fun activeColor(fable: FloatingActionButton){
        fable.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.green_400)
        fable.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)

    }
    /**
     * Inactive tools show a white background with a black icon.
     */
    private fun deActiveColor(fable: FloatingActionButton){
        fable.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        fable.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.black)
    }

    /**
     * Saves each watched field to the default preferences as it changes, chosen by the view's id.
     * An empty duration stores 5. An empty, "." or "-" rod height stores 2.000 and sets rodHeight
     * to 2. Example: typing 1.8 stores "1.8" and sets rodHeight to 1.8.
     */
    inner class MyTextWatcher(
        private val view: View
    ) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            val id = view.id

            // Any change to the name, including setText from setLastPointName, clears
            // pointRecorded.
            if (id == R.id.et_point_name) {
                nameChanged = true
                pointRecorded = false
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("POINT_NAME_SURVEY", binding.etPointName.getText().toString()).apply()
            } else if (id == R.id.et_duration) {
                if (binding.etDuration.getText().toString().isNotEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt("RTK_ANTENNA_DURATION", binding.etDuration.getText().toString().toInt()).apply()
                } else {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt("RTK_ANTENNA_DURATION", 5).apply()
                }
            } else if (id == R.id.et_rod_height) {
                if (binding.etRodHeight.getText().toString().isNotEmpty() && binding.etRodHeight
                        .getText().toString() !="." && binding.etRodHeight.getText().toString() !="-"
                    ) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("RTK_ANTENNA_HEIGHT", binding.etRodHeight.getText().toString()).apply()
                    rodHeight = binding.etRodHeight.getText().toString().toFloat()
                } else {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("RTK_ANTENNA_HEIGHT", "2.000").apply()
                    rodHeight = 2.000f
                }
            }
            else if (id == R.id.code_spinner1) {
                // The code typed or picked becomes DEFAULT_CODE, which onResume writes back into
                // the field.
                val code = codeSpinner?.text.toString()
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
                    "DEFAULT_CODE",
                    code
                ).apply()
            }
        }
    }

    override fun onLongClick(position: LatLng) {
    }

    override fun onStart() {
        super.onStart()
        // EventBus delivery runs only between here and onStop. Events posted while stopped are
        // missed, except the sticky BluetoothState.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        toneGen1.release()
        // Unregistering pairs with the register call in onStart.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        toneGen1.release()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.expand_bottom_section -> expandBottomSection()
            // While recording, the record button stops and silences the tone. Otherwise it runs
            // the same device and quality checks as the volume keys.
            R.id.fab_point_record -> if (recordStatus.isRecording) {
                stop()
                toneGen1.stopTone()
            } else {
                checkDeviceAndRecord()
            }
        }
    }

    /**
     * Called when the user continues past the quality warning, and starts recording.
     */
    override fun onContinueSelect() {
        record()
    }

    override fun onPdDismissed() {
    }

    override fun onDxfLayerEdit(newLayerName: String, dxfLayer: DxfLayer) {
    }
    override fun updateScale(zoomLevel: Float, latitude: Double) {
    }

}
