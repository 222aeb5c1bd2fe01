/*
 * Shows a full-screen dialog listing the DXF layers saved for the current database. From it the
 * user can import a .dxf file, create, rename, hide and delete layers, and when the dialog closes
 * it hands the final list back. onCreate loads the saved list with its per-session flags cleared.
 * An import passes through a permission check, a file picker and a size check, then getContainers
 * runs the database import on an io thread and groups the returned containers into layers on the
 * main thread. A long press enters selection mode, where the toolbar acts on the checked layers.
 * Changes are written back through DxfUtils.storeDxfListToFile, and setOnDxfListSelectListener
 * must be called before the dialog is dismissed.
 */
package com.solmevio.hctracker.activities.ui.cadMapping

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.developer.filepicker.view.FilePickerDialog
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.FragmentDxfLayerManageBinding
import com.solmevio.hctracker.importer.ImporterUtil
import com.solmevio.hctracker.provider.DbHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements DxfDialogItemListener so the create and edit dialogs it opens can report back through
 * onDxfLayerCreate and onDxfLayerEdit.
 */
class DxfLayerManageFragment : DialogFragment(), DxfDialogItemListener {
    private lateinit var binding: FragmentDxfLayerManageBinding
    private lateinit var dbName: String
    private var TAG = "DXF_LAYER_TAG"
    private lateinit var sp: SharedPreferences
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the containers from the latest import; each import replaces it before grouping.
     */
    private var drawContainerList = arrayListOf<DrawContainer>()
    /**
     * The one working list that the adapter receives through updateList and that every store call
     * persists, so changes to its flags show on the next updateList or store.
     */
    private var dxfLayerList = arrayListOf<DxfLayer>()
    /**
     * lateinit, so dismissing before setOnDxfListSelectListener is called makes onDismiss throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: DxfDialogItemListener
    /**
     * Stays null until a list is shown, which is why every call on it uses a safe call.
     */
    private var dxfLayerAdapter : DxfLayerAdapter? =null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The database name is the key for both the preferences file name and the stored layer
        // list.
        dbName = DbHelper.getDefaultDatabase(requireContext())
        sp = requireContext().getSharedPreferences("DXF_SIZE_$dbName", Context.MODE_PRIVATE)

