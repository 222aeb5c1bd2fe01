/*
 * Shows one repair-return case, picked by the navigation argument id, and drives the customer's
 * actions on it through ViewModelRMA. Each server call has its own LiveData, watched by a
 * load...Data method that shows the shared loading dialog on Loading and closes it on Success or
 * Error. The detail response fills the header fields, the status badge and icon, and a fixed
 * 13-row flow timeline. A clickable cost step fetches the announced cost and opens a dialog whose
 * accept and reject buttons post to the view model. Accept saves the case id and a payment marker
 * through StoredManager and opens the gateway URL. Confirming receipt opens the rating dialog, and
 * rejecting or rating reloads the detail.
 */
package com.solmevio.hctracker.server.ui.rma

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.DialogRatingFlowRmaBinding
import com.solmevio.hctracker.databinding.DialogShowCostsRmaBinding
import com.solmevio.hctracker.databinding.FragmentDetailRMABinding
import com.solmevio.hctracker.databinding.IncludeRmaFlowBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.data.model.rma.ModelItemRMAAnnouncedCost
import com.solmevio.hctracker.server.data.model.rma.ResponseRMAAnnouncedCost
import com.solmevio.hctracker.server.data.model.rma.ResponseRMADetail
import com.solmevio.hctracker.server.data.model.rma.ResponseRMAFlowHistory
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.ui.rma.adapter.CostsItemRMAAdapter
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.priceSeparating
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showSuccessSnackbar
import com.solmevio.hctracker.server.utils.toDateLong
import com.solmevio.hctracker.server.utils.toJalaliDate
import com.solmevio.hctracker.server.utils.utcTimeToIranTime
import com.solmevio.hctracker.server.viewmodel.ViewModelRMA
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.solmevio.hctracker.server.utils.backendUrl

@AndroidEntryPoint
class DetailRMAFragment : Hilt_DetailRMAFragment() {


