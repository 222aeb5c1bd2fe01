/*
 * Shows one stored GNSS point from a project database and lets the user change its name, code,
 * antenna height, image text and photo, writing the changes back through DbHelper. The arguments
 * give the point and the project name. onCreate loads the UTM zone and geoid settings, and
 * onViewCreated fills the views and wires the buttons. Heights flow from gps_alt through
 * calcRealAltitude into realAltitude, and updateParams pushes that value into the ellipsoidal,
 * geoid, orthometric, scale-factor and local-coordinate views whenever the antenna height changes.
 * Photos from the camera or the gallery are saved under the public Downloads folder, and their
 * file name is stored in the point's img_name column.
 */
package com.solmevio.hctracker.activities.ui.project

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.export.ExportHelper
import com.solmevio.hctracker.databinding.GpsPointDetailFragmentBinding
import com.solmevio.hctracker.gnssutils.Localization
import com.solmevio.hctracker.parseDoubleLenient2
import com.solmevio.hctracker.provider.DbHelper
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.Icon
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Must be created with arguments, as newInstance does, because onViewCreated dereferences point
 * with !! and several helpers need project and zone.
 */
class GPSPointDetailFragment : Fragment() {
    /**
     * Set as a side effect of isLocalizationEnabled when the project has localization enabled, and
     * read by setLocalizationParams right after that call.
     */
    var localization: Localization? = null

    private lateinit var binding: GpsPointDetailFragmentBinding
    private var point: GisPoint? = null
    /**
     * Antenna height used in the altitude reduction. It starts from the stored point and is
     * replaced on every edit of the antenna field, where an empty field counts as 0.0.
     */
    private var antena = 0.0
    private var project: String? = null
    private var zone: String? = null
    /**
     * Ellipsoidal height with the antenna and device offset removed. It stays 0.0 when the point
     * has no gps_alt, and several places treat 0.0 as not computed.
     */
    private var realAltitude = 0.0
    private var geoidUtils: GeoidUtils? = null
    private var geoidHeight: Float? = 0f
    /**
     * Holds a number as text, or the marker "null" when no height is known, so the display step
     * can tell the two cases apart.
     */
    private var orthometricHeight = ""
    /**
     * File name of the point's current photo as last created or cleared here. updatePointImageName
     * writes whatever it holds, so it must be set before that call.
     */
    private var createNameValue: String = "test"
    /**
     * Four decimal places for the local coordinates, e.g. 1234.56789 shows as 1234.5679.
     */
    var df = DecimalFormat("######0.0000")
    /**
     * Comes from DbHelper.getGeoid. A first value of 1 turns the geoid on; a third value of 1
     * picks the grid file in app storage, otherwise the second value is the grid path.
     */
    private var geoidValues: Triple<Int,String,Int> = Triple(0,"",0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            point = requireArguments().getParcelable("point")
            project = requireArguments().getString("project")
        }
        // The camera app writes to this Uri from another process, so the Uri is restored here in
        // case the fragment is recreated before the result arrives.
        cameraCaptureOutputUri = savedInstanceState?.getParcelable("cameraCaptureOutputUri")
        // zone is later used with !! for scale factors and UTM conversion, so the project must
        // have a UTM zone.
        zone = DbHelper.getUtmProjectionZone(requireContext(), project)

