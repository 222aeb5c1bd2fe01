/*
 * Shows a full-screen dialog table of imported points with both UTM easting/northing and
 * latitude/longitude, and lets the user save chosen points to the default project database or
 * export them as TXT or CSV. The caller hands over the points, mode, mission and point type
 * through setPointList. In GEODETIC mode onCreate first fills each point's easting, northing and
 * altitude from its latitude/longitude. onViewCreated then converts every point to
 * latitude/longitude on an io thread, builds one GisPoint per Point in the same order and shows
 * them in a RecyclerView; that index match is what lets save and export map ticked rows back.
 * Background work is tracked in one CompositeDisposable that is disposed in onDestroy.
 */
package com.solmevio.hctracker.activities.ui.vorood

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.cogo.CoordinateConverterActivity
import com.solmevio.hctracker.activities.ui.export.ExportHelper
import com.solmevio.hctracker.activities.ui.export.ExportUtils
import com.solmevio.hctracker.activities.ui.export.FragShareDraft
import com.solmevio.hctracker.databinding.FragmentConvertCoordinateTableBinding
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.Utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pub.devrel.easypermissions.EasyPermissions

import ru.whalemare.sheetmenu.SheetMenu
import ru.whalemare.sheetmenu.layout.GridLayoutProvider

class ConvertCoordinateTableFragment : DialogFragment() {
    /**
     * UTM projection zone of the default project, read in onCreate and passed to both conversion
     * directions.
     */
    private lateinit var zone: String
    /**
     * Default database name including its extension; exportTXT strips everything from the last dot
     * onward to name files.
     */
    private lateinit var project: String
    private var limit: Int = 0
    internal lateinit var binding: FragmentConvertCoordinateTableBinding
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var convertAdapter: ConvertCoordinateAdapter? = null
    /**
     * One row per imported point, in importedPointList order, filled asynchronously in
     * onViewCreated, so it stays empty until that conversion finishes.
     */
    private var gisPoints = ArrayList<GisPoint>()
    private lateinit var mode: String
    private lateinit var pointType: String
    /**
     * Held by reference, so the GEODETIC conversion in onCreate rewrites e, n and altitude on the
     * caller's own Point objects.
     */
    private var importedPointList: List<Point> = ArrayList()
    private lateinit var mission: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 when the key is absent, but the !! throws if the fragment has no
        // arguments at all, so instances need to come from newInstance.
        arguments?.getInt("limit").also { limit = it!! }