    /**
     * Set in onCreateView and cleared in onDestroy; all UI access goes through binding?., so an
     * observer or click that runs after clearing does nothing.
     */
    private var _binding: FragmentDetailRMABinding? = null
    private val binding get() = _binding
    private val viewModel: ViewModelRMA by viewModels()
    private val args: DetailRMAFragmentArgs by navArgs()
    /**
     * Filled from the detail response and sent with the cost acceptance; it stays empty until a
     * detail load succeeds.
     */
    private var mobilePhone: String = ""
    /**
     * One injected adapter is reused by every cost dialog; showDetailCostDialog replaces its data
     * each time.
     */
    @Inject lateinit var costsItemRMAAdapter: CostsItemRMAAdapter
    /**
     * Holds the most recent cost dialog so the accept and reject observers can close it on both
     * success and error.
     */
    private var dialogAnnouncedCost: Dialog? = null
    private var navigatedToPaymentGateway = false
    /**
     * The single loading dialog shared by all observers; showLoadingDialog cancels the old one
     * before making a new one, so they never stack.
     */
    private var dialogLoading: Dialog? = null
    private var dialogRating: Dialog? = null
    /**
     * Used only before leaving for the payment gateway, to store the case id and the "RMA" payment
     * status.
     */
    @Inject
    lateinit var storedManager: StoredManager
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentDetailRMABinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // The first detail request waits 400 ms in lifecycleScope. The observers below are
            // attached synchronously, so they are in place before this request runs.
            lifecycleScope.launch {
                delay(400)
                if (isNetworkAvailable) {
                    viewModel.callRMADetail(args.id)
                } else {
                    showErrorSnackbar(root, getString(R.string.connection_error))
                }
            }
            // The button is shown only when the detail status is DeliveredToCustomer (see
            // initViews). It is hidden again once the confirm call succeeds.
            receivedBtn.setOnClickListener {
                if (isNetworkAvailable) {
                    viewModel.callRMAConfirm(args.id)
                } else {
                    showErrorSnackbar(root, getString(R.string.connection_error))
                }

            }
        }



        // Each call attaches one observer tied to viewLifecycleOwner. Their order does not matter,
        // because each one watches a different LiveData.
        loadDetailData()
        loadConfirmData()
        loadAnnouncedCostData()
        loadAnnouncedCostAcceptData()
        loadAnnouncedCostRejectData()
        loadRatingData()

    }

    /**
     * On success, stores the mobile number and renders the header and the timeline. A success with
     * null data only closes the loading dialog and leaves the screen as it was.
     */
    private fun loadDetailData(){
        viewModel.rmaDetailData.observe(viewLifecycleOwner) { response ->
            binding?.let { binding ->
                when (response) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        response.data?.let {
                            mobilePhone=it.userMobileNumber
                            initViews(it)
                            initFlowView(it)
                        }

                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        showErrorSnackbar(binding.root, response.message!!)
                    }
                }
            }
        }
    }
    /**
     * The rating dialog is opened only from here, after the receipt confirmation succeeds and
     * receivedBtn has been hidden.
     */
    private fun loadConfirmData(){
        viewModel.rmaConfirmData.observe(viewLifecycleOwner) { response ->
            binding?.let { binding ->
                when (response) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        binding.receivedBtn.visibility=View.GONE
                        showRatingDialog()
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        showErrorSnackbar(binding.root, response.message!!)
                    }
                }
            }
        }
    }

    /**
     * A successful announced-cost response opens the cost breakdown dialog. The request is sent
     * from the click handler of a clickable flow step.
     */
    private fun loadAnnouncedCostData(){
        viewModel.rmaAnnouncedCostData.observe(viewLifecycleOwner){ response ->
            binding?.let { binding ->
                when (response) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        response.data?.let{
                            showDetailCostDialog(it)
                        }



                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        showErrorSnackbar(binding.root, response.message!!)
                    }
                }
            }
        }
    }


    private fun openLinkInBrowser(context: Context, urlString: String) {
        val url = if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
            urlString
        } else {
            "https://$urlString"
        }

        // ACTION_VIEW lets any installed app that handles the URI open it. If none exists,
        // ActivityNotFoundException is caught and a snackbar shown.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            binding?.let { binding ->
                binding.root?.let {
                    showErrorSnackbar(it, "مرورگری برای باز کردن لینک پیدا نشد")
                }
            }
        }
    }

    /**
     * On success, closes the loading and cost dialogs, stores the payment context, opens the
     * gateway and reloads the detail. On error, the cost dialog is closed too, so the user must
     * reopen it from the timeline.
     */
    private fun loadAnnouncedCostAcceptData(){
        viewModel.rmaAnnouncedCostAcceptData.observe(viewLifecycleOwner) { response ->
            binding?.let { binding ->
                when (response) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        dialogAnnouncedCost?.cancel()
                        response.data?.let {
                            // As the cart does: the payment return then asks for this case's state
                            lifecycleScope.launch {
                                // The two saves run in a launched coroutine, so the browser is
                                // opened without waiting for them to finish.
                                storedManager.saveRmaId(args.id)
                                storedManager.savePaymentStatus("RMA")
                            }
                            openLinkInBrowser(requireContext(), it.gatewayUrl)
                            // Reload the detail so the new payment state is shown
                            if (isNetworkAvailable) {
                                viewModel.callRMADetail(args.id)
                            } else {
                                showErrorSnackbar(binding.root, getString(R.string.connection_error))
                            }
                        }


                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        dialogAnnouncedCost?.cancel()
                        showErrorSnackbar(binding.root, response.message?:"خطا در پرداخت")
                    }
                }
            }
        }
    }

    /**
     * A successful rejection closes both dialogs and reloads the detail, so the timeline and badge
     * show the new status.
     */
    private fun loadAnnouncedCostRejectData(){
        viewModel.rmaAnnouncedCostRejectData.observe(viewLifecycleOwner){ response ->
            binding?.let { binding ->
                when (response) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        dialogAnnouncedCost?.cancel()
                        if (isNetworkAvailable) {
                            viewModel.callRMADetail(args.id)
                        } else {
                            showErrorSnackbar(binding.root, getString(R.string.connection_error))
                        }


                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        dialogAnnouncedCost?.cancel()
                        showErrorSnackbar(binding.root, response.message!!)
                    }
                }
            }
        }
    }

    /**
     * On success, shows the server's message, closes the rating dialog and reloads the detail.
     * Errors also close the rating dialog, so its input is lost.
     */
    private fun loadRatingData(){

        viewModel.rmaRatingData.observe(viewLifecycleOwner) { response ->
            binding?.let { binding ->
                when (response) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        dialogRating?.cancel()
                        showSuccessSnackbar(binding.root,requireContext(), response.data?.message!!)
                        if (isNetworkAvailable) {
                            viewModel.callRMADetail(args.id)
                        } else {
                            showErrorSnackbar(binding.root, getString(R.string.connection_error))
                        }

                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        dialogRating?.cancel()
                        showErrorSnackbar(binding.root, response.message!!)
                    }
                }
            }
        }
    }

    /**
     * Binds the header of the case: image, names, codes, dates and the status badge and icon. It
     * is called again on every successful detail reload.
     */
    private fun initViews(rmaItem: ResponseRMADetail) {

        binding?.apply {


            // The image path after "api/" is loaded from the fixed server host
            val url = rmaItem.deviceImageUrl.split("api/").getOrElse(1) { "" }
            // split cuts at every "api/", so url is the part between the first and any second
            // occurrence. For example, "host/api/img/a.gif" gives "img/a.gif". With no "api/", url
            // is empty and only backendUrl() is requested.
            Log.e("TAGBBVV", backendUrl() + url)
            // deviceImageUrl should contain "api/"; only the text after its first occurrence is
            // kept and appended to the fixed host (nothing if absent).
            Glide.with(deviceGif)
                .asGif()
                .load(backendUrl() + url)
                .placeholder(R.drawable.placeholder)
                .into(deviceGif)

            tvProfileValue.text = rmaItem.userFullName
            tvName.text=rmaItem.receiverModel
            // Joins the serial number and public code with a dot, e.g. "S1" and "P9" become
            // "S1.P9".
            tvTrackingCode.text=rmaItem.serialNumber+"."+rmaItem.publicTrackingCode
            tvIssueSubject.text = rmaItem.subject
            tvIssueDesc.text = rmaItem.problemDescription
            tvCodeRegisterValue.text = rmaItem.publicTrackingCode
            tvWarrantyStatusValue.text = rmaItem.warrantyStatusLabel

            // Keeps the calendar-date part before the first "T" of the UTC timestamp. It is turned
            // into a long and then into a Jalali date string; the time of day is dropped.
            val date = rmaItem.createdAtUtc.split("T")[0]
            val dateLong = toDateLong(date)
            val jalaliDate = toJalaliDate(dateLong)

            tvSubmitDateValue.text = jalaliDate

            repairTrackingTitle2.text=rmaItem.currentStatusLabel
            repairTrackingTitle3.text=rmaItem.currentStatusDescription
            status.setText(rmaItem.currentStatusLabel)
            // The button is made visible only here, never hidden, so it keeps its state from the
            // layout or an earlier bind until the confirm call hides it.
            if (rmaItem.currentStatus=="DeliveredToCustomer"){
                receivedBtn.visibility=View.VISIBLE
            }

            // Blue marks the in-progress group, green marks Completed and red marks the listed
            // waiting, early or rejected states. A status not listed keeps whatever colour and
            // background the badge already had.
            when (rmaItem.currentStatus) {
                "FinalTest", "DeliveredToSalesOffice", "CostPaid", "CostAccepted", "DeliveredToCustomer" , "WaitingOnCustomer"-> {
                    status.setTextColor(ContextCompat.getColor(status.context, R.color.blue))
                    status.background = ContextCompat.getDrawable(status.context, R.drawable.bg_rounded_in_progress_status)
                }
                "Completed" -> {
                    status.setTextColor(ContextCompat.getColor(status.context, R.color.green))
                    status.background = ContextCompat.getDrawable(status.context, R.drawable.bg_rounded_done_status)
                }
                "WaitingOnParts", "InitialInspection", "TechnicalOfficeReceived", "Requested", "InRepair",
                "OnlineTroubleshooting", "Canceled", "CostAnnounced", "SalesOfficeReceived",
                "ExpertDiagnosis", "Approved", "CostRejected" -> {
                    status.setTextColor(ContextCompat.getColor(status.context, R.color.red))
                    status.background = ContextCompat.getDrawable(status.context, R.drawable.bg_rounded_red_status)
                }
            }
            // Several statuses share an icon. For example, CostPaid, CostAccepted, CostAnnounced
            // and CostRejected all use costannounced. An unlisted status leaves the previous icon
            // in place.
            when (rmaItem.currentStatus) {
                "WaitingOnParts" -> iconRepairStatus.setImageResource(R.drawable.inrepair)
                "FinalTest" -> iconRepairStatus.setImageResource(R.drawable.finaltest)
                "InitialInspection" -> iconRepairStatus.setImageResource(R.drawable.initialinspection)
                "DeliveredToSalesOffice" -> iconRepairStatus.setImageResource(R.drawable.deliverytosaleoffice)
                "TechnicalOfficeReceived" -> iconRepairStatus.setImageResource(R.drawable.technicalofficereceived)
                "Requested" -> iconRepairStatus.setImageResource(R.drawable.requested)
                "CostPaid" -> iconRepairStatus.setImageResource(R.drawable.costannounced)
                "InRepair" -> iconRepairStatus.setImageResource(R.drawable.inrepair)
                "OnlineTroubleshooting" -> iconRepairStatus.setImageResource(R.drawable.onlinetroubleshooting)
                "Canceled" -> iconRepairStatus.setImageResource(R.drawable.close)
                "CostAccepted" -> iconRepairStatus.setImageResource(R.drawable.costannounced)
                "CostAnnounced" -> iconRepairStatus.setImageResource(R.drawable.costannounced)
                "Completed" -> iconRepairStatus.setImageResource(R.drawable.completed)
                "SalesOfficeReceived" -> iconRepairStatus.setImageResource(R.drawable.salesofficereceived)
                "ExpertDiagnosis" -> iconRepairStatus.setImageResource(R.drawable.expertdiagnosis)
                "DeliveredToCustomer" -> iconRepairStatus.setImageResource(R.drawable.deliveredtocustomer)
                "Approved" -> iconRepairStatus.setImageResource(R.drawable.approved)
                "CostRejected" -> iconRepairStatus.setImageResource(R.drawable.costannounced)
                "WaitingOnCustomer" -> iconRepairStatus.setImageResource(R.drawable.inrepair)
            }

        }

    }

    /**
     * Not cancelable by the user, so it closes only when an observer cancels it on Success or
     * Error.
     */
    private fun showLoadingDialog() {
        dialogLoading?.cancel()
        dialogLoading = Dialog(requireContext())
        val dialogLoadingBinding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogLoadingBinding.root)
            setCancelable(false)
            create()
            show()
        }
    }

    // Fills the fixed flow rows with the steps sorted by step number; rows without a step are shown empty
    private fun initFlowView(rmaItem: ResponseRMADetail) {
        binding?.apply {
            // The timeline has exactly 13 rows. Steps past the 13th are not shown. For example, 5
            // steps fill rows 1 to 5, and rows 6 to 13 are drawn empty.
            val includes = listOf(
                include1, include2, include3, include4, include5,
                include6, include7, include8, include9, include10,
                include11, include12, include13
            )

            // A null flowSteps renders every row empty. sortedBy orders by stepNo and keeps the
            // server order for equal numbers.
            val flowList = rmaItem.flowSteps?.sortedBy { it.stepNo } ?: emptyList()

            // isFirst and isLast refer to row 1 and row 13, not to the first and last real step.
            // The connector lines therefore keep running through the empty rows.
            for ((index, includeView) in includes.withIndex()) {
                val step = flowList.getOrNull(index)
                if (step == null) {
                    bindEmptyFlowStep(includeView, index == 0, index == includes.size - 1)
                } else {
                    bindFlowStep(includeView, step, index == 0, index == includes.size - 1)
                }
            }
        }
    }



    /**
     * Draws one real step: title, local date and time, line colours by state, status markers, and
     * a click action for pending cost steps.
     */
    private fun bindFlowStep(
        includeBinding: IncludeRmaFlowBinding,
        step: ResponseRMAFlowHistory.ResponseRMAFlowHistoryItem,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        // A null title is shown as an empty string.
        includeBinding.title.text = step.title ?: ""
        val date=step.occurredAtUtc

        // Expects "date T time.fraction". The date part becomes a Jalali date, and the time is cut
        // at the first "." and converted by utcTimeToIranTime. The two are joined as "date -
        // time". A null timestamp hides the date view.
        if (date!=null){
            val dateLong = date.split("T")[0]
            val jalaliDateStart = toJalaliDate(toDateLong(dateLong))

            val dateTimeStampStart = date.split("T")[1]
            val dateTimeStart = dateTimeStampStart.split(".")[0]
            val timeStart =  utcTimeToIranTime(dateTimeStart)
            val startDate = "$jalaliDateStart - $timeStart"
            includeBinding.date.visibility=View.VISIBLE
            includeBinding.date.text=startDate
        }else{
            includeBinding.date.visibility=View.GONE
        }
        // Rows are rebound on every reload, so the icon and listener from the previous bind are
        // cleared first. Otherwise a row that is no longer clickable would keep its old action.
        includeBinding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        includeBinding.title.setOnClickListener(null)
        val state = step.state

        // "inProgress" and "waiting" are orange, "done" is green, and null or any other state is
        // light gray. The same colour tints all three line segments.
        val color = when (state ?: "") {
            "inProgress" -> ContextCompat.getColor(requireContext(), R.color.orange)
            "waiting" -> ContextCompat.getColor(requireContext(), R.color.orange)
            "done" -> ContextCompat.getColor(requireContext(), R.color.green)
            else -> ContextCompat.getColor(requireContext(), R.color.gray_light)
        }

        includeBinding.lineTop.visibility = if (isFirst) View.INVISIBLE else View.VISIBLE
        includeBinding.lineTop.backgroundTintList = ColorStateList.valueOf(color)

        includeBinding.lineCenter.backgroundTintList = ColorStateList.valueOf(color)

        includeBinding.lineBottom.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        includeBinding.lineBottom.backgroundTintList = ColorStateList.valueOf(color)

        includeBinding.iconImg.visibility = if (step.isDone) View.VISIBLE else View.GONE
        // Done steps show the check icon and turn the centre line white, overriding the green set
        // just above.
        if (step.isDone) {
            includeBinding.iconImg.setImageResource(R.drawable.check)
            includeBinding.lineCenter.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
        }

        // Each marker follows its own flag on the step, with no check between them.
        includeBinding.doneStatus.visibility = if (step.isDone) View.VISIBLE else View.GONE
        includeBinding.inProgressStatus.visibility = if (step.isInProgress) View.VISIBLE else View.GONE
        includeBinding.waitingStatus.visibility = if (step.isWaiting) View.VISIBLE else View.GONE
        includeBinding.notInitStatus.visibility = if (step.isNotInit) View.VISIBLE else View.GONE

        // Only clickable steps that are not done get the list icon and a listener. The click
        // fetches the announced cost only for the four cost actions; any other action does
        // nothing.
        if (step.isClickable && !step.isDone) {
            includeBinding.title.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.list), null, null, null
            )
            includeBinding.title.setOnClickListener {
                when (step.action) {
                    "viewCostDecision", "viewPayment", "viewPaidCost", "viewRejectedCost" -> {
                        if (isNetworkAvailable) {
                            viewModel.callRMAAnnouncedCost(args.id)
                        } else {
                            showErrorSnackbar(includeBinding.root, getString(R.string.connection_error))
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a row with no step: light gray, no title, no click, and only the not-started marker
     * visible.
     */
    private fun bindEmptyFlowStep(
        includeBinding: IncludeRmaFlowBinding,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        includeBinding.title.text = ""
        includeBinding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        includeBinding.title.setOnClickListener(null)

        val color = ContextCompat.getColor(requireContext(), R.color.gray_light)

        includeBinding.lineTop.visibility = if (isFirst) View.INVISIBLE else View.VISIBLE
        includeBinding.lineTop.backgroundTintList = ColorStateList.valueOf(color)

        includeBinding.lineCenter.backgroundTintList = ColorStateList.valueOf(color)

        includeBinding.lineBottom.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        includeBinding.lineBottom.backgroundTintList = ColorStateList.valueOf(color)

        includeBinding.iconImg.visibility = View.GONE
        includeBinding.doneStatus.visibility = View.GONE
        includeBinding.inProgressStatus.visibility = View.GONE
        includeBinding.waitingStatus.visibility = View.GONE
        includeBinding.notInitStatus.visibility = View.VISIBLE
    }



    /**
     * Builds the request body {"rating", "reasons", "comment"}. Each checked reason is added to
     * the array and also appended to the comment after a "-". For example, comment "slow" with
     * boxes 1 and 3 checked becomes "slow-<text1>-<text3>".
     */
    private fun showRatingDialog() {
        dialogRating = Dialog(requireContext())
        val dialogBinding = DialogRatingFlowRmaBinding.inflate(layoutInflater)

        dialogRating?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogBinding.root)
            dialogBinding.submitBtn.setOnClickListener {

                if (isNetworkAvailable) {

                    val jsonObject = JsonObject()
                    var fullComment = dialogBinding.etReviewComment.text.toString()

                    // The rating is truncated to an integer, so 3.5 stars are sent as 3.
                    jsonObject.addProperty("rating", dialogBinding.ratingBarReview.rating.toInt())

                    val reasonsArray = JsonArray()

                    if (dialogBinding.dicontentIssue1Checkbox.isChecked) {
                        reasonsArray.add(dialogBinding.dicontentIssue1Checkbox.text.toString())
                        fullComment += "-" + dialogBinding.dicontentIssue1Checkbox.text
                    }
                    if (dialogBinding.discontentIssue2Checkbox.isChecked) {
                        reasonsArray.add(dialogBinding.discontentIssue2Checkbox.text.toString())
                        fullComment += "-" + dialogBinding.discontentIssue2Checkbox.text
                    }
                    if (dialogBinding.discontentIssue3Checkbox.isChecked) {
                        reasonsArray.add(dialogBinding.discontentIssue3Checkbox.text.toString())
                        fullComment += "-" + dialogBinding.discontentIssue3Checkbox.text
                    }
                    if (dialogBinding.discontentIssue4Checkbox.isChecked) {
                        reasonsArray.add(dialogBinding.discontentIssue4Checkbox.text.toString())
                        fullComment += "-" + dialogBinding.discontentIssue4Checkbox.text
                    }
                    if (dialogBinding.discontentIssue5Checkbox.isChecked) {
                        reasonsArray.add(dialogBinding.discontentIssue5Checkbox.text.toString())
                        fullComment += "-" + dialogBinding.discontentIssue5Checkbox.text
                    }
                    if (dialogBinding.discontentIssue6Checkbox.isChecked) {
                        reasonsArray.add(dialogBinding.discontentIssue6Checkbox.text.toString())
                        fullComment += "-" + dialogBinding.discontentIssue6Checkbox.text
                    }

                    jsonObject.add("reasons", reasonsArray)
                    jsonObject.addProperty("comment", fullComment)

                    // Submitting needs typed comment text and a rating above zero. Checked reasons
                    // alone do not pass, because the check uses the typed text, not fullComment.
                    if (dialogBinding.etReviewComment.text.toString().length > 0 && dialogBinding.ratingBarReview.rating > 0) {
                        viewModel.callRMARating(jsonObject, args.id)
                    } else {
                        showErrorSnackbar(dialogBinding.root, "لطفا نظر خود را وارد کنید")
                    }

                } else {
                    showErrorSnackbar(dialogBinding.root, getString(R.string.connection_error))
                }


            }
            // Cancel only dismisses the dialog, and nothing is sent. The dialog cannot be closed
            // by touching outside it.
            dialogBinding.cancelBtn.setOnClickListener { dismiss() }
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * Parses itemsJson with Gson into ModelItemRMAAnnouncedCost, shows the rows in the list and
     * the total of their Amount values. For example, items of 1000 and 2500 show 3500, formatted
     * by priceSeparating. The accept and reject buttons send their requests with args.id.
     */
    private fun showDetailCostDialog(data:ResponseRMAAnnouncedCost) {
        dialogAnnouncedCost = Dialog(requireContext())
        val dialogCostBinding = DialogShowCostsRmaBinding.inflate(layoutInflater)
        dialogAnnouncedCost?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogCostBinding.root)
            val gson = Gson()
            val list = gson.fromJson(data.itemsJson, ModelItemRMAAnnouncedCost::class.java)
            costsItemRMAAdapter.setData(list)
            dialogCostBinding.costsList.adapter = costsItemRMAAdapter
            dialogCostBinding.costsList.layoutManager = LinearLayoutManager(requireContext())
            // The total is summed on the client from the parsed items, not read from a total field
            // in the response.
            val costVal = list.sumOf { it.Amount }

            dialogCostBinding.costValue.text = priceSeparating(costVal)

            dialogCostBinding.confirmBtn.setOnClickListener {
                if (isNetworkAvailable) {
                    val jsonObject = JsonObject()
                    // The provider is a fixed value. mobileNumber is the one stored by the last
                    // successful detail load, or empty if none has arrived.
                    jsonObject.addProperty("provider", "Parsian")
                    jsonObject.addProperty("mobileNumber", mobilePhone)

                    viewModel.callRMAAnnouncedCostAccept(args.id, jsonObject)
                } else {
                    showErrorSnackbar(dialogCostBinding.root, getString(R.string.connection_error))
                }

            }
            dialogCostBinding.rejectBtn.setOnClickListener {
                if (isNetworkAvailable) {
                    val jsonObject = JsonObject()
                    // Rejection always sends the same fixed reason text; the user does not enter a
                    // reason.
                    jsonObject.addProperty("reason", "هزینه مورد تایید نیست")
                    viewModel.callRMAAnnouncedCostReject(args.id, jsonObject)
                } else {
                    showErrorSnackbar(dialogCostBinding.root, getString(R.string.connection_error))
                }

            }
            // setCancelable is not called here, so the dialog keeps Dialog's default and can be
            // closed with the back button or by touching outside it.
            create()
            show()
        }
    }


    /**
     * Clearing the binding here turns every later binding?. block into a no-op, including ones
     * from observers or dialogs that fire afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