        geoidUtils = GeoidUtils()
        geoidValues = DbHelper.getGeoid(context, project)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GpsPointDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("cameraCaptureOutputUri", cameraCaptureOutputUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.i("log_pp", "point id: " + point?.id)
        // point must be set at this stage, and its antenna height string is parsed as a double.
        antena = point?.antenna_heigth!!.toDouble()
        Log.i("log_nnbbvv", "onViewCreated: $antena")

        // Computed before the fields are filled so that realAltitude is ready for the geoid and
        // localization steps below.
        calcRealAltitude()
        binding.etName.addTextChangedListener(MyTextWatcher(binding.etName))
        // Tilted points keep their stored antenna height. Their field is hidden and gets no
        // watcher, so antena never changes for them after this line.
        if (point?.type != "Tilted point"){
            binding.etAntena.addTextChangedListener(MyTextWatcher(binding.etAntena))
        }
        binding.etAntena.filters = arrayOf<InputFilter>(
            DigitsInputFilter(
                2,
                3,
                10.0
            )
        )
        // The path is built from the current img_name before updatePointImageName clears it.
        // Swapping these steps would point the delete at the folder instead of the old file.
        binding.ibRemovePhoto.setOnClickListener {
            removeLastPhoto(getImagePath())
            binding.ibRemovePhoto.visibility = View.GONE
            binding.ibEditPhoto.visibility = View.GONE
            createNameValue = ""
            binding.tvImageName.text = getString(R.string.no_image)
            updatePointImageName()
        }
        // Passes the current field and label texts rather than the stored values, so unsaved edits
        // appear in the photo editor.
        binding.ibEditPhoto.setOnClickListener {
            val intent = Intent(requireContext(), PhotoEditorActivity::class.java)
            intent.putExtra("point",point)
            intent.putExtra("path",getImagePath())
            intent.putExtra("name",binding.etName.text.toString())
            intent.putExtra("code",binding.etCode.text.toString())
            intent.putExtra("E",binding.tvEast.text.toString())
            intent.putExtra("N",binding.tvNorth.text.toString())
            intent.putExtra("Z",binding.tvElipsoidHeight.text.toString())
            startActivity(intent)
        }
        point?.let {
            binding.etName.setText(it.name)
            if (it.type == "PPK") {
                binding.etName.isEnabled = false
                binding.etName.setTextColor(resources.getColor(R.color.gray_light))
            }
            if (it.type == "Tilted point") {
                binding.etAntena.visibility = View.GONE
                binding.tvAntenna.visibility = View.VISIBLE
                binding.tvAntenna.text = it.antenna_heigth
            } else {
                binding.etAntena.visibility = View.VISIBLE
                binding.tvAntenna.visibility = View.GONE
                // For non-tilted points this setText fires MyTextWatcher, so updateParams runs
                // once here. The lines below then overwrite the ellipsoidal height and scale
                // factors with the stored values.
                binding.etAntena.setText(it.antenna_heigth)
            }
            binding.etCode.setText(it.code)
            checkExistImage()
            binding.etImageText.setText(it.img_text.toString())
            binding.tvEast.text = it.easting
            binding.tvNorth.text = it.northing
            binding.tvElipsoidHeight.text = it.altitude
            // y is shown as latitude and x as longitude, each to eight decimals.
            binding.tvLat.text = String.format(Locale.US, "%.8f", it.y.toDouble())
            binding.tvLng.text = String.format(Locale.US, "%.8f", it.x.toDouble())
            // On opening, the combined factor uses the stored altitude string. After an antenna
            // edit, updateParams recomputes it from realAltitude.
            binding.tvCombinedScaleFactor.text = String.format(
                Locale.US,
                "%.8f",
                ExportHelper.calcScaleFactor(
                    it.altitude, it.easting, it.northing, zone!!
                )?.toDouble()
            )
            binding.tvProjectionScaleFactor.text =
                String.format(Locale.US, "%.8f", ExportHelper.K1)
            binding.tvElevationScaleFactor.text =
                String.format(Locale.US, "%.8f", ExportHelper.K2)
            binding.tvHrms.text = String.format(Locale.US, "%.3f", it.hrms.toDouble())
            binding.tvVrms.text = String.format(Locale.US, "%.3f", it.vrms.toDouble())
            binding.tvHdop.text = it.hdop
            binding.tvPdop.text = it.pdop
            binding.tvAge.text = it.age
            binding.tvUsedSats.text = it.satellites
            binding.tvStat.text = it.stat
            binding.tvDate.text = it.date
            binding.tvType.text = it.type
            binding.tvDeviceModel.text = it.device_model

            setGeoidParams()

            // The stored altitude text "null" stands for a missing height and is passed as 0.0.
            setLocalizationParams(if (it.altitude == "null") 0.0 else it.altitude.parseDoubleLenient2())
        }
        binding.btnOk.setOnClickListener {
            point?.let {
                // checkInputs marks each empty field with an error and returns false, and then
                // nothing is written.
                if (!checkInputs()) return@setOnClickListener
                val values = ContentValues()
                values.put("name", binding.etName.text.toString())
                values.put("code", binding.etCode.text.toString())
                // antena is the value kept by the watcher, or the stored height for tilted points,
                // rather than a fresh read of the field.
                values.put("antenna_height", antena.toString())
                values.put("img_text", binding.etImageText.text.toString())
                // The altitude column is left unchanged when realAltitude is zero or negative, for
                // example when gps_alt was missing. The geometry below carries realAltitude, or
                // without gps_alt the stored altitude ("null" taken as 0.0, as on opening).
                if (realAltitude > 0) values.put("altitude", realAltitude)
                // x and y are written in that order as longitude and latitude with SRID 4326. For
                // example, x 51.3, y 35.7 and realAltitude 98.102 give GeomFromText('POINTZ(51.3
                // 35.7 98.102)' , 4326).
                val geom = String.format(
                    "GeomFromText('POINTZ(%s %s %s)' , 4326)",
                    point?.x, point?.y, if (it.gps_alt != null) realAltitude
                    else if (it.altitude == "null") 0.0 else it.altitude.parseDoubleLenient2()
                )
                values.put("geometry", geom)

                // The result of updatePoint is compared with 1, meaning one changed row. Only then
                // is the activity closed; otherwise a toast shows and the screen stays open.
                if (DbHelper.updatePoint(
                        requireContext(), values, project, it.id.toString()
                    ) == 1
                ) {
                    requireActivity().finish()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.update_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        binding.btnStakeOut.setOnClickListener {
            // Stake-out is offered only for the project that DbHelper reports as the default
            // database.
            if(project != DbHelper.getDefaultDatabase(requireContext())){
                Toast.makeText(requireContext(),getString(R.string.this_feature_just_works_on_default_project),
                    Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The mission name and point id are stored in the "goToStake" preferences before
            // MainActivity4 starts, so both are in place whenever that preference file is read.
            val prefs =
                requireContext().getSharedPreferences("goToStake", Context.MODE_PRIVATE).edit()
            prefs.putString("mission", "TableFragment").apply()
            prefs.putInt("pointId", point?.id!!).apply()
            startActivity(Intent(requireContext(), MainActivity4::class.java))

        }
        binding.btnDelete.setOnClickListener {
            showDeleteDialog()
        }

        binding.imgGalley.setOnClickListener {
            val pickPhoto = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            // GALLERY tags the result so that onActivityResult can tell it apart from a camera
            // capture.
            startActivityForResult(pickPhoto, GALLERY)
        }

        binding.imgCamera.setOnClickListener {
            val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT the camera writes the image to this Uri, so onActivityResult reads
            // the image back through the stored field.
            cameraCaptureOutputUri = getOutputFileUri()
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, cameraCaptureOutputUri)
            startActivityForResult(takePicture, CAMERA)

        }
    }

    /**
     * The dialog asks before deleting. Only the positive button calls deletePoint, and cancel does
     * nothing.
     */
    private fun showDeleteDialog() {
        FancyAlertDialog.Builder(activity as Activity)
            .setTitle(getString(R.string.delete_point)).setBackgroundColor(Color.parseColor("#303F9F"))
            .setMessage(getString(R.string.do_you_really_want_to_delete_point)).setNegativeBtnText(getString(
                R.string.cancel))
            .setPositiveBtnText(getString(R.string.delete)).setAnimation(Animation.SIDE)
            .isCancellable(true).setIcon(R.drawable.ic_delete_white_24dp, Icon.Visible)
            .OnPositiveClicked {
                deletePoint()
            }.OnNegativeClicked {
            }.build()
    }

    /**
     * Removes the point row by id and closes the host activity; the photo file is not touched
     * here.
     */
    private fun deletePoint() {
        DbHelper.deletePoint(activity,project,point?.id!!)
        requireActivity().finish()
    }

    private var cameraCaptureOutputUri: Uri? = null
    /**
     * Creates the TestHiro directory under the public Downloads folder if needed and names the
     * file by the current time in milliseconds, e.g. 1700000000000.jpg. The FileProvider authority
     * string must match a provider declared for the app, or getUriForFile throws.
     */
    private fun getOutputFileUri(): Uri {
        val path = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).toString()
                    + File.separator + "TestHiro" + File.separator
        )
        if (!path.exists()) {
            path.mkdir()
        }
        val name = "${System.currentTimeMillis()}.jpg"
        val outputFileUri = File(path, name)
        return FileProvider.getUriForFile(
            requireContext(), "com.solmevio.hctracker",
            outputFileUri
        )
    }

    /**
     * Checks every field before returning, so all empty fields show their errors at once. The
     * antenna field is checked only for non-tilted points, whose field is visible.
     */
    private fun checkInputs(): Boolean {
        var result = true
        // The error goes on the TextInputLayout two parents up from the edit text, which depends
        // on that view nesting in the layout.
        if (binding.etName.text.toString().isEmpty()) {
            (binding.etName.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_point_name)
            result = false
        }
        if (point?.type != "Tilted point") {
            if (binding.etAntena.text.toString().isEmpty()) {
                (binding.etAntena.parent.parent as TextInputLayout).error =
                    getString(R.string.please_enter_point_name)
                result = false
            }
        }
        return result
    }

    /**
     * One watcher is made per field, and view.id picks the branch, so the same class serves both
     * the name field and the antenna field.
     */
    inner class MyTextWatcher(private val view: TextInputEditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            when (view.id) {
                R.id.et_name -> (binding.etName.parent.parent as TextInputLayout).error =
                    null
                R.id.et_antena -> {
                    (binding.etAntena.parent.parent as TextInputLayout).error =
                        null
                    // Every keystroke re-parses the antenna height and refreshes all derived
                    // heights. For example, typing "8" after "1." gives antena 1.8 and a new
                    // realAltitude.
                    antena = if (s.isNotEmpty()) s.toString().toDouble() else 0.0
                    updateParams()
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Shows the photo controls only when img_name is set and the file at getImagePath exists.
     * Otherwise createNameValue is cleared and the "no image" text is shown.
     */
    private fun checkExistImage(){
        val imagePath = getImagePath()
        val file = File(imagePath)

        if (point?.img_name == null || point?.img_name?.isEmpty() == true || !file.exists()) {
            binding.ibRemovePhoto.visibility = View.GONE
            binding.ibEditPhoto.visibility = View.GONE
            createNameValue = ""
            binding.tvImageName.text = getString(R.string.no_image)
        } else {
            // Names built by createName have the form yyyyMMdd_HHmmss_<point name>.jpg, so index 2
            // is the part after the time. The split must give at least three parts.
            binding.tvImageName.text = point?.img_name?.split("_")!![2]
            binding.ibEditPhoto.visibility = View.VISIBLE
            binding.ibRemovePhoto.visibility = View.VISIBLE
        }
    }
    /**
     * Builds Downloads/Hiro/Picture/<project name without its extension>/<img_name>, the same
     * folder saveImageToInternalStorage writes to. For example, project survey.db and img_name X
     * give .../Picture/survey/X. The project name must contain a dot for the substring call.
     */
    private fun getImagePath():String{
        val tmpProject =
            project?.substring(0, project!!.lastIndexOf("."))
        val ret = (Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString()
                + File.separator + "Hiro" + File.separator + "Picture" + File.separator
                + tmpProject + File.separator + point?.img_name)
        return ret
    }

    private fun setLocalizationParams(alt: Double) {
        // isLocalizationEnabled also loads localization, so the null check below sees the
        // parameters that were just read.
        if (isLocalizationEnabled(project!!)) {
            if (localization != null) {
                // getAllUtmPoints2 is given this one point, and its first result supplies the
                // easting and northing fed to the localization.
                val point2 = DbHelper.getAllUtmPoints2(
                    requireContext(),
                    project,
                    listOf(point),
                    zone!!
                )[0]
                val e = point2.easting
                val n = point2.northing

                // A purely 2D localization yields no local height
                if (localization!!.point1_type == "0" && localization!!.point2_type == "0") {
                    val localPoint = localization!!.computeUtmToLocal(e, n)
                    binding.tvEl.text = df.format(localPoint.e)
                    binding.tvNl.text = df.format(localPoint.n)
                    binding.tvZl.text = "null"
                } else {
                    // Each control point flagged "3D" is passed as true. The height alt is the
                    // stored altitude on opening and realAltitude after an antenna edit.
                    val localPoint = localization!!.computeUtmToLocal_3D(
                        e, n, alt, localization!!.point1_type == "3D", localization!!.point2_type == "3D"
                    )
                    binding.tvEl.text = df.format(localPoint.e)
                    binding.tvNl.text = df.format(localPoint.n)
                    binding.tvZl.text = df.format(localPoint.z)
                }
            } else {
                // Local coordinates show "null" when localization is enabled but no parameters are
                // held, and likewise below when localization is disabled.
                binding.tvEl.text = "null"
                binding.tvNl.text = "null"
                binding.tvZl.text = "null"
            }
        } else {
            binding.tvEl.text = "null"
            binding.tvNl.text = "null"
            binding.tvZl.text = "null"
        }
    }

    /**
     * Runs from the antenna watcher. The order matters because calcRealAltitude must update
     * realAltitude before the geoid, scale-factor and localization steps read it.
     */
    private fun updateParams() {
        calcRealAltitude()
        Log.i("log_altitude", "alt: $realAltitude")
        setGeoidParams()
        point?.let {
            binding.tvElipsoidHeight.text = String.format(
                Locale.US, "%.3f", realAltitude
            )

            binding.tvCombinedScaleFactor.text = String.format(
                Locale.US,
                "%.8f",
                ExportHelper.calcScaleFactor(
                    realAltitude.toString(), it.easting, it.northing, zone!!
                )?.toDouble()
            )
            // K1 and K2 are read from ExportHelper after the calcScaleFactor call above, in the
            // same order as on opening.
            binding.tvProjectionScaleFactor.text =
                String.format(Locale.US, "%.8f", ExportHelper.K1)
            binding.tvElevationScaleFactor.text =
                String.format(Locale.US, "%.8f", ExportHelper.K2)
        }
        setLocalizationParams(realAltitude)
    }

    private fun calcRealAltitude() {
        // Without gps_alt, realAltitude keeps its previous value, which is 0.0 unless it was set
        // earlier.
        if (point?.gps_alt == null) return

        // Subtract the antenna height and a receiver-model specific offset
        val h = if (point!!.device_model == "XIMA S20u" ||
            point!!.device_model == "XIMA S20"
        ) 0.093 else 0.098
        // For example, gps_alt 100.0, antenna 1.8 and an unlisted model give 100.0 - 1.8 - 0.098 =
        // 98.102, while a listed model gives 98.107.
        realAltitude = point?.gps_alt!!.toDouble() - antena - h
    }

    /**
     * Reloads the grid on each call and then samples it at this point.
     */
    private fun setGeoidParams() {
        if (isGeoidUsed()) {
            // A third value of 1 picks the grid file named irg2018.GGF in the app's Geoid folder.
            // Otherwise getGeoid is read again and its second value is taken as the path.
            if (geoidValues.third == 1) {
                val filePath = requireContext().getFilesDir().path + File.separator + "Geoid" +
                        File.separator + "irg2018.GGF"
                geoidUtils?.loadGridFile(filePath)
            } else {
                val geoidFile = DbHelper.getGeoid(context, project)
                geoidUtils?.loadGridFile(geoidFile.second)
            }

            // y goes first as latitude and x second as longitude, both narrowed to Float.
            geoidHeight = geoidUtils?.geoidh(
                point?.y!!.toFloat(),
                point?.x!!.toFloat()
            )
            Log.d(
                "gisalt_ooo",
                "getPoints: gisalt " + realAltitude
            )

            // Orthometric height is ellipsoidal height minus geoid height, for example 98.107 -
            // 25.400 = 72.707. When realAltitude is 0.0 the stored altitude is used instead. The
            // string "null" marks a missing height, and is shown as it is.
            orthometricHeight =
                if (realAltitude != 0.0) {
                    (realAltitude - geoidHeight!!).toString()
                } else {
                    if (point?.altitude != "null" && point?.altitude!!.isNotEmpty())
                        (point?.altitude!!.toDouble() - geoidHeight!!).toString()
                    else "null"
                }
            binding.tvGeoidHeight.text = String.format(
                Locale.US, "%.3f", geoidHeight
            )
            // The geoid height is shown to three decimals, e.g. 25.4 as 25.400. The orthometric
            // height is formatted only when it holds a number.
            binding.tvOrthoHeight.text = if (orthometricHeight == "null") "null" else String.format(
                Locale.US, "%.3f", orthometricHeight.toDouble()
            )
        } else {
            binding.tvGeoidHeight.text =
                "null"
            binding.tvOrthoHeight.text =
                "null"
        }
    }

    /**
     * Queries the database on each call instead of using geoidValues.
     */
    private fun isGeoidUsed():Boolean{
        return DbHelper.getGeoid(context,project).first == 1
    }

    private fun isLocalizationEnabled(dbName: String): Boolean {
        // getLocalizationParameters is called a second time to keep the full parameter set when
        // localization is enabled. When it is disabled, localization keeps whatever it held
        // before.
        val isEnabled = DbHelper.getLocalizationParameters(context, project).isEnabled
        if (isEnabled) localization = DbHelper.getLocalizationParameters(context, project)

        return isEnabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the grid loaded by setGeoidParams when the fragment is destroyed.
        geoidUtils?.unloadGridFile();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and captures return another result code and change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA) {
                try {
                        // The bitmap comes from the file the camera wrote at
                        // cameraCaptureOutputUri, and the !! below requires it to be non-null.
                        val bitmap =
                            ImageSourceManage.handleSamplingAndRotationBitmap(
                                requireContext(),
                                cameraCaptureOutputUri
                            )
                    val path = saveImageToInternalStorage(bitmap!!)

                    // On success, saveImageToInternalStorage has just stored the new name in
                    // point.img_name, so its third part is shown, or the "no image" text when
                    // there is none.
                    binding.tvImageName.text = point?.img_name.orEmpty().split("_").getOrElse(2) { getString(R.string.no_image) }

                    binding.ibEditPhoto.visibility = View.VISIBLE
                    binding.ibRemovePhoto.visibility = View.VISIBLE
                    Log.i("log_file_path", "" + path)
                } catch (e: IOException) {
                    Log.i("log_image_catch", "" + e.localizedMessage)
                    e.printStackTrace()
                }
            }
            if (requestCode == GALLERY) {
                // The edit and remove buttons appear before the image loads, and the progress bar
                // is hidden by whichever listener callback runs.
                binding.progressLoadImage.visibility = View.VISIBLE

                binding.ibEditPhoto.visibility = View.VISIBLE
                binding.ibRemovePhoto.visibility = View.VISIBLE
                data?.data
                // data must hold the picked image Uri here.
                val imgUri: Uri? = data!!.data
                // submit() with no target loads in the background and returns a future that is not
                // kept, so all the work happens in the listener.
                Glide
                    .with(requireContext())
                    .asBitmap()
                    .load(imgUri) // Uri of the picture
                    .centerCrop()
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            Log.i("TAG", "error loading image", e)
                            // On a failed load, only the progress bar is hidden, and the old photo
                            // and name stay.
                            activity?.runOnUiThread { binding.progressLoadImage.visibility = View.GONE }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Under submit() the listener runs on a Glide thread, so the file is
                            // written on the main thread. Returning false lets Glide finish.
                            activity?.runOnUiThread {
                                try {
                                    val path = saveImageToInternalStorage(resource)
                                    binding.tvImageName.text = point?.img_name.orEmpty().split("_").getOrElse(2) { getString(R.string.no_image) }
                                    Log.i("log_file_path", "" + path)
                                } catch (e: IOException) {
                                    Log.i("log_image_catch", "" + e.localizedMessage)
                                }
                                binding.progressLoadImage.visibility = View.GONE
                            }

                            return false
                        }
                    })
                    .submit()
            }
        }
    }
    /**
     * Writes under the public Downloads folder. Hiro, Picture and the project folder are made one
     * level at a time because mkdir creates no parent directories. A new JPEG named by createName
     * is then written, its name is stored in the database, and the absolute path is returned.
     */
    private fun saveImageToInternalStorage(bitmap:Bitmap):String{
        val tmpProject =
            project?.substring(0, project!!.lastIndexOf("."))
        val path1 = (Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString())

        val path2path1 = "$path1${File.separator}Hiro"
        checkAndMakeFile(path2path1)

        val path2 = "$path1${File.separator}Hiro${File.separator}Picture"
        checkAndMakeFile(path2)

        val path3 = "$path2${File.separator}$tmpProject${File.separator}"
        checkAndMakeFile(path3)

        removeLastPhoto(path3)
        val file = File(path3, createName())
        try {
            val stream: OutputStream = FileOutputStream(file)
            // The JPEG is written at maximum quality (100). compress reports a failed write by
            // returning false, which is turned into an IOException below.
            val written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
            if (!written) throw IOException("JPEG not written: ${file.path}")
            // The database name is updated only after the JPEG is written. On IOException the old
            // name stays and the error goes to the caller.
            updatePointImageName()
        } catch (e: IOException) {
            val message = e.localizedMessage
            // The error is logged and rethrown so that the caller's catch handles it.
            Log.i("log_catch", message!!)
            e.printStackTrace()
            throw e
        }
        return file.absolutePath
    }
    /**
     * Does nothing when the point has no recorded photo name. Otherwise it deletes the file at the
     * given path if it exists and only prints the outcome, so the caller never learns whether the
     * delete succeeded.
     */
    private fun removeLastPhoto(uri:String){
        if (point?.img_name == null || point?.img_name?.length == 0) return

            val file = File(uri)
            if (file.exists()) {
                if (file.delete()) {
                    println("file Deleted :$uri")
                } else {
                    println("file not Deleted :$uri")
                }
            }
    }
    /**
     * Creates the single directory at dstPath when it is missing. Its parent must already exist
     * because mkdir makes one level, and the result of mkdir is not checked.
     */
    private fun checkAndMakeFile(dstPath:String){
        val dstFile = File(dstPath)
        if (!dstFile.exists()){
            dstFile.mkdir()
        }
    }
    /**
     * The timestamp to the second and the point name give a name such as yyyyMMdd_HHmmss_P12.jpg.
     * The result is also kept in createNameValue for updatePointImageName.
     */
    private fun createName():String{
        val date = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        createNameValue = "${date}_${point?.name}.jpg"
        return createNameValue
    }

    companion object {
        /**
         * Request codes that tell camera and gallery results apart in onActivityResult.
         */
        private const val CAMERA = 1
        private const val GALLERY = 2

        /**
         * Packs the point and project under the "point" and "project" keys that onCreate reads
         * back.
         */
        fun newInstance(point: GisPoint, project: String?) =
            GPSPointDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("point", point)
                    putString("project", project)
                }
            }
    }

    /**
     * Writes createNameValue to the point's img_name column. The in-memory point is updated only
     * when exactly one row changes, so after a failure getImagePath and checkExistImage keep using
     * the old name.
     */
    private fun updatePointImageName(){
        val values = ContentValues()
        values.put("img_name",createNameValue)
        if (DbHelper.updatePoint(requireContext(), values, project, point?.id.toString()) == 1){
            if (point != null)
                point!!.img_name = createNameValue
        }else{
            Toast.makeText(
                requireContext(),
                getString(R.string.error_updating_image_name),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
