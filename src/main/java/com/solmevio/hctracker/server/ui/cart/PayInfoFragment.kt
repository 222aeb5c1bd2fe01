/*
 * Shows an order summary (address and price breakdown) taken from the navigation arguments, then
 * drives a two-step payment through ViewModelCart: the pay button sends a checkout request, and a
 * successful checkout triggers a payment request whose result opens the gateway URL in an external
 * browser. Results arrive through two LiveData observers that run in that order. The
 * checkoutHandled and calledPayment flags stop a result that is delivered again from being
 * processed twice. The checkout step also stores the order and payment ids in StoredManager and in
 * the shared orderId and paymentId values that the payment call reads.
 */
package com.solmevio.hctracker.server.ui.cart

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.JsonObject
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.FragmentPayInfoBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.utils.calledPayment
import com.solmevio.hctracker.server.utils.orderId
import com.solmevio.hctracker.server.utils.paymentId
import com.solmevio.hctracker.server.utils.priceSeparating
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.viewmodel.ViewModelCart
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PayInfoFragment : Hilt_PayInfoFragment() {

    private var _binding: FragmentPayInfoBinding? = null
    /**
     * Nullable: it is null before onCreateView and after onDestroy, so callers go through
     * binding?.let.
     */
    private val binding get() = _binding
    private val viewModel by viewModels<ViewModelCart>()
    private val args by navArgs<PayInfoFragmentArgs>()
    private var dialogLoading: Dialog? = null
    /**
     * Built once per fragment instance from the paymentId value at construction plus a random
     * UUID, so the checkout and payment calls of this instance send the same header.
     */
    private val header = "paystart-$paymentId-${UUID.randomUUID()}"
    /**
     * When true, back skips the remaining cart screens instead of returning one step.
     */
    private var navigatedToPaymentGateway = false
    /**
     * Saved in instance state, because a recreated view re-observes the retained ViewModel and
     * LiveData hands it the last Success again.
     */
    private var checkoutHandled = false

    @Inject
    lateinit var storedManager: StoredManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPayInfoBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            checkoutHandled = savedInstanceState.getBoolean("checkoutHandled")
        }
        binding?.let {
            initData()
            // Once the payment gateway was opened, back leaves the whole cart flow
            val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Each pop is inclusive, so the pay, send-info and cart destinations are
                    // removed in that order.
                    if (navigatedToPaymentGateway) {
                        findNavController().popBackStack(R.id.payInfoFragment, true)
                        findNavController().popBackStack(R.id.sendInfoFragment, true)
                        findNavController().popBackStack(R.id.cartFragment, true)
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }
            // Bound to viewLifecycleOwner so the callback is removed together with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

            it.payBtn.setOnClickListener { _ ->
                if (isNetworkAvailable) {
                    // Without an address, tapping does nothing.
                    args.data.address?.let {
                        val json = JsonObject().apply { addProperty("quoteId", args.data.quoteId) }
                        viewModel.callCheckout(json, header)
                    }
                } else {
                    showErrorSnackbar(
                        it.root,
                        getString(R.string.connection_error)
                    )
                }
            }
        }
        loadCheckoutData()
        loadPaymentData()
    }

    private fun loadCheckoutData() {
        viewModel.checkoutData.observe(viewLifecycleOwner) {
            when (it) {
                is RequestNetwork.Loading -> {
                    // A new request clears the flag so that its Success is processed.
                    checkoutHandled = false
                    showLoadingDialog()
                }
                is RequestNetwork.Success -> {
                    if (checkoutHandled) return@observe
                    checkoutHandled = true
                    // Saving runs in a separate coroutine, so the code below goes on without
                    // waiting for it.
                    lifecycleScope.launch {
                        storedManager.savePaymentInfo(it.data?.paymentId!!, it.data.orderId)
                        storedManager.savePaymentStatus("CART")
                    }
                    orderId = it.data?.orderId!!
                    paymentId = it.data.paymentId!!
                    if (isNetworkAvailable) {
                        val jsonObject = JsonObject().apply {
                            addProperty("provider", "Parsian")
                            addProperty("mobileNumber", args.data.address?.phone)
                        }
                        // An empty id from the response ends the flow here with an error instead
                        // of calling payment.
                        if (orderId.isNotEmpty() && paymentId.isNotEmpty()) {
                            // Reset so that the paymentData observer acts on the coming result.
                            calledPayment = false
                            viewModel.callPayment(orderId, paymentId, jsonObject, header)
                        } else {
                            dialogLoading?.cancel()
                            showErrorSnackbar(binding!!.root, "خطا در پرداخت!")
                        }
                    } else {
                        dialogLoading?.cancel()
                    }
                }

                is RequestNetwork.Error -> {
                    dialogLoading?.cancel()
                    showErrorSnackbar(binding!!.root, it.message!!)
                }
            }
        }
    }

    private fun loadPaymentData() {
        viewModel.paymentData.observe(viewLifecycleOwner) {
            // Once the browser has been opened, any replayed payment result is ignored.
            if (!calledPayment) {
                when (it) {
                    is RequestNetwork.Loading -> {}
                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        calledPayment = true
                        openLinkInBrowser(requireContext(), it.data?.gatewayUrl.toString())
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        showErrorSnackbar(binding!!.root, it.message!!)
                        lifecycleScope.launch {
                            // The 1200 ms wait leaves the snackbar visible before the cart screens
                            // are popped.
                            delay(1200)
                            findNavController().popBackStack(R.id.sendInfoFragment, true)
                            findNavController().popBackStack(R.id.cartFragment, true)
                        }
                    }
                }
            }
        }
    }

    private fun showLoadingDialog() {
        // Each Loading state builds a new dialog and overwrites the earlier reference; cancel()
        // acts only on the latest one.
        dialogLoading = Dialog(requireContext())
        val loadingDialogBinding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(loadingDialogBinding.root)
            // The user cannot dismiss it with back or an outside tap, so only result handling
            // closes it.
            setCancelable(false)
            create()
            show()
        }
    }

    private fun openLinkInBrowser(context: Context, url: String) {
        val correctedUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
            "https://$url"
        } else {
            url
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(correctedUrl))
        try {
            // Set before startActivity, so it stays true even when no browser is found.
            navigatedToPaymentGateway = true
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showErrorSnackbar(binding!!.root, "مرورگری برای باز کردن لینک پیدا نشد")
        }
    }

    private fun initData() {
        binding?.let {
            args.data.address?.let { address ->
                it.provinceTv.text = "${address.province}${","}${address.city}"
                it.detalAddressTv.text = address.address
            }
            args.data.pricing?.let { price ->
                it.priceValueTv.text = priceSeparating(price.itemsSubtotal.toLong())

                // Uses Long so the multiplication by 100 has room, and truncates the result; for
                // example, a discount of 15000 on a subtotal of 200000 gives 1500000 / 200000 = 7
                // percent.
                val percent =
                    ((price.discountAmount.toLong() * 100) / price.itemsSubtotal.toLong()).toInt()
                it.discountValueTv.text =
                    "${priceSeparating(price.discountAmount.toInt())} (${percent} %)"
                it.sendPriceValueTv.text = priceSeparating(price.deliveryAmount)

                // With a delivery amount of zero, the address rows are replaced by the fixed
                // address from prepareCompanyAddress.
                if (price.deliveryAmount == 0) {
                    prepareCompanyAddress()
                }

                it.totalPriceValueTv.text = priceSeparating(price.payableAmount.toLong())
            }
        }
    }

    private fun prepareCompanyAddress() {
        binding?.let {
            // Overwrites the title and both address rows that initData filled from the customer's
            // address.
            it.addressTitle.text = "تحویل در آدرس زیر"
            it.provinceTv.text = "تهران، تهران"
            it.detalAddressTv.text = "دفترمرکزی شرکت نمونه، خیابان نمونه، پلاک ۱"
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated.
        outState.putBoolean("checkoutHandled", checkoutHandled)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here and not in onDestroyView, so code that runs between those calls sees a
        // binding to a destroyed view.
        _binding = null
    }
}
