/*
 * A screen for adding or editing a delivery address. In edit mode it fills the form from the
 * navigation arguments. On submit it validates every field, checks connectivity, builds a JSON
 * body and passes it to ViewModelCart. The ViewModel reports progress through two LiveData
 * streams. Their observers show a blocking loading dialog, then either a success message followed
 * by leaving the screen, or an error snackbar. Province and city are chosen from popup lists
 * supplied by RegionalCoefficient.
 */
package com.solmevio.hctracker.server.ui.cart

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.JsonObject
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.CustomDropDwonBinding
import com.solmevio.hctracker.databinding.FragmentAddAddressBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.utils.RegionalCoefficient
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showSuccessSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelCart
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddAddressFragment : Hilt_AddAddressFragment() {

    /**
     * Holds the latest loading dialog so that either observer can cancel it when a Success or
     * Error state arrives.
     */
    private var dialogLoading: Dialog? = null
    /**
     * editMode selects the update path over the add path; dataAddress supplies the prefilled
     * values and the id sent to the update call.
     */
    private val args by navArgs<AddAddressFragmentArgs>()
    private var _binding: FragmentAddAddressBinding? = null
    /**
     * Nullable accessor: members reach the views through binding?., so calls made while the
     * binding is null do nothing.
     */
    private val binding get() = _binding
    private val viewModel by viewModels<ViewModelCart>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddAddressBinding.inflate(layoutInflater)

        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {


            showDropDown()
            // In edit mode the toolbar title changes and the fields are filled from dataAddress
            // before the user edits them.
            if (args.editMode) {
                toolbarTitle.text = "ویرایش آدرس"
                fillItems()
            }
            // Both branches run checkField, then the connectivity check, then build the same JSON
            // body; they differ only in calling callUpdateAddress with the address id or
            // callAddAddress.
            submitBtn.setOnClickListener {
                if (args.editMode) {
                    if (checkField()) {
                        if (isNetworkAvailable) {

                            val body = JsonObject()
                            body.addProperty("title", edtAddress.text.toString())
                            body.addProperty("fullName", edtFName.text.toString())
                            body.addProperty("phone", edtPhoneNum.text.toString())
                            body.addProperty("province", edtProvince.text.toString())
                            body.addProperty("city", edtCity.text.toString())
                            // The stored address joins street, plate and unit with Persian labels.
                            // fillItems splits the stored address back into street, plate and unit
                            // so the parts are not repeated on save.
                            body.addProperty(
                                "address",
                                "${edtUserAddress.text} پلاک ${edtPlate.text} واحد ${edtUnit.text}"
                            )
                            body.addProperty("postalCode", edtPostalCode.text.toString())
                            // The outcome arrives through updateAddressData and is handled in
                            // loadUpdateAddressData.
                            viewModel.callUpdateAddress(args.dataAddress?.id.toString(), body)


                        } else {
                            showErrorSnackbar(root, getString(R.string.connection_error))

                        }

                    } else {
                        showErrorSnackbar(root, "لطفا همه مقادیر را کامل کنید!")
                    }
                } else {
                    if (checkField()) {
                        if (isNetworkAvailable) {

                            val body = JsonObject()
                            body.addProperty("title", edtAddress.text.toString())
                            body.addProperty("fullName", edtFName.text.toString())
                            body.addProperty("phone", edtPhoneNum.text.toString())
                            body.addProperty("province", edtProvince.text.toString())
                            body.addProperty("city", edtCity.text.toString())
                            body.addProperty(
                                "address",
                                "${edtUserAddress.text} پلاک ${edtPlate.text} واحد ${edtUnit.text}"
                            )
                            body.addProperty("postalCode", edtPostalCode.text.toString())
                            // The outcome arrives through addAddressData and is handled in
                            // loadAddAddressData.
                            viewModel.callAddAddress(body)


                        } else {
                            showErrorSnackbar(root, getString(R.string.connection_error))

                        }


                    } else {
                        showErrorSnackbar(root, "لطفا همه مقادیر را کامل کنید!")
                    }
                }
            }
        }
        // Both observers are tied to viewLifecycleOwner, so they are registered once per created
        // view and stop with that view.
        loadUpdateAddressData()
        loadAddAddressData()

    }

    private fun loadUpdateAddressData() {
        // Maps each RequestNetwork state to the UI: Loading opens the blocking dialog, Success
        // cancels it and shows a confirmation, Error cancels it and shows the returned message.
        viewModel.updateAddressData.observe(viewLifecycleOwner) {
            binding?.let { b ->
                when (it) {
                    is RequestNetwork.Loading -> showLoadingDialog()

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()

                        // The 1200 ms delay keeps the success snackbar on screen before
                        // popBackStack returns to the previous destination.
                        lifecycleScope.launch {
                            showSuccessSnackbar(b.root, requireContext(), "آدرس با موفقیت بروزرسانی شد")
                            delay(1200)
                            findNavController().popBackStack()
                        }


                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        showErrorSnackbar(b.root, it.message!!)


                    }
                }

            }
        }
    }

    private fun loadAddAddressData() {
        // Same state handling as loadUpdateAddressData, applied to the add request with its own
        // success text.
        viewModel.addAddressData.observe(viewLifecycleOwner) {
            binding?.let { b ->
                when (it) {
                    is RequestNetwork.Loading -> showLoadingDialog()

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()

                        lifecycleScope.launch {
                            showSuccessSnackbar(b.root, requireContext(), "آدرس با موفقیت اضافه شد")
                            delay(1200)
                            findNavController().popBackStack()
                        }


                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        showErrorSnackbar(b.root, it.message!!)


                    }
                }

            }
        }
    }

    private fun showLoadingDialog() {
        // setCancelable(false) keeps the dialog up until an observer cancels it on Success or
        // Error, which blocks repeat submits while a request runs.
        dialogLoading = Dialog(requireContext())
        val layoutInflater = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(layoutInflater.root)
            setCancelable(false)
            create()
            show()
        }
    }

    private fun fillItems() {
        binding?.apply {
            args.dataAddress?.let {
                edtAddress.setText(it.title)
                edtFName.setText(it.fullName)
                edtPhoneNum.setText(it.phone)
                edtProvince.setText(it.province)
                edtCity.setText(it.city)
                edtPostalCode.setText(it.postalCode)
                // Splits on the last plate and unit labels. For example, "Main St پلاک 12 واحد 3"
                // gives street "Main St", plate "12" and unit "3". If the labels are missing, the
                // whole text goes to the street field and plate and unit stay empty, because the
                // "" defaults apply.
                val storedAddress = it.address.orEmpty()
                edtUserAddress.setText(storedAddress.substringBeforeLast(" پلاک "))
                edtPlate.setText(storedAddress.substringAfterLast(" پلاک ", "").substringBeforeLast(" واحد "))
                edtUnit.setText(storedAddress.substringAfterLast(" واحد ", ""))
            }
        }
    }

    /**
     * Returns true only when all nine fields are non-empty; text made of spaces only counts as
     * filled. If binding is null, the apply block is skipped and the final return gives false.
     */
    private fun checkField(): Boolean {
        binding?.apply {
            return edtAddress.text.toString().isNotEmpty() &&
                    edtFName.text.toString().isNotEmpty() &&
                    edtPhoneNum.text.toString().isNotEmpty() &&
                    edtProvince.text.toString().isNotEmpty() &&
                    edtPostalCode.text.toString().isNotEmpty() &&
                    edtUserAddress.text.toString().isNotEmpty()&&
                    edtPlate.text.toString().isNotEmpty()&&
                    edtUnit.text.toString().isNotEmpty()&&
                    edtCity.text.toString().isNotEmpty()
        }
        return false
    }

    private fun showDropDown() {
        binding?.apply {
            // The province list opens from both the start icon and the field itself. Each path
            // clears the city first, because the county list depends on the chosen province.
            edtProvinceLay.setStartIconOnClickListener {
                edtCity.setText("")
                showCustomDropdown(
                    anchor = edtProvinceLay,
                    items = RegionalCoefficient.provinceList,
                    onItemSelected = { selectedValue, _ ->
                        // مثلاً ست کردن متن
                        edtProvince.setText(selectedValue)
                    }
                )
            }
            edtProvince.setOnClickListener {
                edtCity.setText("")
                showCustomDropdown(
                    anchor = edtProvinceLay,
                    items = RegionalCoefficient.provinceList,
                    onItemSelected = { selectedValue, _ ->
                        // مثلاً ست کردن متن
                        edtProvince.setText(selectedValue)
                    }
                )
            }
            edtCityLay.setStartIconOnClickListener {
                // The county list is computed at click time from the current province text, so it
                // always follows the latest province choice.
                showCustomDropdown(
                    anchor = edtCityLay,
                    items = RegionalCoefficient.countyList(edtProvince.text.toString()),
                    onItemSelected = { selectedValue, _ ->
                        edtCity.setText(selectedValue)
                    }
                )
            }
            edtCity.setOnClickListener {
                showCustomDropdown(
                    anchor = edtCityLay,
                    items = RegionalCoefficient.countyList(edtProvince.text.toString()),
                    onItemSelected = { selectedValue, _ ->
                        edtCity.setText(selectedValue)
                    }
                )
            }
        }

    }

    /**
     * Shows a popup list directly below anchor, as wide as the anchor. A tap passes the item and
     * its index to onItemSelected, then dismisses the popup.
     */
    fun showCustomDropdown(anchor: View, items: List<String>, onItemSelected: (String, Int) -> Unit) {
        val context = anchor.context
        val binding = CustomDropDwonBinding.inflate(layoutInflater)

        val list = binding.list
        val hintArrow = binding.hintArrow

        // آداپتر ساده
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
        list.adapter = adapter

        // The true focusable flag together with isOutsideTouchable lets a tap outside the list
        // close the popup.
        val popup = PopupWindow(binding.root, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            elevation = 16f
        }

        // کنترل نمایش هینت‌بر اساس اسکرول
        var wasShown = false
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) { /* noop */ }
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleCount: Int, totalCount: Int) {
                // The list counts as scrolled once the first visible index is above 0, or the
                // first row's top is negative because it is partly scrolled off.
                val listScroll = view.getChildAt(0)?.top ?: 0
                val hasScroll = firstVisibleItem > 0 || listScroll < 0
                if (hasScroll && !wasShown) {
                    wasShown = true
                    hintArrow.animate().alpha(0f).setDuration(180).withEndAction {
                        hintArrow.visibility = View.GONE
                    }.start()
                }
            }
        })

        list.setOnItemClickListener { _, _, position, _ ->
            onItemSelected(items[position], position)
            popup.dismiss()
        }

        // هینت‌بر: پرش چند آیتمی به بعد
        hintArrow.setOnClickListener {
            // With 30 items, lastIndex is 29, so the list jumps to 24 and then smooth-scrolls to
            // 29. With 3 items it jumps to 0 and scrolls to 2. A single item or an empty list does
            // nothing.
            val lastIndex = (list.adapter?.count ?: 0) - 1
            if (lastIndex > 0) {
                // پرش سریع به یه محدوده جلوتر
                val target = (lastIndex - 5).coerceAtLeast(0)
                list.setSelection(target)
                // Posting defers the smooth scroll until after the list has handled the
                // setSelection jump.
                list.post { list.smoothScrollToPositionFromTop(lastIndex, 0) }
            }
        }

        // The hint arrow's alpha and visibility are set after the popup is shown, each time a
        // dropdown opens.
        popup.showAsDropDown(anchor)
        hintArrow.alpha = 1f
        hintArrow.visibility = View.INVISIBLE
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the view binding reference so later binding?. calls see null.
        _binding = null
    }


}
