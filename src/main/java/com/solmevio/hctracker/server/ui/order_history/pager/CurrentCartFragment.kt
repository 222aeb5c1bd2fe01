/*
 * Shows the user's current-cart orders in a paged list and lets them start an online payment for
 * an order. Order pages come from the parent fragment's ViewModelOrderHistory and feed a shared
 * paging adapter. The adapter's pay callback runs callPaymentApi, which stores the payment and
 * order ids and asks ViewModelCart for a gateway. The paymentData observer then opens the returned
 * gateway URL in a browser or shows the error. The binding exists only between onCreateView and
 * onDestroyView, so view access goes through the nullable binding.
 */
package com.solmevio.hctracker.server.ui.order_history.pager

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.FragmentCurrentCartBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.data.model.order.ResponseOrder
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.ui.order_history.OrderHistoryFragmentDirections
import com.solmevio.hctracker.server.ui.order_history.adapter.OrderHistoryPagingAdapter
import com.solmevio.hctracker.server.utils.LoadMoreAdapter
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelCart
import com.solmevio.hctracker.server.viewmodel.ViewModelOrderHistory

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CurrentCartFragment : Hilt_CurrentCartFragment() {

  private var _binding: FragmentCurrentCartBinding? = null

  // This property is only valid between onCreateView and onDestroyView.
  private val binding get() = _binding
  /**
   * Scoped to the parent fragment, so this page shares the order-history ViewModel with the
   * fragment that hosts the pager.
   */
  private val viewModel: ViewModelOrderHistory by viewModels(
      ownerProducer = { requireParentFragment() }
  )

  // Second ViewModel, used for payment
  private val viewModelCart: ViewModelCart by viewModels()

  @Inject lateinit var storedManager: StoredManager
  /**
   * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
   * the RecyclerView.
   */
  private val orderHistoryPagingAdapter = OrderHistoryPagingAdapter()
  private var isObserverRegistered = false
  /**
   * Set to false just before a payment request and to true once a Success or Error is handled, so
   * the observer acts on one result per request.
   */
  private var isCalledPayment = false
  private var dialogLoading: Dialog? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Only the root view is returned; the container is not passed to inflate.
    _binding = FragmentCurrentCartBinding.inflate(layoutInflater)

    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The row's pay button passes the order id, payment id and phone number that callPaymentApi
    // sends on.
    orderHistoryPagingAdapter.setOnPayClick { orderId, paymentId, phoneNum ->
      callPaymentApi(orderId, paymentId, phoneNum)
    }

    orderHistoryPagingAdapter.setOnClick { orderId ->
      val action = OrderHistoryFragmentDirections.actionToDetailOrder(orderId)
      findNavController().navigate(action)
    }

    setupRecyclerView()
    loadPaymentData()
    observeOrders()
  }

  override fun onResume() {
    super.onResume()
  }

  // ============ Payment Methods ============

  private fun callPaymentApi(orderId: String, paymentId: String, phoneNumber: String) {
    // The coroutine is tied to the fragment lifecycle, so a pending 400 ms delay is cancelled if
    // the fragment is destroyed.
    lifecycleScope.launch {
      delay(400L)

      if (isNetworkAvailable) {
        val mobileNumber = JsonObject()
        mobileNumber.addProperty("provider", "Parsian")
        mobileNumber.addProperty("mobileNumber", phoneNumber)
        isCalledPayment = false
        // Uses the paymentId value from the utils package, not this method's paymentId parameter,
        // followed by a random UUID.
        val traceId = "paystart-${com.solmevio.hctracker.server.utils.paymentId}-${UUID.randomUUID()}"
        // The ids and the "CART" status are saved before the request, so they are stored whether
        // or not the gateway call succeeds.
        storedManager.savePaymentInfo(paymentId, orderId)
        storedManager.savePaymentStatus("CART")
        viewModelCart.callPayment(orderId, paymentId, mobileNumber, traceId)
      } else {
        binding?.let { showErrorSnackbar(it.root, getString(R.string.connection_error)) }
      }
    }
  }

  private fun loadPaymentData() {
    // Observed with the view lifecycle, so each new view registers a fresh observer. That observer
    // receives the last stored result again, and isCalledPayment decides whether it is handled.
    viewModelCart.paymentData.observe(
        viewLifecycleOwner
    ) { paymentData ->

      if (!isCalledPayment){
        when (paymentData) {
          is RequestNetwork.Loading -> {

          }

          is RequestNetwork.Success -> {
            dialogLoading?.cancel()
            // Marks the result as handled before leaving the app for the browser.
            isCalledPayment = true
            openLinkInBrowser(requireContext(), paymentData.data?.gatewayUrl.toString())
          }

          is RequestNetwork.Error -> {
            dialogLoading?.cancel()
            isCalledPayment = true
            showErrorSnackbar(binding!!.root, paymentData.message!!)
          }
        }
      }

    }
  }

  private fun openLinkInBrowser(context: Context, url: String) {
    val finalUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
      "https://$url"
    } else {
      url
    }
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
    try {
      // If no app can handle ACTION_VIEW, a short toast is shown instead of throwing.
      context.startActivity(intent)
    } catch (e: android.content.ActivityNotFoundException) {
      Toast.makeText(context, "مرورگری برای باز کردن لینک پیدا نشد", Toast.LENGTH_SHORT).show()
    }
  }

  private fun showLoadingDialog() {
    dialogLoading = Dialog(requireContext())
    val binding = LoadingDialogBinding.inflate(layoutInflater)
    dialogLoading?.run {
      window?.setBackgroundDrawableResource(android.R.color.transparent)
      setContentView(binding.root)
      // With setCancelable(false), back presses and outside touches cannot close the dialog, so
      // only dialogLoading?.cancel() closes it.
      setCancelable(false)
      create()
      show()
    }
  }

  // ============ End Payment Methods ============

  private fun setupRecyclerView() {
    binding!!.orderList.layoutManager = LinearLayoutManager(requireContext())
    // The footer shows load state and retries a failed page load through the adapter.
    binding!!.orderList.adapter = orderHistoryPagingAdapter.withLoadStateFooter(
        LoadMoreAdapter { orderHistoryPagingAdapter.retry() }
    )
    binding!!.orderList.setHasFixedSize(true)
  }

  private fun observeOrders() {
    isObserverRegistered = true

    if (isNetworkAvailable) {
      // Submitting empty data first clears any rows left from an earlier view before the new
      // stream arrives.
      orderHistoryPagingAdapter.submitData(lifecycle, PagingData.empty())

      // Requests the "current" order list; each emitted PagingData replaces the adapter's data
      // under the view lifecycle.
      viewModel.getOrderList("current").observe(
          viewLifecycleOwner
      ) { pagingData: PagingData<ResponseOrder.Item> ->
        orderHistoryPagingAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
      }
    } else {
      binding?.let { showErrorSnackbar(it.root, getString(R.string.connection_error)) }
    }
  }

  override fun onDestroyView() {
    // Clearing the adapter drops the RecyclerView's hold on it, because the adapter field lives
    // longer than the view.
    binding?.orderList?.adapter = null
    isObserverRegistered = false
    _binding = null
    super.onDestroyView()
  }
}
