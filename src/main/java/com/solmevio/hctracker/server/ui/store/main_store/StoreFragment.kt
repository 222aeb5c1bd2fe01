/*
 * Builds a store home screen with a category grid, a banner carousel, a timed discount strip and a
 * cart badge, each fed by LiveData from ViewModelStore or ViewModelCart. onViewCreated wires the
 * views, fires the requests through callApi, then registers observers that turn each
 * RequestNetwork state into UI changes. Fields carry state between callbacks: isEnabledCart is set
 * by the cart observer and read by the cart click, and discountEndsAtUtc lets onStart rebuild the
 * timer that onStop cancels. The banner job, the loading dialog, the snap helper and the binding
 * are all released in onDestroyView. A one-time spotlight guide starts after a successful category
 * load, and isSpotlightActive blocks back presses while it runs.
 */
package com.solmevio.hctracker.server.ui.store.main_store

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.FragmentStoreBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.data.model.store.ResponseDiscountList
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.ui.LoginActivity
import com.solmevio.hctracker.server.ui.store.adapter.BannerAdapter
import com.solmevio.hctracker.server.ui.store.adapter.DiscountAdapter
import com.solmevio.hctracker.server.ui.store.adapter.MainStoreAdapter
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.spotlight.SpotlightGuideHelper
import com.solmevio.hctracker.server.utils.spotlight.SpotlightStep
import com.solmevio.hctracker.server.viewmodel.ViewModelCart
import com.solmevio.hctracker.server.viewmodel.ViewModelStore
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import me.toptas.fancyshowcase.FocusShape

