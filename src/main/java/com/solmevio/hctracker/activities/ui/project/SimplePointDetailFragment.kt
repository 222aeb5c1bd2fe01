/*
 * Shows and edits one GisPoint of a project database, including its photo. newInstance packs the
 * point and project name into arguments, onCreate reads them and the project's UTM zone, and
 * onViewCreated fills the fields and wires the buttons. Edits to east, north or altitude go
 * through MyTextWatcher to updateParams, which recomputes latitude and longitude and the localized
 * E/N/Z and writes them back into the same point object. The OK button then saves those values
 * with DbHelper.updatePoint. Camera and gallery results are written as JPEG under
 * Downloads/Hiro/Picture/<project>, and the point's img_name is updated in the database.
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
import com.solmevio.hctracker.databinding.SimplePointDetailFragmentBinding
import com.solmevio.hctracker.normalizeNumberString
import com.solmevio.hctracker.provider.DbHelper
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.Icon

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Must be built through newInstance: onViewCreated dereferences the "point" argument and its
 * easting and northing with !!, so a missing argument fails at once.
 */
class SimplePointDetailFragment : Fragment() {

    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    companion object {
        private const val CAMERA = 1
        private const val GALLERY = 2

        /**
         * The "point" and "project" keys written here are the ones onCreate reads back, so they
         * must stay in step.
         */
        fun newInstance(point: GisPoint, project: String?): SimplePointDetailFragment {
            val args = Bundle()
            args.putParcelable("point", point)
            args.putString("project", project)
            val fragment = SimplePointDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The same instance is changed in place by updateParams (x, y, altitude) and
     * updatePointImageName (img_name), so the OK button and later image paths see the edited
     * values.
     */
    private var point: GisPoint? = null
    private var project: String? = null
    /**
     * Read once in onCreate and passed with !! to every UTM conversion, so the project must have a
     * zone before any coordinate text changes.
     */
    private var zone: String? = null
    private lateinit var binding: SimplePointDetailFragmentBinding
    /**
     * Set just before the camera is launched and kept in the saved state, so the capture can still
     * be found if the activity is recreated while the camera app is open.
     */
    private var cameraCaptureOutputUri: Uri? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        point = arguments?.getParcelable("point")
        project = arguments?.getString("project")
        // Only present when the fragment is recreated; otherwise it stays null until the camera
        // button sets it.
        cameraCaptureOutputUri = savedInstanceState?.getParcelable("cameraCaptureOutputUri")
        // Looked up here because the view is not created yet, and it must be set before
        // onViewCreated fills the coordinate fields and triggers updateParams.
        zone = DbHelper.getUtmProjectionZone(requireContext(), project)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SimplePointDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("cameraCaptureOutputUri", cameraCaptureOutputUri)
    }

    val df = DecimalFormat(
        "######0.0000",
        DecimalFormatSymbols.getInstance(Locale.US)
    )

    /**
     * Text copies of the coordinate fields for the UTM conversion; the watcher puts "0" here when
     * a field is empty or only "-".
     */
    private var east: String = "0"
    private var north: String = "0"
    private var altitude: String = "0"
    /**
     * Name of the current image file, as passed to updatePointImageName; an empty value clears the
     * image link.
     */
    private var createNameValue: String = "test"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        east = point!!.easting!!
        north = point!!.northing!!
        Log.e("TAGWQQS", "onViewCreated: $east,$north" )


        // A stored altitude of the literal text "null" is shown and used as "0.0".
        altitude = if (point!!.altitude!! == "null") {
            "0.0"
        } else {
            point!!.altitude!!
        }

       // The watchers are attached before the fields are filled below, so each setText on east,
       // north and altitude already runs updateParams once.
       binding.etName.addTextChangedListener(MyTextWatcher(binding.etName))
        binding.etEast.addTextChangedListener(MyTextWatcher(binding.etEast))
        binding.etNorth.addTextChangedListener(MyTextWatcher(binding.etNorth))
        binding.etAltitude.addTextChangedListener(MyTextWatcher(binding.etAltitude))


        // removeLastPhoto must run while img_name is still set, because it only deletes when
        // img_name is not empty; the name is cleared afterwards, in the view and in the database.
        binding.ibRemovePhoto.setOnClickListener {
               removeLastPhoto(getImagePath())
            binding.ibRemovePhoto.visibility = View.GONE
            binding.ibEditPhoto.visibility = View.GONE
            createNameValue = ""
            binding.tvImageName.text = getString(R.string.no_image)
            updatePointImageName()
        }

        // Sends the current field texts, not the saved values, together with the image path built
        // from the point's present img_name.
        binding.ibEditPhoto.setOnClickListener {
            val intent = Intent(requireContext(), PhotoEditorActivity::class.java)
            intent.putExtra("point", point)
            intent.putExtra("path", getImagePath())
            intent.putExtra("name", binding.etName.getText().toString())
            intent.putExtra("code", binding.etCode.getText().toString())
            intent.putExtra("E", binding.etEast.getText().toString())
            intent.putExtra("N", binding.etNorth.getText().toString())
            intent.putExtra("Z", binding.etAltitude.getText().toString())
            startActivity(intent)
        }


        if (point != null) {
            // Setting east, north and altitude here fires the watchers, so point.x and point.y are
            // already recomputed when the latitude and longitude lines below read them.
            binding.etName.setText(point!!.name)
            binding.etCode.setText(point!!.code)
            checkExistImage()
            binding.etImageText.setText(point!!.img_text.toString())
            binding.etEast.setText(east)
            binding.etNorth.setText(north)
            binding.etAltitude.setText(altitude)
            // Written after the watchers ran, so these 14-decimal values replace the 8-decimal
            // text updateParams set, and both come from the recomputed point.
            binding.tvLat.text = String.format("%.14f", point!!.y.toDouble())
            binding.tvLng.text = String.format("%.14f", point!!.x.toDouble())
            binding.tvDate.setText(point!!.date)
            binding.tvType.setText(point!!.type)
            checkLocalizationAndSet(point!!)
        }

        binding.btnOk.setOnClickListener {

            if (point!=null){

                // checkInputs marks every failing field before returning, so all errors show at
                // once and nothing is saved while any remain.
                if (checkInputs()){
                    val values = ContentValues()
                    values.put("name", binding.etName.getText().toString())
                    values.put("code", binding.etCode.getText().toString())
                    // Uses the watcher-held altitude, which is "0" when the field was left empty
                    // or only "-".
                    values.put("altitude", altitude)
                    values.put("img_text", binding.etImageText.getText().toString())
                    // Longitude x comes first and latitude y second, both as last rewritten by
                    // updateParams; 4326 is the WGS 84 code. The result is stored as an expression
                    // string.
                    val location = String.format(
                        "GeomFromText('POINTZ(%s %s %s)' , 4326)",
                        point!!.x,
                        point!!.y, altitude
                    )
                    values.put("geometry", location)

                    val result = DbHelper.updatePoint(
                        requireContext(),
                        values,
                        project,
                        point!!.id.toString()
                    )

                    // Only exactly one updated row counts as success and closes the screen; any
                    // other count keeps the user here with a toast.
                    if (result == 1) {
                        requireActivity().finish()
                    }else{

                        Toast.makeText(requireContext(),getString(R.string.update_error),Toast.LENGTH_SHORT).show()

                    }
                }
            }
        }
        binding.btnStakeOut.setOnClickListener {

            val currentProjectName = DbHelper.getDefaultDatabase(requireContext())

            // Stakeout is only offered when this point's project is the one stored as the default
            // database.
            if (project != currentProjectName) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.this_feature_just_works_on_default_project),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                /*****************************  Set TableFragment when process is StakeOut    */
                val stakeoutPref =
                    requireContext().getSharedPreferences("goToStake", Context.MODE_PRIVATE)
                // Both values are put on one editor; the second apply() writes the editor again
                // with both keys, before MainActivity4 starts.
                val editor = stakeoutPref.edit()
                editor.putString("mission", "TableFragment").apply()
                editor.putInt("pointId", point!!.id!!).apply()
                val intent = Intent(requireContext(), MainActivity4::class.java)
                startActivity(intent)
            }
        }
        binding.btnDelete.setOnClickListener {
            showDeleteDialog()
        }


        binding.imgGalley.setOnClickListener {

            // The picked image returns as a content URI in the result data and is handled under
            // the GALLERY code.
            val galleryIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )

            startActivityForResult(galleryIntent, GALLERY)

        }


        binding.imgCamera.setOnClickListener {


            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // A new file URI is made for every capture; the camera app writes the full image there
            // rather than into the result intent.
            cameraCaptureOutputUri = getOutputFileUri()


            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraCaptureOutputUri)



            startActivityForResult(intent, CAMERA)

        }

    }

    /**
     * The delete only happens from the positive button; cancelling or dismissing leaves the point
     * as it is.
     */
    private fun showDeleteDialog() {
        FancyAlertDialog.Builder(activity)
            .setTitle(getString(R.string.delete_point))
            .setBackgroundColor(Color.parseColor("#303F9F")) //Dont pass R.color.colorvalue
            .setMessage(getString(R.string.do_you_really_want_to_delete_point))
            .setNegativeBtnText(getString(R.string.cancel))
            .setPositiveBtnText(getString(R.string.delete))
            .setAnimation(Animation.SIDE)
            .isCancellable(true)
            .setIcon(R.drawable.ic_delete_white_24dp, Icon.Visible)
            .OnPositiveClicked {
                deletePoint()
            }
            .OnNegativeClicked {
            }
            .build()
    }


    private fun deletePoint(){
        // The screen is closed whatever DbHelper.deletePoint reports.
        DbHelper.deletePoint(activity, project, point!!.id!!)
        requireActivity().finish()
    }


    private fun getOutputFileUri(): Uri {
        // This capture folder is separate from the Hiro/Picture folder where the final JPEG is
        // written by saveImageToInternalStorage.
        val storageDir =File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "TestHiro" + File.separator)

        // mkdir creates only the last level, so this relies on the Downloads folder already
        // existing.
        if (!storageDir.exists()) {
            storageDir.mkdir()
        }

        // A millisecond timestamp name keeps captures from overwriting one another.
        val imageFileName = System.currentTimeMillis().toString()+".jpg"
        val imageFile = File(storageDir, imageFileName)

        // The authority string must match a provider declared for the app, or getUriForFile
        // throws.
        val photoUri = FileProvider.getUriForFile(
            requireContext(),
            "com.solmevio.hctracker",
            imageFile
        )
        Log.i("log_uriqq", "getOutputFileUri: "+photoUri.path)

        return photoUri

    }


    private fun checkInputs(): Boolean {
        var isAccept = true

        // The error goes on the grandparent of each edit text, which is cast to the
        // TextInputLayout that wraps it.
        if (binding.etName.getText().toString().length == 0) {
            isAccept = false
            (binding.etName.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_point_name)
        }

        if (binding.etNorth.getText().toString().length == 0) {
            isAccept = false
            (binding.etNorth.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_point_coordinates)
        }

        if (binding.etEast.getText().toString().length == 0) {
            isAccept = false
            (binding.etEast.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_point_coordinates)
        }

        // A lone "." passes the empty checks, so it is rejected here as not a number.
        if (binding.etNorth.getText().toString() == ".") {
            isAccept = false
            (binding.etNorth.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_valid_coordinate)
        }

        if (binding.etEast.getText().toString() == ".") {
            isAccept = false
            (binding.etEast.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_valid_coordinate)
        }

        // The integer part is limited to six characters: "500000.25" splits to "500000" and
        // passes, while "1234567.5" gives seven and fails.
        if (binding.etEast.getText().toString().split(".")[0].length >= 7) {
            isAccept = false
            (binding.etEast.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_valid_coordinate)
        }

        // Northing allows one more character: seven before the point pass, eight or more fail.
        if (binding.etNorth.getText().toString().split(".")[0].length >= 8) {
            isAccept = false
            (binding.etNorth.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_valid_coordinate)
        }
        if (binding.etAltitude.getText().toString() == ".") {
            isAccept = false
            (binding.etAltitude.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_valid_coordinate)
        }

        if (binding.etAltitude.getText().toString().length > 0 &&
            binding.etAltitude.getText().toString().toDoubleOrNull() == null
        ) {
            isAccept = false
            (binding.etAltitude.parent.parent as TextInputLayout).error =
                getString(R.string.please_enter_valid_altitude)
        }

        return isAccept
    }


    /**
     * Shows the image controls only when img_name is set and the file is really on disk; otherwise
     * it clears createNameValue and shows the no-image text.
     */
    private fun checkExistImage() {
        val file = File(getImagePath())

        if (point?.img_name?.let { it.isNotEmpty() } == true && file.exists()) {
            // The third "_" part of a name built by createName is the point name with ".jpg":
            // "yyyyMMdd_HHmmss_P1.jpg" shows "P1.jpg".
            binding.tvImageName.text=point!!.img_name!!.split("_")[2]
            binding.ibEditPhoto.visibility = View.VISIBLE
            binding.ibRemovePhoto.visibility = View.VISIBLE

        } else {
            binding.ibRemovePhoto.visibility = View.GONE
            binding.ibEditPhoto.visibility = View.GONE
            createNameValue = ""
            binding.tvImageName.text = getString(R.string.no_image)
        }
    }


    /*********************************** Path of Image  */
    private fun getImagePath(): String {
        // The project name loses its last extension, so "survey.sqlite" gives the folder "survey".
        val projectName = project?.substring(0, project!!.lastIndexOf("."))


        // Built from the current img_name, so its result changes once updatePointImageName stores
        // a new name.
        return (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator
                + "Hiro" + File.separator + "Picture" + File.separator
                + projectName
                + File.separator + point?.img_name)
    }

    /**
     * Converts the current east and north text with the project's zone, shows the result to 8
     * decimals and stores longitude in x and latitude in y, then refreshes the localized values
     * from the updated point.
     */
    private fun updateParams() {
        val latLng = DbHelper.utmToPhiLambda(
            requireContext(),
            project,
            east,
            north,
            zone!!
        )
        binding.tvLat.text = String.format("%.8f", latLng.latitude)
        binding.tvLng.text = String.format("%.8f", latLng.longitude)
        point!!.x = normalizeNumberString(latLng.longitude.toString())
        point!!.y = normalizeNumberString(latLng.latitude.toString())
        // Copies the watcher altitude into the point so checkLocalizationAndSet and the OK button
        // use the edited height.
        point!!.altitude = normalizeNumberString(altitude)
        Log.e("TAGSDASDASD", "updateParams: $east- $north", )
        checkLocalizationAndSet(point!!)
    }

    /**
     * Converts the single point back to UTM through DbHelper and takes element 0 of the
     * one-element result, then shows local E/N/Z when localization is enabled for this project.
     */
    private fun checkLocalizationAndSet(updatedPoint: GisPoint) {
        val utmPoints = DbHelper.getAllUtmPoints2(
            requireContext(),
            project,
            listOf(updatedPoint),
            zone!!
        )
        val easting = utmPoints[0].easting.toString()
        val northing = utmPoints[0].northing.toString()
        val altitude = utmPoints[0].altitude.toString()


        // Four decimals with US symbols, so 1234.56789 is shown as "1234.5679" with a dot on every
        // locale.
        val numberFormat = DecimalFormat(
            "######0.0000",
            DecimalFormatSymbols.getInstance(Locale.US)
        )


        val isLocalized = isLocalizationEnabled()
        if (isLocalized) {

            // When localization is enabled but no parameters come back, the three local fields
            // keep whatever they showed before.
            val paramsLocalization = DbHelper.getLocalizationParameters(context, project)


            if (paramsLocalization != null) {

                // When both control point types are "0" the 2D transform is used and Z is shown as
                // "null".
                if (paramsLocalization.point1_type == "0" && paramsLocalization.point2_type == "0"
                ) {
                    val utm = paramsLocalization.computeUtmToLocal(
                        easting.toDouble(),
                        northing.toDouble()
                    )
                    binding.tvEl.setText(numberFormat.format(utm.e))
                    binding.tvNl.setText(numberFormat.format(utm.n))
                    binding.tvZl.text = "null"

                } else {

                    // Each flag is true only for the exact text "3D"; any other type value passes
                    // false to the 3D transform.
                    val is3D = paramsLocalization.point1_type == "3D"

                    val is3D_second = paramsLocalization.point2_type == "3D"

                    val utm_3d = paramsLocalization.computeUtmToLocal_3D(
                        easting.toDouble(),
                        northing.toDouble(),
                        altitude.toDouble(),
                        is3D,
                        is3D_second
                    )

                    binding.tvEl.text = numberFormat.format(utm_3d.e)
                    binding.tvNl.text = numberFormat.format(utm_3d.n)
                    binding.tvZl.text = numberFormat.format(utm_3d.z)

                }
            }
        } else {
            // With localization off, all three local values show the text "null".
            binding.tvEl.text = "null"
            binding.tvNl.text = "null"
            binding.tvZl.text = "null"

        }
    }


    private fun isLocalizationEnabled(): Boolean {

        // No default database name, null or empty, means localization is off, even before this
        // project's parameters are read.
        if (DbHelper.getDefaultDatabase(context) == null || DbHelper.getDefaultDatabase(context).length == 0) {
            return false
        }

        val params = DbHelper.getLocalizationParameters(context, project)
        return params.isEnabled
    }


    /**
     * write image to the device
     * default path => ( internal / Download / Hiro / Picture / Name_Of_Project / yyyyMMdd_HHmmss_PointName.jpg )
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both branches write the new image with saveImageToInternalStorage; a failed or cancelled
        // pick changes nothing.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA) {
                try {
                    // The bitmap is decoded from the saved capture URI by ImageSourceManage before
                    // it is written.
                    val bitmap = cameraCaptureOutputUri?.let {
                        ImageSourceManage.handleSamplingAndRotationBitmap(requireContext(), it)
                    }
                    val path = saveImageToInternalStorage(bitmap!!)
                    // getOrElse shows the no-image text when the name has fewer than three "_"
                    // parts, such as an empty img_name after a failed update.
                    binding.tvImageName.text=point!!.img_name.orEmpty().split("_").getOrElse(2) { getString(R.string.no_image) }
                    binding.ibEditPhoto.visibility = View.VISIBLE
                    binding.ibRemovePhoto.visibility = View.VISIBLE
                    Log.i("log_file_path", "" + path)
                } catch (e: IOException) {
                    Log.i("log_image_catch", "" + e.localizedMessage)
                    e.printStackTrace()

                }
            }
            if (requestCode == GALLERY) {
                binding.progressLoadImage.visibility = View.VISIBLE
                // The edit and remove buttons appear before Glide has loaded the image; only the
                // progress bar is hidden again when loading fails.
                binding.ibEditPhoto.visibility = View.VISIBLE
                binding.ibRemovePhoto.visibility = View.VISIBLE


                val contentURI = data!!.data
                // submit() gives no view target, so the result arrives only through this listener.
                Glide.with(requireContext()).asBitmap().load(contentURI).centerCrop()
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.i("TAG", "error loading image", e)
                            activity?.runOnUiThread { binding.progressLoadImage.visibility = View.GONE }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The file write and view updates are wrapped in runOnUiThread, so
                            // they run on the main thread whichever thread Glide calls back on.
                            activity?.runOnUiThread {
                                try {
                                    val path = saveImageToInternalStorage(resource)
                                    binding.tvImageName.text=point!!.img_name.orEmpty().split("_").getOrElse(2) { getString(R.string.no_image) }
                                    Log.i("log_file_path", "" + path)
                                } catch (e: IOException) {
                                    Log.i("log_image_catch", "" + e.localizedMessage)
                                }
                                binding.progressLoadImage.visibility = View.GONE
                            }
                            // Returning false in both callbacks lets Glide go on with its normal
                            // result handling.
                            return false
                        }
                    }).submit()
            }
        }
    }

    /**
     * Makes sure the Hiro, Picture and project folders exist, writes the bitmap as a new JPEG, and
     * only then deletes the previous file and stores the new name in the database.
     */
    private fun saveImageToInternalStorage(bitmap: Bitmap): String {

        val projectName = project?.substring(0, project!!.lastIndexOf("."))
        val dstPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
        var mypath = dstPath + File.separator + "Hiro"

        // Folders are made one level at a time because checkAndMakeFile uses mkdir, which creates
        // no missing parents.
        checkAndMakeFile(mypath)
        mypath = mypath + File.separator + "Picture"
        checkAndMakeFile(mypath)
        mypath = mypath + File.separator + projectName + File.separator
        checkAndMakeFile(mypath)

        // The old path must be read before img_name changes. getImagePath still reads the previous
        // img_name here; the old file is deleted only after the new one is written.
        val oldPath = getImagePath()

        // createName also sets createNameValue, which updatePointImageName writes to the database
        // below.
        val file = File(mypath, createName())
        try {
            val stream: OutputStream = FileOutputStream(file)
            // compress reports a failed write by returning false, which is thrown as an
            // IOException.
            val written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
            if (!written) throw IOException("JPEG not written: ${file.path}")
            // If the new file has the same path as the old one (same second and point name), it
            // was just overwritten and must not be deleted.
            if (File(oldPath) != file) removeLastPhoto(oldPath)
            updatePointImageName()
        } catch (e: IOException) {
            Log.i("log_catch", "" + e.localizedMessage!!)
            e.printStackTrace()
            // Rethrown so both callers skip their success updates and log the failure.
            throw e
        }
        return file.absolutePath
    }


    /**
     * Deletes only when the point has a non-empty img_name; a missing file or a failed delete is
     * just printed.
     */
    private fun removeLastPhoto(uri: String) {

        if (point?.img_name?.let { it.isNotEmpty() } == true) {

            val file = File(uri)
            if (file.exists()) {
                if (file.delete()) {
                    System.out.println("file Deleted :$uri")
                } else {
                    System.out.println("file not Deleted :$uri")
                }
            }
        }
    }

    /**
     * Creates only the last folder in the path and ignores the mkdir result.
     */
    private fun checkAndMakeFile(dstPath: String) {
        val folder = File(dstPath)
        if (!folder.exists()) {
            folder.mkdir()
        }
    }

    /**
     * Builds "yyyyMMdd_HHmmss_<point name>.jpg" from the current time, in US locale so the digits
     * stay ASCII.
     */
    private fun createName(): String {
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        val now = Date()
        createNameValue = dateFormat.format(now) + "_" + point?.name + ".jpg"
        return createNameValue
    }
    /**
     * Writes createNameValue as img_name; the in-memory point is only changed when exactly one row
     * was updated, so it matches the database.
     */
    private fun updatePointImageName() {
        /*********************************  Update image name of point in database */
        val values = ContentValues()
        values.put("img_name", createNameValue)
        val result =
            DbHelper.updatePoint(requireContext(), values, project, point?.id.toString())
        if (result != 1) {
            Toast.makeText(requireContext(), getString(R.string.error_updating_image_name), Toast.LENGTH_SHORT
            ).show()
        } else {
            point?.img_name = createNameValue
        }
    }

    /**
     * One watcher per field, told apart by the view id, so a single class serves all four edit
     * texts.
     */
    inner class MyTextWatcher(private val view: TextInputEditText) : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Every branch clears that field's error as soon as the user types, undoing what
            // checkInputs set.
            when (view.id) {
                R.id.et_name -> {
                    (binding.etName.parent.parent as TextInputLayout).error = null
                }

                R.id.et_east -> {
                    (binding.etEast.parent.parent as TextInputLayout).error = null
                    // An empty field or a lone "-" becomes "0", so the conversion gets a number
                    // while the user is still typing a negative value.
                    east = if (s.isNotEmpty() && s.toString() != "-") s.toString() else "0"
                    updateParams()
                }

                R.id.et_north -> {
                    (binding.etNorth.parent.parent as TextInputLayout).error = null
                    north =
                        if (s.isNotEmpty() && s.toString() != "-") s.toString() else "0"
                    updateParams()
                }

                R.id.et_altitude -> {
                    (binding.etAltitude.parent.parent as TextInputLayout).error =
                        null
                    altitude =
                        if (s.isNotEmpty() && s.toString() != "-") s.toString() else "0"
                    updateParams()
                }
            }
        }

        override fun afterTextChanged(s: Editable) {}

    }

}