        project = DbHelper.getDefaultDatabase(requireContext())
        zone = DbHelper.getUtmProjectionZone(requireContext(), project)
        // mode, mission and pointType are lateinit and set by setPointList, so that must run
        // before the fragment is added. A fragment recreated by the system restores them from the
        // saved state, but its point list starts empty.
        savedInstanceState?.let {
            mode = it.getString("mode", "")
            mission = it.getString("mission", "")
            pointType = it.getString("pointType", "")
        }
        // In this mode each imported point must carry a non-null latLng, or the !! below throws;
        // its longitude and latitude become the GisPoint x and y for conversion to UTM in the
        // project's zone.
        if (mode == "GEODETIC") {
            val list: MutableList<GisPoint> = ArrayList()
            for (item in importedPointList) {
                val p = GisPoint()
                Log.i(
                    "log_opop",
                    "e: ${item.e} n: ${item.n} alt: ${item.altitude} code: ${item.code}"
                )
                p.setX(item.latLng!!.longitude)
                p.setY(item.latLng!!.latitude)
                p.altitude = item.altitude
                list.add(p)
            }
            // The result is read by index, so it must hold one point per input in the same order;
            // e.g. the third imported point takes the easting, northing and altitude of
            // utmPoints[2], stored as strings.
            val utmPoints = DbHelper.getAllUtmPoints2(
                App.get(),
                project,
                list,
                zone
            )
            for ((i, item) in importedPointList.withIndex()) {
                item.e = utmPoints[i].easting.toString()
                item.n = utmPoints[i].northing.toString()
                item.altitude = utmPoints[i].altitude.toString()
            }
        }
    }

    /**
     * Reading an unset lateinit throws, so this relies on setPointList having run before the state
     * is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode", mode)
        outState.putString("mission", mission)
        outState.putString("pointType", pointType)
    }

    /**
     * Stretches the dialog window to fill the screen in both directions.
     */
    override fun onStart() {
        super.onStart()
        this.dialog?.window
            ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConvertCoordinateTableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // IMPORT closes the host activity and reopens CoordinateConverterActivity with CLEAR_TOP;
        // COGO only closes this dialog; any other mission value leaves the button doing nothing.
        binding.btnCancel.setOnClickListener {
            if (mission == "IMPORT") {
                requireActivity().finish()

                val intent = Intent(
                    requireContext(),
                    CoordinateConverterActivity::class.java
                ).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
                startActivity(intent)
            } else if (mission == "COGO") {
                dismiss()
            }
        }

        binding.btnSave.setOnClickListener {
            // With no row ticked, every imported point is saved.
            var saveList = getSelectedRows()
            if (saveList.isEmpty()) saveList = importedPointList
            // For example, with 10 points, 3 ticked gives the partial message and 1 ticked the
            // single-point message, while none ticked falls back to all 10 and gives the
            // all-points message.
            val message = when {
                saveList.size == 1 -> getString(R.string.do_you_want_to_save_1_point)
                saveList.size < gisPoints.size -> getString(R.string.do_you_want_to_save)
                else -> getString(R.string.do_you_want_to_save_all_points)
            }

            AlertDialog.Builder(requireContext())
                .setIcon(R.drawable.ic_import)
                .setTitle(getString(R.string.save_points))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok)) { i, _ ->
                    savePoints(saveList)
                    i.dismiss()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
        }

        binding.btnExport.setOnClickListener {
            // From Android 11 (API R) export needs all-files access, which is granted in system
            // settings; older versions ask for READ_EXTERNAL_STORAGE at runtime through
            // EasyPermissions. In both branches the format sheet opens only when access is already
            // held.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    requestPermissionAccessFiles()
                } else {
                    showSheetDialog()
                }
            } else {
                if (EasyPermissions.hasPermissions(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    showSheetDialog()
                } else {
                    EasyPermissions.requestPermissions(
                        requireActivity(),
                        getString(R.string.app_wants_to_access_external_storage),
                        RC_STORAGE_PERM,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }
        }

        // Stays visible until the conversion below has built every row.
        binding.progressBar.visibility = View.VISIBLE

        Observable
            .fromCallable {
                // The results come back in importedPointList order; each becomes a GisPoint that
                // keeps the source point's name, code, altitude and easting/northing strings and
                // starts unselected.
                val list = DbHelper.convertUtmToPhiLambda(
                    requireContext(),
                    project,
                    importedPointList,
                    zone
                )
                for (i in list.indices) {
                    val p = GisPoint()
                    p.setX(list[i].longitude)
                    p.setY(list[i].latitude)
                    p.name = importedPointList[i].name
                    p.code = importedPointList[i].code
                    p.altitude = importedPointList[i].altitude
                    p.easting = importedPointList[i].e
                    p.northing = importedPointList[i].n
                    p.isSelected = false
                    gisPoints.add(p)
                }
                true
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                // Runs on the main thread once gisPoints is filled; the adapter is then given
                // those same objects, whose isSelected flags are what the save and export paths
                // read.
                compositeDisposable.add(it.subscribe {
                    binding.progressBar.visibility = View.GONE
                    this.initRecyclerView()
                })
            }
    }

    private val RC_STORAGE_PERM = 122

    /**
     * Opens the all-files-access settings page for this app's package; if starting that intent
     * throws, it falls back to the general all-files-access settings screen. Both use request code
     * 2296.
     */
    private fun requestPermissionAccessFiles() {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val uri = Uri.parse(String.format("package:%s", requireActivity().packageName))
            intent.data = uri
            startActivityForResult(intent, 2296)
        } catch (e: Exception) {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(intent, 2296)
        }
    }

    /**
     * The chosen format is written on an io thread while the progress bar shows, then the share
     * dialog opens on the main thread with "TXT" or "CSV".
     */
    private fun showSheetDialog() {
        val menu =
            SheetMenu(requireContext(), R.menu.menu_coordinate_export, getString(R.string.choose_export_file_format), {
                binding.progressBar.visibility = View.VISIBLE
                when (it.id) {
                    R.id.action_export_txt_coordinate -> {
                        Observable
                            .fromCallable {
                                exportTXT()
                                true
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .let {
                                compositeDisposable.add(it.subscribe {
                                    binding.progressBar.visibility = View.GONE
                                    prepareShareDialog("TXT")
                                })
                            }
                    }
                    R.id.action_export_csv_coordinate -> {
                        Observable
                            .fromCallable {
                                exportCsv()
                                true
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .let {
                                compositeDisposable.add(it.subscribe {
                                    binding.progressBar.visibility = View.GONE
                                    prepareShareDialog("CSV")
                                })
                            }
                    }
                }
            }, layoutProvider = GridLayoutProvider(itemsFitWidth = true, columnCount = 2))
        menu.show(requireContext())
    }

    /**
     * Maps ticked GisPoint rows back to their source Points by index, which holds only because
     * both lists are built in the same order.
     */
    private fun getSelectedRows(): List<Point> {
        val list: MutableList<Point> = ArrayList()

        for ((i, item) in gisPoints.withIndex()) {
            if (item.isSelected)
                list.add(importedPointList[i])
        }
        return list
    }

    private fun getSelectedGisRows(): List<GisPoint> {
        val list: MutableList<GisPoint> = ArrayList()

        for (item in gisPoints) {
            if (item.isSelected)
                list.add(item)
        }
        return list
    }

    /**
     * Writes the ticked rows, or every row if none are ticked, as space-separated lines under a
     * header to a timestamped .txt file in the project's export directory.
     */
    private fun exportTXT() {
        var filteredList: List<GisPoint> = getSelectedGisRows()
        if (filteredList.isEmpty()) filteredList = gisPoints

        // Remove extension from project name.
        val fixedProjectName = project.substring(0, project.lastIndexOf('.'))

        // Rows are built first and the header is prepended afterwards, so the file starts with the
        // column names followed by one line per point in the order name, code, easting, northing,
        // altitude, latitude, longitude.
        var txt = ""
        for (i in filteredList.indices) txt += filteredList[i].getName() + " " +
                filteredList[i].getCode() + " " +
                filteredList[i].getFormattedEasting()
                    .toString() + " " +
                filteredList[i].getFormattedNorthing()
                    .toString() + " " +
                filteredList[i].getFormattedAltitude()
                    .toString() + " " +
                filteredList[i].getFormattedY() + " " +
                filteredList[i].getFormattedX() + "\n"
        txt = "P CODE E N Ellipsoid_Height LAT LNG\n$txt"

        val dir = ExportUtils.getExportDirPath(
            context,
            fixedProjectName,
            "EXTERNAL_STORAGE"
        )
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        val currentTime = Date()
        // Name is the project name without extension, an underscore and the local time as
        // yyyyMMdd_HHmmss; a project named "site.db" gives "site_" plus that timestamp plus
        // ".txt".
        val file = File(
            dir, "$fixedProjectName" + "_" + sdf.format(
                currentTime
            ) + ".txt"
        )
        // Closing the writer pushes the text into the stream; an IOException is only printed and
        // the path below is still published.
        try {
            val fOut = FileOutputStream(file)
            val outputWriter = OutputStreamWriter(fOut)
            outputWriter.append(txt)
            outputWriter.close()

            fOut.flush()
            fOut.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // prepareShareDialog reads this shared static path, so it has to be set before the TXT
        // subscriber opens the share dialog.
        ExportHelper.URI_TO_SHARE = file.path
    }

    internal fun prepareShareDialog(fileType: String) {
        FragShareDraft.newInstance(project, fileType, null, ExportHelper.URI_TO_SHARE)
            .show(requireActivity().supportFragmentManager, "FRAG_SHARE_DRAFT")
    }

    /**
     * Same row choice and column order as exportTXT, comma-separated with a header; writing the
     * file is left to Utils.exportFile2.
     */
    private fun exportCsv() {
        var filteredList: List<GisPoint> = getSelectedGisRows()
        if (filteredList.isEmpty()) filteredList = gisPoints
        var csv = ""
        for (i in filteredList.indices) csv += filteredList[i].getName() + "," +
                filteredList[i].getCode() + "," +
                filteredList[i].getFormattedEasting().toString() + "," +
                filteredList[i].getFormattedNorthing().toString() + "," +
                filteredList[i].getFormattedAltitude().toString() + "," +
                filteredList[i].getFormattedY() + "," +
                filteredList[i].getFormattedX() + "\n"

        csv = "P,CODE,E,N,Ellipsoid_Height,LAT,LNG\n$csv"

        Utils.exportFile2(project, csv)
    }

    /**
     * Inserts the points into the current default database with this fragment's pointType on an io
     * thread, then toasts the count, e.g. "1 point saved successfully" or "4 points saved
     * successfully".
     */
    private fun savePoints(saveList: List<Point>) {
        binding.progressBar.visibility = View.VISIBLE
        Observable
            .fromCallable {
                // The database name is read again at save time instead of reusing the project
                // field.
                val projectNameWithExtension = DbHelper.getDefaultDatabase(requireContext())
                DbHelper.AddPointsList2(requireContext(),projectNameWithExtension, saveList, pointType)
                true
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                compositeDisposable.add(it.subscribe {
                    binding.progressBar.visibility = View.GONE
                    val message =
                        saveList.size.toString() + " " + (if (saveList.size == 1) "point" else "points") + " saved successfully"
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                })
            }
    }

    private fun initRecyclerView() {
        // The adapter receives the gisPoints list itself, so row state and this fragment's
        // selection reads share the same objects.
        convertAdapter = ConvertCoordinateAdapter(this, gisPoints)
        binding.rvCoordinates.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = convertAdapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending conversion, save or export subscription, so their main-thread
        // callbacks do not touch the binding after the fragment is destroyed.
        compositeDisposable.dispose()
    }

    /**
     * Stores the list by reference together with the mode, mission and point type that onCreate,
     * the buttons and savePoints read.
     */
    fun setPointList(list: List<Point>, mode: String, mission: String, pointType: String) {
        this.mode = mode
        this.pointType = pointType
        this.mission = mission
        this.importedPointList = list
    }

    companion object {
        /**
         * Only limit travels in the arguments bundle; the points and the three strings still have
         * to be supplied through setPointList.
         */
        fun newInstance(limit: Int) = ConvertCoordinateTableFragment().apply {
            arguments = Bundle().apply {
                putInt("limit", limit)
            }
        }
    }
}