@AndroidEntryPoint
class StoreFragment : Hilt_StoreFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that fire outside that
     * window read null through binding and skip their work.
     */
    private var _binding : FragmentStoreBinding? = null
    private val binding get() = _binding
    private val viewModel by viewModels<ViewModelStore>()
    private val viewModelCart by viewModels<ViewModelCart>()
    @Inject lateinit var mainStoreAdapter : MainStoreAdapter
    @Inject lateinit var storedManager : StoredManager
    @Inject lateinit var bannerAdapter: BannerAdapter
    /**
     * One helper serves snapping, the page indicator and the auto-scroll position lookup, so all
     * three agree on the current banner.
     */
    private val pagerSnapHelper by lazy {
        PagerSnapHelper()
    }
    /**
     * Stays false until the cart observer sees at least one item, and gates navigation to the
     * cart.
     */
    private var isEnabledCart = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Keeps the last discount end time so onStart can recreate the countdown; it is null when
     * there are no discounts.
     */
    private var discountEndsAtUtc: String? = null
    @Inject lateinit var discountAdapter: DiscountAdapter
    private var dialogLoading : Dialog?= null
    private var bannerAutoScrollJob: Job? = null
    private var isSpotlightActive = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflates with the fragment's own layoutInflater and no parent container rather than the
        // passed inflater.
        _binding = FragmentStoreBinding.inflate(layoutInflater)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bnd ->
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true){
                    // While the spotlight is showing, back is consumed and nothing happens.
                    // Otherwise this callback disables itself for the rest of the view's life and
                    // re-dispatches, so the next callback or the activity default handles the
                    // press.
                    override fun handleOnBackPressed() {
                        if (isSpotlightActive) return
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            )

            // Requests are fired before the observers below are registered; LiveData hands its
            // latest value to an observer when it becomes active, so no result is lost.
            callApi()

            bnd.bannerRv.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            bnd.bannerRv.adapter = bannerAdapter

            // Detaching first drops any earlier RecyclerView before the helper is bound to the new
            // bannerRv.
            pagerSnapHelper.attachToRecyclerView(null)
            pagerSnapHelper.attachToRecyclerView(bnd.bannerRv)

            bnd.cartLay.setOnClickListener {
                if (isEnabledCart){
                    findNavController().navigate(R.id.actionToCart)
                }else{
                    showErrorSnackbar(bnd.root,"سبد خرید شما خالی است!")
                }
            }

            // Retry re-runs the network check, so the no-internet layout stays up until a
            // connection is found.
            bnd.tryAgainBtn.setOnClickListener {
                callApi()
            }

            bnd.list.adapter = mainStoreAdapter
            // Two-column vertical staggered grid for categories.
            bnd.list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)


            bnd.searchBarLay.setOnClickListener {
                findNavController().navigate(R.id.actionToSearchProducts)
            }
        }

        // Every observer uses viewLifecycleOwner, so each is removed when the view is destroyed
        // and re-added on the next onViewCreated.
        loadCategoryData()
        loadBannerData()
        loadDiscountData()
        loadCartData()
        loadRestoreData()
    }

    /**
     * With a connection it shows the content and starts the category, banner, discount and cart
     * requests. Without one, only the no-internet layout is shown and nothing is requested.
     */
    private fun callApi(){
        if (isNetworkAvailable) {
            viewNoInternet(false)
            viewModel.callCategoryList()
            viewModel.callBannerList()
            viewModel.callDiscountList()
            viewModel.callCartData()
        }else
            viewNoInternet(true)
    }

    /**
     * The scroll content and the animation layout are always shown one at a time.
     */
    private fun viewNoInternet(isSHow : Boolean){
        binding?.let { bnd ->
            if (isSHow){
                bnd.scrollLay.visibility = View.GONE
                bnd.animLay.visibility = View.VISIBLE
            }else{
                bnd.scrollLay.visibility = View.VISIBLE
                bnd.animLay.visibility = View.GONE
            }
        }
    }

    /** Shows the store spotlight guide once, unless it was already shown. */
    private fun startStoreSpotlightIfNeeded() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The view may be destroyed or the fragment detached during this delay, so both are
            // checked again before anything is shown.
            delay(SPOTLIGHT_START_DELAY_MS)
            if (!isAdded || _binding == null) return@launch
            // first() reads the stored flag once instead of observing it.
            val shown = storedManager.getStoreSpotlightShown().first()
            if (shown) return@launch
            val bnd = binding ?: return@launch
            val steps = listOf(
                SpotlightStep(
                    bnd.searchBarLay,
                    getString(R.string.spotlight_store_search_title),
                    getString(R.string.spotlight_store_search_desc),
                    focusShape = FocusShape.ROUNDED_RECTANGLE,
                ),
                SpotlightStep(
                    bnd.cartLay,
                    getString(R.string.spotlight_store_cart_title),
                    getString(R.string.spotlight_store_cart_desc),
                    focusShape = FocusShape.ROUNDED_RECTANGLE,
                ),
            )
            // The flag is saved only when the sequence's completion callback runs. If the view
            // goes away first, the guide is offered again on a later load.
            isSpotlightActive = true
            SpotlightGuideHelper.showSequence(requireActivity(), steps) {
                isSpotlightActive = false
                viewLifecycleOwner.lifecycleScope.launch {
                    storedManager.saveStoreSpotlightShown(true)
                }
            }
        }
    }

    private fun loadRestoreData() {
        // A successful restore reloads the cart so the badge reflects the restored items; errors
        // show the message.
        viewModelCart.restoreData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RequestNetwork.Loading -> Unit
                is RequestNetwork.Success -> {
                    if (isNetworkAvailable) {
                        viewModel.callCartData()
                    } else {
                        showErrorSnackbar(
                            binding!!.root,
                            getString(R.string.connection_error)
                        )
                    }
                }

                is RequestNetwork.Error -> {
                    showErrorSnackbar(binding!!.root, state.message!!)
                }

                else -> Unit
            }
        }
    }

    private fun loadCategoryData(){
        // Loading shows a blocking dialog, which is closed by both Success and Error.
        viewModel.categoryListData.observe(viewLifecycleOwner){ response ->
            binding?.let { bnd ->
                when(response){
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        // Runs on every successful load, including retries; the stored flag keeps
                        // the guide to one showing.
                        startStoreSpotlightIfNeeded()
                        mainStoreAdapter.setData(response.data!!)
                        // The click handler is reassigned on every success; it opens the products
                        // screen for the tapped category.
                        mainStoreAdapter.setOnClick {
                            val direction = StoreFragmentDirections.actionToProducts(it)
                            findNavController().navigate(direction)

                        }
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        // If the message contains either fixed phrase, the token is removed after
                        // 1.5 s and the activity is replaced by LoginActivity. Any other error
                        // becomes a snackbar.
                        if (response.message!!.contains("نشست شما منقضی یا نامعتبر شده است") ||
                            response.message!!.contains("حساب کاربری شما دیگر فعال نیست")) {
                            // Uses the fragment's lifecycleScope rather than the view's, so the
                            // logout still runs if only the view is destroyed.
                            lifecycleScope.launch {
                                delay(1500)
                                storedManager.removeToken()
                                requireActivity().apply {
                                    finish()
                                    startActivity(Intent(
                                        this@apply,
                                        LoginActivity::class.java
                                    ))
                                }
                            }
                        }else
                            showErrorSnackbar(bnd.root, response.message!!)
                    }
                }
            }
        }
    }


    private fun loadBannerData(){
        // The indicator is hidden for zero or one banner. It shares pagerSnapHelper, and
        // auto-scroll restarts with the new count after each success.
        viewModel.bannerListData.observe(viewLifecycleOwner){ response ->
            binding?.let { bnd ->
                when(response){
                    is RequestNetwork.Loading -> {}

                    is RequestNetwork.Success -> {
                        bannerAdapter.setData(response.data!!)
                        bnd.bannerIndicator.visibility =
                            if (response.data!!.size <= 1) View.GONE else View.VISIBLE
                        bnd.bannerIndicator.attachToRecyclerView(bnd.bannerRv, pagerSnapHelper)
                        startBannerAutoScroll(response.data!!.size)
                    }

                    is RequestNetwork.Error -> {
                        showErrorSnackbar(bnd.root, response.message!!)
                    }
                }
            }
        }
    }

    private fun loadDiscountData(){
        viewModel.discountListData.observe(viewLifecycleOwner){ response ->
            binding?.let { bnd ->
                when(response){
                    is RequestNetwork.Loading -> {}

                    is RequestNetwork.Success -> {
                        // A null response or an empty list clears the stored end time and hides
                        // the strip. return@let leaves the observer without touching the timer or
                        // list.
                        val items = response.data?.items.orEmpty()
                        if (items.isEmpty()) {
                            discountEndsAtUtc = null
                            bnd.discountLay.visibility = View.GONE
                            return@let
                        }
                        // Only the first item's end time drives the countdown for the whole strip.
                        initDiscountTimer(items[0].wonderfulEndsAtUtc)
                        initDiscountRecycler(items)
                    }

                    is RequestNetwork.Error -> {
                        showErrorSnackbar(bnd.root, response.message!!)
                    }

                }
            }
        }
    }

    private fun loadCartData(){
        viewModel.cartData.observe(viewLifecycleOwner){ response ->
            binding?.let { bnd ->
                when(response){
                    is RequestNetwork.Loading -> {}

                    is RequestNetwork.Success -> {
                        // The badge shows the number of item entries, not a sum of quantities. On
                        // Error the previous badge and cart flag are kept.
                        if (response.data!!.items.size > 0){
                            bnd.cartCount.visibility = View.VISIBLE
                            bnd.cartCount.text   = response.data!!.items.size.toString()
                            isEnabledCart = true
                        }else {
                            bnd.cartCount.visibility = View.GONE
                            isEnabledCart = false
                        }
                    }

                    is RequestNetwork.Error -> {}
                }
            }
        }
    }

    private fun startBannerAutoScroll(itemCount: Int) {
        // Any earlier loop is cancelled first, so a new banner list never leaves two loops
        // running.
        bannerAutoScrollJob?.cancel()
        if (itemCount <= 1) return
        bannerAutoScrollJob = viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle suspends the loop when the view stops and restarts it on start, so
            // the timing begins again after each return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    delay(6000L)
                    val b = binding ?: return@repeatOnLifecycle
                    val rv = b.bannerRv
                    // A tick is skipped while the user drags or the list is still settling.
                    if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) continue
                    val lm = rv.layoutManager as? LinearLayoutManager ?: continue
                    val snap = pagerSnapHelper.findSnapView(lm) ?: continue
                    val pos = lm.getPosition(snap)
                    if (pos == RecyclerView.NO_POSITION) continue
                    // Advances one page and wraps to the start. With 3 banners, pos 0 goes to 1,
                    // and pos 2 goes to 0.
                    val next = if (pos < itemCount - 1) pos + 1 else 0
                    rv.smoothScrollToPosition(next)
                }
            }
        }
    }

    private fun initDiscountRecycler(data : List<ResponseDiscountList.Item>){
        // The adapter data, click handler and layout manager are set again on every call; a tap
        // opens the product detail screen.
        discountAdapter.setData(data)
        discountAdapter.setonClick {
            val direction = StoreFragmentDirections.actionToDetailProduct(it)
            findNavController().navigate(direction)
        }
        binding!!.discountRv.adapter = discountAdapter
        // reverseLayout true places the first item at the end edge of the horizontal list.
        binding!!.discountRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)
    }

    private fun initDiscountTimer(wonderfulEndsAtUtc: String?) {
        // Cancels any running countdown so only one timer updates the views.
        countDownTimer?.cancel()
        discountEndsAtUtc = wonderfulEndsAtUtc
        if (wonderfulEndsAtUtc.isNullOrBlank()) {
            binding?.discountLay?.visibility = View.GONE
            return
        }
        // A timestamp without a trailing Z gets one appended, so a zone-less value is read as UTC
        // by Instant.parse.
        val endAtIsoUtc =
            if (wonderfulEndsAtUtc.endsWith("Z")) wonderfulEndsAtUtc else "${wonderfulEndsAtUtc}Z"
        val endAtMillis = try {
            Instant.parse(endAtIsoUtc).toEpochMilli()
        } catch (_: Exception) {
            binding?.discountLay?.visibility = View.GONE
            return
        }
        // Remaining time comes from the wall clock at each call, so a restart from onStart resumes
        // at the correct point.
        val timeLeftInMillis = endAtMillis - System.currentTimeMillis()
        if (timeLeftInMillis <= 0L) {
            binding?.discountLay?.visibility = View.GONE
            return
        }
        binding?.discountLay?.visibility = View.VISIBLE
        countDownTimer = object : CountDownTimer(timeLeftInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each unit comes from what is left after the larger units are removed. For
                // example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished - TimeUnit.DAYS.toMillis(days))
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours))
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))

                binding?.homeTimerLay?.apply {
                    // Day and hour fields are hidden when zero, independently. With 1 day and 0
                    // hours, the day shows and the hour field is hidden.
                    dayLay.visibility  = if (days > 0) View.VISIBLE else View.GONE
                    hourLay.visibility = if (hours > 0) View.VISIBLE else View.GONE
                    tvDay.text = days.toString()
                    tvHour.text = hours.toString()
                    // Minutes and seconds are padded to two digits, so 5 shows as 05.
                    tvMinute.text = minutes.toString().padStart(2, '0')
                    tvSecond.text = seconds.toString().padStart(2, '0')
                }
            }

            override fun onFinish() {
                // Once the countdown ends, the strip is hidden.
                binding?.discountLay?.visibility = View.GONE
            }
        }.start()
    }

    private fun showLoadingDialog(){
        // Any previous dialog is dismissed first, so only one loading dialog exists at a time.
        dialogLoading?.dismiss()
        dialogLoading = Dialog(requireContext())
        val dialog = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogLoading?.apply {
            setContentView(dialog.root)
            // The dialog is not cancelable, so it closes only through the category observer or
            // onDestroyView.
            setCancelable(false)
            create()
            show()
        }
    }

    override fun onStop() {
        // The timer stops while the fragment is not visible; onStart rebuilds it from
        // discountEndsAtUtc.
        super.onStop()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onStart() {
        super.onStart()
        // Runs only when a view exists and a discount end time was stored. An expired time hides
        // the strip instead of restarting.
        if (_binding != null) discountEndsAtUtc?.let { initDiscountTimer(it) }
    }

    override fun onDestroyView() {
        // The job, dialog and snap helper are released while the binding is still set, then the
        // binding is cleared.
        bannerAutoScrollJob?.cancel()
        bannerAutoScrollJob = null
        dialogLoading?.dismiss()
        dialogLoading = null
        pagerSnapHelper.attachToRecyclerView(null)
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Delay before the spotlight guide is checked, in milliseconds.
         */
        private const val SPOTLIGHT_START_DELAY_MS = 600L
    }
}