        // Loads the list before any view exists, so onViewCreated can decide whether to build the
        // RecyclerView.
        setDxfList()

    }

    /**
     * The cast needs the stored list to be an ArrayList. The zoom, slide-menu and check flags are
     * cleared on every layer, while isShow and isDefault keep their stored values.
     */
    private fun setDxfList() {
        dxfLayerList = DxfUtils.retrieveDxfListFromFile(dbName) as ArrayList
        for (layer in dxfLayerList){
            layer.isZoom = false
            layer.isSlideMenuOpen = false
            layer.isCheck=false
        }

        Log.i(TAG, "dxf list size: ${dxfLayerList.size}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDxfLayerManageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnImport.setOnClickListener {
            // On Android 11 and above the picker opens only after all-files access is granted;
            // without it this tap just opens the settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    requestPermissionAccessFiles()
                }else{
                    showFileChooserDialog()
                }
            } else {
                // Older versions use the READ_EXTERNAL_STORAGE runtime permission through
                // EasyPermissions, with request code 1234.
                if (EasyPermissions.hasPermissions(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    showFileChooserDialog()
                } else {
                    EasyPermissions.requestPermissions(
                        requireActivity(),
                        "App wants to access external storage",
                        1234,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }

        }

        binding.btnExport.setOnClickListener {
            // Export opens only when at least one layer exists; otherwise a toast asks for an
            // import first.
            if (dxfLayerList.isNotEmpty()) {
                val dialog = ExportDxfSettingFragment()
                dialog.show(requireActivity().supportFragmentManager, "EXPORT_DXF_TAG")
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_first_import_you_r_dxf_file),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.btnNew.setOnClickListener {
            val dialog = CreateDxfLayerFragment()
            // Registers this fragment so the new layer name comes back through onDxfLayerCreate.
            dialog.setOnDxfLayerEditListener(this)
            dialog.show(requireActivity().supportFragmentManager, "CREATE_DXF_TAG")

        }

        binding.tvCancel.setOnClickListener {
            // Cancel leaves selection mode and clears the check and slide flags on every layer
            // without writing them to storage.
            dxfLayerAdapter?.setSelectOptionMode(false)
            binding.checkViewSelectAll.isChecked=false

            hideLayoutToolbar()
            for (layer in dxfLayerList){
                layer.isCheck=false
                layer.isSlideMenuOpen = false
            }
            dxfLayerAdapter?.updateList(dxfLayerList)

        }

        // Hide sets isShow to false on checked layers and unchecks them; this reaches storage only
        // at the next store call, such as onDismiss.
        binding.tvHide.setOnClickListener {
            dxfLayerAdapter?.setSelectOptionMode(false)
            hideLayoutToolbar()
            for (layer in dxfLayerList){
                if (layer.isCheck){
                    layer.isShow = false
                    layer.isCheck=false
                }
            }
            dxfLayerAdapter?.updateList(dxfLayerList)


        }

        binding.tvDelete.setOnClickListener {
            val selectedItems = dxfLayerList.filter { it.isCheck }

            showDeleteDialog(selectedItems.size, selectedItems as ArrayList<DxfLayer>)
        }

        binding.checkViewSelectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed){
                for (layer in dxfLayerList){
                    layer.isCheck = isChecked
                }
                dxfLayerAdapter?.updateList(dxfLayerList)
            }

        }

        binding.ivBack.setOnClickListener {
            dismiss()
        }

        // With an empty list no adapter is built here; the first import, create or edit builds it.
        if (dxfLayerList.isNotEmpty()) initRecyclerView()

    }

    private fun requestPermissionAccessFiles() {
        try {
            // Tries the app-specific all-files settings page first; if starting it throws, falls
            // back to the general page, both with request code 2296.
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse(
                String.format("package:%s", requireActivity().packageName)
            )
            startActivityForResult(intent, 2296)
        } catch (e: Exception) {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(intent, 2296)
        }
    }

    private fun showDeleteDialog(numberLayerSelected: Int, dxfLayers: ArrayList<DxfLayer>) {
        // More than one layer uses the plural message with the count filled in, for example "3";
        // one layer uses the single-layer text.
        val description = if (numberLayerSelected > 1) {
            getString(
                R.string.are_you_sure_you_want_to_delete_layers,
                numberLayerSelected.toString()
            )
        } else {
            getString(R.string.are_you_sure_you_want_to_delete_this_layer)
        }

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete_layer))
            .setMessage(description)
            .setIcon(R.drawable.ic_delete2)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dxfLayers.forEach { dxfLayer ->
                    val idsString = StringBuilder()
                    // Joins the container ids with ", ", so ids 4, 7 and 9 give "4, 7, 9"; a layer
                    // without containers gives an empty string.
                    dxfLayer.drawContainerList.forEachIndexed { index, drawContainer ->
                        idsString.append(drawContainer.id)
                        if (index < dxfLayer.drawContainerList.size - 1) {
                            idsString.append(", ")
                        }
                    }

                    DbHelper.deleteDxfLayer(requireContext(), idsString.toString())
                    // Removal matches by equality, so the layer objects passed in must be the ones
                    // held in dxfLayerList.
                    dxfLayerList.remove(dxfLayer)

                    dialog.dismiss()
                }
                // If the default layer was deleted, the first remaining layer becomes the default,
                // so a non-empty list keeps at least one.
                if (dxfLayerList.isNotEmpty() && dxfLayerList.none { it.isDefault }) dxfLayerList.first().isDefault = true

                dxfLayerAdapter?.setSelectOptionMode(false)
                DxfUtils.storeDxfListToFile(dxfLayerList, dbName)
                dxfLayerAdapter?.updateList(dxfLayerList)
                // Only an emptied list hides the selection toolbar here.
                if (dxfLayerList.isEmpty()) hideLayoutToolbar()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    fun setOnDxfListSelectListener(listener: DxfDialogItemListener) {
        this.listener = listener
    }

    /**
     * Reverses the selection-mode layout set up in onItemLongClick: the header returns and the
     * three buttons are enabled and white again.
     */
    private fun hideLayoutToolbar() {
        binding.llToolbar.visibility = View.GONE
        binding.llHeader.visibility = View.VISIBLE

        binding.btnExport.isEnabled = true
        binding.btnImport.isEnabled = true
        binding.btnNew.isEnabled = true

        binding.btnExport.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.btnImport.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.btnNew.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }


    private fun showFileChooserDialog() {
        val properties = ImporterUtil.getChooserProperties()
        properties.extensions = arrayOf("dxf")

        val dialog = FilePickerDialog(
            requireContext(),
            properties,
            R.style.MyDialogStyle
        )
        dialog.setTitle(R.string.title_choose_dxf_file)

        dialog.setDialogSelectionListener {
            // Only the first selected path is used.
            val path = it[0]
            Log.i("log_selected_path", "path: $path")

            val file = File(path)
            // The limit is in whole kilobytes with integer division: a length of 3,073,024 bytes
            // gives 3001 and is rejected, while 3,073,023 gives 3000 and passes.
            if (file.length() / 1024 > 3000) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.you_can_t_have_dxf_files_more_than_3mb),
                    Toast.LENGTH_SHORT
                ).show()
                return@setDialogSelectionListener
            }

            // The ".dxf" replace is case-sensitive and removes every occurrence. A one-character
            // stem, such as "a.dxf", is renamed first and imported under the name "temp" with its
            // real stem kept as originalFileName; if the rename returns null, nothing happens.
            if (file.name.replace(".dxf", "").length == 1) {

                val outputPath = DXFFileProcessor.renameOneCharacterFiles(path)
                if (outputPath != null) getContainers(outputPath, "temp", file.name.replace(".dxf", ""))
            } else {
                getContainers(path, file.name.replace(".dxf", ""), file.name.replace(".dxf", ""))
            }


        }
        dialog.show()
    }

    /**
     * Only the branch where the import continues hides the progress bar.
     */
    private fun getContainers(path: String, filename: String, originalFileName: String) {
        binding.progress.visibility = View.VISIBLE
        val continuePath = Observable.fromCallable {

            DbHelper.importDXFForDraw(requireContext(), dbName, path)


            // The temp copy is recognised by its import name differing from the original stem.
            // The removal result becomes isContinued, so coordinates are read only when removal
            // reports success. Other paths always continue.
            if (filename != originalFileName) {
                DXFFileProcessor.removeTempFile(filePath = path)
            }else{
                true
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(continuePath.subscribe { isContinued ->
            if (isContinued) {
                // Coordinates are read on the main thread and tagged with a timestamp from
                // getCurrentDateTime.
                drawContainerList = DbHelper.getDxfCoordinates(
                    requireContext(),
                    dbName,
                    filename,
                    originalFileName,
                    getCurrentDateTime()
                ) as ArrayList<DrawContainer>

                // Containers with the same layer and file name form one layer. For example,
                // (Walls, plan), (Walls, plan) and (Doors, plan) give two layers, Walls with two
                // containers, in order of first appearance.
                val groupedMap = drawContainerList
                    .groupBy { Pair(it.layerName, it.fileName) } // گروه‌بندی بر اساس آبجکت Pair
                    .mapValues { entry ->
                        entry.value as ArrayList<DrawContainer>
                    } // تغییر نوع مقدار از List به ArrayList

                // New layers are added after the existing ones, not in place of them.
                dxfLayerList.addAll(groupedMap.map { entry ->
                    DxfLayer(
                        entry.key.first, // دسترسی به مؤلفه layerName
                        entry.key.second, // دسترسی به مؤلفه fileName
                        drawContainerList = entry.value // استفاده از لیست گروه‌بندی شده
                    )
                })
                Log.i(
                    TAG,
                    "dxf layer size is: ${dxfLayerList.size} - container size is: ${drawContainerList.size}"
                )
                binding.progress.visibility = View.GONE

                Toast.makeText(
                    requireContext(),
                    getString(R.string.import_file_succeeded),
                    Toast.LENGTH_SHORT
                ).show()

                if (dxfLayerList.isNotEmpty() && dxfLayerList.none { it.isDefault }) dxfLayerList.first().isDefault = true
                DxfUtils.storeDxfListToFile(dxfLayerList, dbName)
                // Builds a new adapter each time rather than updating the current one.
                initRecyclerView()

            }
        })
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentDateTime(): String {
        // Produces 15 characters in the pattern yyyyMMdd_HHmmss; Locale.US keeps the digits ASCII.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US)
        return sdf.format(Date())
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView(selectMode : Boolean = false) {
        dxfLayerAdapter = DxfLayerAdapter(this , dxfLayerList)
        dxfLayerAdapter?.setSelectOptionMode(selectMode)
        binding.rvLayers.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLayers.adapter = dxfLayerAdapter

    }

    /**
     * Stores the list and then reloads it, which clears every layer's check, zoom and slide flags.
     * The pressed position is then checked, so it must index the reloaded list, which equals the
     * list just stored.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onItemLongClick(position: Int) {
        DxfUtils.storeDxfListToFile(dxfLayerList, dbName)
        dxfLayerList.clear()
        setDxfList()
        dxfLayerList[position].isCheck = true

        binding.llToolbar.visibility = View.VISIBLE
        binding.tvHide.visibility = View.VISIBLE
        binding.tvDelete.visibility = View.VISIBLE
        binding.llHeader.visibility = View.GONE

        binding.btnExport.isEnabled = false
        binding.btnImport.isEnabled = false
        binding.btnNew.isEnabled = false

        binding.btnExport.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_light))
        binding.btnImport.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_light))
        binding.btnNew.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_light))

        initRecyclerView(true)
        // Updates the toolbar buttons and the select-all box for the single checked layer.
        onCheckChange()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun onCheckChange() {
        Log.i("log_robin", "onCheckChange: ")

        var isThereChecked = false
        var countItems = 0
        for (layer in dxfLayerList) {
            if (layer.isCheck) {
                isThereChecked = true
                countItems++
            }
        }

        if (!isThereChecked) {
            binding.tvHide.visibility = View.INVISIBLE
            binding.tvDelete.visibility = View.INVISIBLE
        } else {
            binding.tvHide.visibility = View.VISIBLE
            binding.tvDelete.visibility = View.VISIBLE

        }

        if (countItems == dxfLayerList.size) {
            Handler().postDelayed({
                binding.checkViewSelectAll.isChecked = true
            }, 200)

        } else {
            Handler().postDelayed({
                binding.checkViewSelectAll.isChecked = false
            }, 200)

        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hands the list to the listener before persisting it, so the listener sees the in-memory
        // flags, including hidden layers.
        listener.onDxfLayerSelected(dxfLayerList)
        DxfUtils.storeDxfListToFile(dxfLayerList, dbName)


    }

    fun onEditSelected(dxfLayer: DxfLayer) {
    // The edit dialog reports the new name through onDxfLayerEdit.
    val dialog = EditDxfLayerFragment.newInstance(dxfLayer)
    dialog.setOnDxfLayerEditListener(this)
    dialog.show(requireActivity().supportFragmentManager, "EDIT_DXF_TAG")

    }

    fun onDeleteSelected(dxfLayer: DxfLayer) {
        // Deleting a single layer reuses the shared confirmation dialog with a count of 1.
        showDeleteDialog(1, arrayListOf(dxfLayer))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // RxJava disposes anything added to a disposed CompositeDisposable right away, so later
        // imports on this instance are disposed as soon as they are added.
        compositeDisposable.dispose()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDxfLayerEdit(newLayerName: String, dxfLayer: DxfLayer) {
        // Renames both the layer and each of its containers, keeping the containers' layerName in
        // step with the layer. If no layer is equal, nothing changes, but the list is still
        // stored.
        val layer = dxfLayerList.firstOrNull { it == dxfLayer }
        layer?.drawContainerList?.forEach { container ->
            container.layerName = newLayerName
        }
        layer?.name = newLayerName

        DxfUtils.storeDxfListToFile(dxfLayerList, dbName)
        if (dxfLayerAdapter != null) {
            dxfLayerAdapter?.updateList(dxfLayerList)
        } else {
            initRecyclerView()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDxfLayerCreate(layerName: String) {
        // A manually created layer gets "manually" as its file name and no containers, so deleting
        // it later passes an empty id string.
        dxfLayerList.add(DxfLayer(layerName, "manually",         drawContainerList= arrayListOf()
        ))
        DxfUtils.storeDxfListToFile(dxfLayerList, dbName)
        // Runs after the store call, so a default assigned here reaches storage only at the next
        // store, such as onDismiss.
        if (dxfLayerList.isNotEmpty() && dxfLayerList.none { it.isDefault }) dxfLayerList.first().isDefault = true
        if (dxfLayerAdapter != null) {
            dxfLayerAdapter?.updateList(dxfLayerList)
        } else {
            initRecyclerView()
        }

    }

    /**
     * Left empty because this fragment sends the list through its own listener in onDismiss.
     */
    override fun onDxfLayerSelected(dxfLayerList: List<DxfLayer>, isRequireInitOnMap: Boolean) {}

    /**
     * Closing the dialog triggers onDismiss, which passes the list to the listener.
     */
    fun onZoomSelected() {
        dismiss()
    }


}
