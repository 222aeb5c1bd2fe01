/*
 * Shows the outcome of a gateway payment or of a repair (RMA) cost payment, based on ids saved
 * earlier in StoredManager. On first creation, when neither view model holds a result, it starts
 * watching connectivity and waits briefly. It then reads the stored payment status and asks
 * ViewModelPayment for the payment status, or ViewModelRMA for the RMA detail when that status is
 * "RMA". Two LiveData observers draw the results. Loading hides the content and shows a blocking
 * dialog, Success closes it, clears the stored info and fills the views, and Error closes it and
 * shows a snackbar. The back button sends an in-app broadcast, opens ProfileActivity and finishes
 * this screen.
 */
package com.solmevio.hctracker.server.ui.payment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ActivityPaymentBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.ui.ProfileActivity
import com.solmevio.hctracker.server.utils.priceSeparating
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.viewmodel.ViewModelPayment
import com.solmevio.hctracker.server.viewmodel.ViewModelRMA
import com.solmevio.hctracker.utils.NetworkChecker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity() {

    /**
     * Holds the inflated layout from onCreate until onDestroy sets it to null. All view access
     * goes through the nullable getter below, so it does nothing once the activity is destroyed.
     */
    private var _binding: ActivityPaymentBinding ?= null

    /**
     * Holds the loading dialog currently shown, if any. Each Loading emission replaces it, Success
     * and Error cancel it, and onDestroy dismisses it.
     */
    private var dialogLoading: Dialog?= null

    private val binding get() = _binding

    /**
     * Both view models are scoped to this activity. They keep their LiveData across recreation,
     * which is what the null check in onCreate depends on.
     */
    private lateinit var viewModel: ViewModelPayment
    private lateinit var viewModelRMA: ViewModelRMA

    /**
     * Stays false until NetworkChecker first reports a state, and it is only updated on API 23 and
     * above.
     */
    private var isNetworkAvailable: Boolean = false


    /**
     * Hilt fills this during super.onCreate, so it is ready for every use below.
     */
    @Inject
    lateinit var storedManager: StoredManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Uses white system bars with light appearance flags, so the status bar and navigation bar
        // icons are drawn dark.
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars =
            true

        viewModel = ViewModelProvider (this)[ViewModelPayment::class.java]
        viewModelRMA = ViewModelProvider (this)[ViewModelRMA::class.java]

        // Requests data only when neither view model has a value yet. After a configuration change
        // the stored result is redrawn by the observers instead of fetched again. This matters
        // because Success removes the stored ids, so a second fetch would read cleared values.
        if (viewModel.paymentStatusData.value == null && viewModelRMA.rmaDetailData.value == null) lifecycleScope.launch {
            initCheckingNetwork()

            // give the network callback a moment to report availability
            delay(500)
            // With no network reported within the delay, no request is made. Neither observer
            // receives anything, so the screen keeps its initial layout with only the snackbar
            // shown.
            if (!isNetworkAvailable){
                binding!!.root.showErrorSnackbar(getString(R.string.connection_error))
                return@launch
            }

            // first() takes the current stored value and ends collection. If that value is null,
            // toString() gives the text "null".
            val paymentStatus = storedManager.getPaymentStatus().first().toString()

            // Only the exact string "RMA" selects the RMA path. Every other value, including
            // "null", goes to the payment status request.
            if (paymentStatus != "RMA"){
                val paymentId = storedManager.getPaymentId().first().toString()
                val orderId = storedManager.getOrderId().first().toString()
                // The order id is passed first and the payment id second.
                viewModel.callPaymentStatus(orderId,paymentId)
            }else{
                val rmaId = storedManager.getRmaId().first().toString()
                viewModelRMA.callRMADetail(rmaId)
            }
        }

        binding?.btnBackToApp?.setOnClickListener {
            closePreviousProfileActivity()
        }

        // The observers are attached after the coroutine starts, but LiveData hands its latest
        // value to each new observer, so no result is missed. On recreation this alone repaints
        // the screen.
        loadPaymentStatusData()
        loadRmaDetail()
    }

    /**
     * Renders the RMA cost payment result. It reuses the status views but hides the payment info
     * box, because this path has no amount or tracking code.
     */
    private fun loadRmaDetail(){
        viewModelRMA.rmaDetailData.observe(this){
            when(it){
                is RequestNetwork.Loading ->{
                    binding?.containerLay?.visibility = View.GONE
                    showLoadingDialog()
                }

                is RequestNetwork.Success ->{
                    dialogLoading?.cancel()
                    binding?.containerLay?.visibility = View.VISIBLE
                    binding?.paymentInfoBox?.visibility = View.GONE

                    // Clears the stored RMA info in the background. The data on screen comes from
                    // the response, not from storage.
                    lifecycleScope.launch {
                        storedManager.removeRmaInfo()
                    }

                    // The match is exact and case-sensitive. "Paid", "InRepair" and "CostPaid"
                    // show success in green, and "CostAccepted" shows the undecided state in red.
                    // Anything else, including null data or a null status, shows the cancelled
                    // texts.
                    when (it.data?.costPaymentStatus) {
                        "Paid", "InRepair", "CostPaid" -> {
                            binding?.animLottie?.setAnimation(R.raw.payment_successful)
                            binding?.tvPaymentStatusTitle?.text = "پرداخت موفق بود"
                            binding?.tvPaymentStatusDesc?.text =
                                "پرداخت با موفقیت انجام شد و فرآیند تعمیر آغاز شد."
                            binding?.tvPaymentStatusValue?.text = "پرداخت شده"
                            binding?.tvPaymentStatusValue?.setTextColor(
                                ContextCompat.getColor(
                                    this@PaymentActivity,
                                    R.color.green
                                )
                            )
                            binding?.tvPaymentExtraMessage?.visibility = View.GONE
                        }

                        "CostAccepted" -> {
                            binding?.animLottie?.setAnimation(R.raw.payment_error)
                            binding?.tvPaymentStatusTitle?.text = "پرداخت نامشخص"
                            binding?.tvPaymentStatusDesc?.text =
                                "پرداخت هنوز نهایی نشده است. چند لحظه بعد دوباره وضعیت را بررسی کنید."
                            binding?.tvPaymentStatusValue?.text = "پرداخت نامشخص"
                            binding?.tvPaymentStatusValue?.setTextColor(
                                ContextCompat.getColor(
                                    this@PaymentActivity,
                                    R.color.red
                                )
                            )
                            binding?.tvPaymentExtraMessage?.visibility = View.GONE
                        }

                        else -> {
                            binding?.animLottie?.setAnimation(R.raw.payment_error)
                            binding?.tvPaymentStatusTitle?.text = "پرداخت لغو شد"
                            binding?.tvPaymentStatusDesc?.text =
                                "پرداخت تکمیل نشد یا توسط کاربر لغو شد."
                            binding?.tvPaymentStatusValue?.text = "پرداخت لغو شد"
                            binding?.tvPaymentStatusValue?.setTextColor(
                                ContextCompat.getColor(
                                    this@PaymentActivity,
                                    R.color.red
                                )
                            )
                            binding?.tvPaymentExtraMessage?.visibility = View.GONE
                        }
                    }
                }

                is RequestNetwork.Error ->{
                    // Unlike the payment path, an RMA error keeps the stored RMA info and leaves
                    // the container's visibility unchanged.
                    dialogLoading?.cancel()
                    binding?.root?.showErrorSnackbar(it.message!!)
                }
            }
        }
    }

    /**
     * setPackage limits the broadcast to receivers inside this app. Then ProfileActivity is
     * started and this activity finishes, so Back does not return here.
     */
    private fun closePreviousProfileActivity() {

        val intent = Intent("com.solmevio.hctracker.ACTION_PAYMENT_RESULT_OPENED")
        intent.setPackage(packageName)
        sendBroadcast(intent)

        val profileIntent = Intent(this, ProfileActivity::class.java)
        startActivity(profileIntent)
        finish()
    }

    /**
     * Renders the payment status result. Success and Error both clear the stored payment info, so
     * the stored ids are used for one request only.
     */
    private fun loadPaymentStatusData() {
        viewModel.paymentStatusData.observe(this) { result ->

            when (result) {

                is RequestNetwork.Loading -> {
                    binding?.containerLay?.visibility = View.GONE
                    showLoadingDialog()
                }

                is RequestNetwork.Success -> {
                    dialogLoading?.cancel()
                    // The info box is made visible before the null check on data. When data is
                    // null, the container stays GONE from the Loading state, so the box is not
                    // seen.
                    binding?.paymentInfoBox?.visibility = View.VISIBLE

                    lifecycleScope.launch {
                        storedManager.removePaymentInfo()
                    }

                    // With no data, a snackbar is shown and return@observe leaves only this
                    // emission's handling. The removal launched above still runs.
                    val data = result.data ?: run {
                        binding?.root?.showErrorSnackbar("اطلاعات پرداخت دریافت نشد")
                        return@observe
                    }

                    // The amount goes through priceSeparating as a Long. The tracking code uses
                    // providerTransactionId, then providerRef, then localInvoiceId as text. For
                    // example, a null transaction id with ref "R1" shows "R1".
                    binding?.containerLay?.visibility = View.VISIBLE

                    // مبلغ
                    binding?.tvPaymentAmount?.text =
                        priceSeparating(data.amount.toLong())

                    // کد پیگیری (اولویت با transaction یا ref)
                    val tracking =
                        data.providerTransactionId
                            ?: data.providerRef
                            ?: data.localInvoiceId.toString()

                    // The raw status is written next, and renderPaymentStatus then overwrites it
                    // for every known status. Only the else branch keeps the raw text, or "-" when
                    // it is null.
                    binding?.tvPaymentTrackingCode?.text = tracking

                    // وضعیت خام
                    binding?.tvPaymentStatusValue?.text =
                        data.status ?: "-"

                    // نمایش بر اساس status
                    renderPaymentStatus(data.status, data.gatewayResultMessage)
                }

                is RequestNetwork.Error -> {

                    // The error path hides the container and clears the stored payment info, the
                    // same as Success.
                    dialogLoading?.cancel()
                    binding?.containerLay?.visibility = View.GONE

                    lifecycleScope.launch {
                        storedManager.removePaymentInfo()
                    }

                    binding?.root?.showErrorSnackbar(
                        result.message ?: "خطا در دریافت وضعیت پرداخت"
                    )
                }
            }
        }
    }
    /**
     * Maps an exact, case-sensitive status string to an animation, texts and a color. The gateway
     * message replaces the default description only for "Failed" and for unknown statuses. The
     * extra message is shown only for "Failed", "Authorized" and "Pending", and hidden in every
     * other branch, so no stale text stays visible.
     */
    private fun renderPaymentStatus(status: String?, gatewayMessage: String?) {

        when (status) {

            "Paid" -> {
                binding?.animLottie?.setAnimation(R.raw.payment_successful)
                binding?.tvPaymentStatusTitle?.text = "پرداخت موفق بود"
                binding?.tvPaymentStatusDesc?.text =
                    "پرداخت شما با موفقیت تأیید شد. می‌توانید به اپلیکیشن بازگردید و ادامه فرایند را انجام دهید."
                binding?.tvPaymentStatusValue?.text = "پرداخت شده"
                binding?.tvPaymentStatusValue?.setTextColor(
                    ContextCompat.getColor(this, R.color.green)
                )
                binding?.tvPaymentExtraMessage?.visibility = View.GONE
            }

            "Failed" -> {
                binding?.animLottie?.setAnimation(R.raw.payment_error)
                binding?.tvPaymentStatusTitle?.text = "پرداخت ناموفق بود"
                binding?.tvPaymentStatusDesc?.text =
                    gatewayMessage ?: "پرداخت انجام نشد یا توسط درگاه تأیید نشد."
                binding?.tvPaymentStatusValue?.text = "خطا در پرداخت"
                binding?.tvPaymentStatusValue?.setTextColor(
                    ContextCompat.getColor(this, R.color.red)
                )
                binding?.tvPaymentExtraMessage?.text =
                    "در صورت کسر وجه، مبلغ طبق قوانین بانکی به حساب شما بازگردانده می‌شود."
                binding?.tvPaymentExtraMessage?.visibility = View.VISIBLE
            }

            "Cancelled" -> {
                binding?.animLottie?.setAnimation(R.raw.payment_error)
                binding?.tvPaymentStatusTitle?.text = "پرداخت لغو شد"
                binding?.tvPaymentStatusDesc?.text =
                    "پرداخت توسط شما یا درگاه بانکی لغو شد."
                binding?.tvPaymentStatusValue?.text = "لغو شد"
                binding?.tvPaymentStatusValue?.setTextColor(
                    ContextCompat.getColor(this, R.color.red)
                )
                binding?.tvPaymentExtraMessage?.visibility = View.GONE
            }

            "Authorized", "Pending" -> {
                // "Authorized" and "Pending" share the animation, description, orange color and
                // retry hint. Only the title and status value texts depend on which of the two it
                // is.
                binding?.animLottie?.setAnimation(R.raw.payment_error)
                binding?.tvPaymentStatusTitle?.text =
                    if (status == "Authorized") "پرداخت در انتظار نهایی‌سازی است"
                    else "پرداخت در انتظار تأیید است"

                binding?.tvPaymentStatusDesc?.text =
                    "پرداخت شروع شده اما نتیجه نهایی هنوز مشخص نیست."
                binding?.tvPaymentStatusValue?.text =
                    if (status == "Pending") "در صف انتظار"
                    else if (status == "Authorized") "پرداخت در انتظار نهایی سازی"
                    else "خطا نامشخص"

                binding?.tvPaymentStatusValue?.setTextColor(
                    ContextCompat.getColor(this, R.color.orange_400)
                )
                binding?.tvPaymentExtraMessage?.text =
                    "چند لحظه بعد وضعیت پرداخت را دوباره بررسی کنید."
                binding?.tvPaymentExtraMessage?.visibility = View.VISIBLE
            }

            "Refunded" -> {
                binding?.animLottie?.setAnimation(R.raw.payment_error)
                binding?.tvPaymentStatusTitle?.text = "مبلغ بازگشت داده شد"
                binding?.tvPaymentStatusDesc?.text =
                    "مبلغ این پرداخت بازگشت داده شده است."
                binding?.tvPaymentStatusValue?.text = "بازگشت وجه"
                binding?.tvPaymentStatusValue?.setTextColor(
                    ContextCompat.getColor(this, R.color.red)
                )
                binding?.tvPaymentExtraMessage?.visibility = View.GONE
            }

            else -> {
                // Any other status, including null or a different letter case such as "paid",
                // lands here. The status value then shows the raw string, or "-" when it is null.
                binding?.animLottie?.setAnimation(R.raw.payment_error)
                binding?.tvPaymentStatusTitle?.text = "وضعیت پرداخت نامشخص است"
                binding?.tvPaymentStatusDesc?.text =
                    gatewayMessage ?: "نتیجه پرداخت دریافت نشد. لطفاً وضعیت سفارش را بررسی کنید."
                binding?.tvPaymentStatusValue?.text = status ?: "-"
                binding?.tvPaymentStatusValue?.setTextColor(
                    ContextCompat.getColor(this, R.color.red)
                )
                binding?.tvPaymentExtraMessage?.visibility = View.GONE
            }
        }
    }

    /**
     * The dialog is built anew on each call and stored in dialogLoading, after any previous one is
     * dismissed. It is not cancelable, so the Success or Error branches close it through cancel(),
     * and onDestroy dismisses it.
     */
    private fun showLoadingDialog() {
        dialogLoading?.dismiss()
        dialogLoading = Dialog(this)
        val layoutBinding = LoadingDialogBinding.inflate(layoutInflater)
        // A transparent window background lets only the inflated layout's own shape show around
        // the content.
        dialogLoading?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogLoading?.setContentView(layoutBinding.root)
        dialogLoading?.setCancelable(false)
        dialogLoading?.create()
        dialogLoading?.show()
    }

    /**
     * Asks for networks that have internet access, are validated, and use Wi-Fi or cellular
     * transport. On API 28 and above the network must also be in the foreground.
     */
    private fun initCheckingNetwork() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest = NetworkRequest.Builder().apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            }
        }.build()

        val networkChecker = NetworkChecker(connectivityManager, networkRequest)
        // On API levels below 23 no observer is attached. isNetworkAvailable then stays false and
        // onCreate stops at the connection error snackbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Each emission overwrites the flag on the main thread. onCreate reads it only
                // after its delay, so only states reported by then count.
                networkChecker.checkingNetwork().observe(this) { networkStatus ->
                    isNetworkAvailable = networkStatus
                    Log.e("TAGNETWORKAVA", "initCheckingNetwork: $networkStatus")
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Dismisses the dialog so its window does not outlive the activity. Clearing _binding makes
     * any later access through binding do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialogLoading?.dismiss()
        dialogLoading = null
         _binding = null
    }
}
