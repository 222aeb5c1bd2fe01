/*
 * A fragment for searching store products by typed text, with a row of chips that picks a sort
 * option for the search. Sort options come from the view model's sortOptionData LiveData and are
 * rebuilt into chips. Checking a chip maps its label back to an option key kept in chipKey.
 * Typing, the Enter action and chip selection all go through callProductsApi. That method clears
 * the list, drops the previous query's observers and observes a fresh paged LiveData. The state
 * these paths share is listSortOption, chipKey and productsQuery.
 */
package com.solmevio.hctracker.server.ui.store.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.FragmentSearchProductsBinding
import com.solmevio.hctracker.server.data.model.store.ResponseSortOption
import com.solmevio.hctracker.server.ui.store.adapter.ItemsSearchAdapter
import com.solmevio.hctracker.server.utils.LoadMoreAdapter
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelStore
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchProductsFragment : Hilt_SearchProductsFragment() {
    /**
     * Nullable view accessor, so every use goes through safe calls; it yields null once onDestroy
     * clears _binding.
     */
    private val binding get() = _binding
    private var _binding: FragmentSearchProductsBinding? = null

    private val viewModel by viewModels<ViewModelStore>()
    private val searchAdapter = ItemsSearchAdapter()
    /**
     * Key of the sort option whose label matches the last checked chip; null until a chip is
     * checked, and passed unchanged to getProductsList.
     */
    private var chipKey: String? = null
    /**
     * LiveData currently observed for results, kept so the next search can detach it before
     * observing a new one; without that, older queries would keep submitting pages into the same
     * adapter.
     */
    private var productsQuery: LiveData<*>? = null
    /**
     * View ids for created chips start at 1 and keep increasing across setupChip calls, so rebuilt
     * chips never reuse an earlier id.
     */
    private var chipCounter = 1

    /**
     * Latest options handed to setupChip, used to translate a checked chip's label back to its
     * key.
     */
    private var listSortOption = ResponseSortOption()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSearchProductsBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            if (isNetworkAvailable) {
                // Sort options are only requested when the network is available, while
                // loadSortOptionData observes the result either way.
                viewModel.callSortOption()
            } else {
                showErrorSnackbar(
                    root, getString(R.string.connection_error)
                )
            }

            filterGroup.setOnCheckedStateChangeListener { group, checkedIds ->

                for (id in checkedIds) {
                    val clickedChip = group.findViewById<Chip>(id)
                    val selectedLabel = clickedChip.text.toString()

                    //Need to covert label to key
                    for (option in listSortOption) {
                        if (option.label == selectedLabel)
                            chipKey = option.key
                    }

                    // Needs more than two characters, so "abc" searches but "ab" does not.
                    if (searchEdt.text.toString().length > 2) {
                        callProductsApi(searchEdt.text.toString())
                    } else {
                        showErrorSnackbar(
                            root, getString(R.string.connection_error)
                        )
                    }
                }
            }

            searchEdt.setOnEditorActionListener { v, actionId, event ->
                val isEnterAction = actionId == EditorInfo.IME_ACTION_DONE ||
                        (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)

                if (isEnterAction) {
                    if (isNetworkAvailable) {
                        callProductsApi(v.text.toString())
                    } else {
                        showErrorSnackbar(
                            root, getString(R.string.connection_error)
                        )
                    }
                    true
                } else {
                    false
                }
            }

            searchEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The animation shows on any edit and hides when the field is empty. A search
                // starts from three characters, so typing "soap" queries at "soa" and again at
                // "soap".
                override fun afterTextChanged(s: Editable?) {
                    animLottie.visibility = View.VISIBLE
                    if (s.toString().isEmpty()) {
                        animLottie.visibility = View.GONE
                    }
                    if (s.toString().length >= 3) {
                        if (isNetworkAvailable) {
                            callProductsApi(s.toString())
                        } else {
                            showErrorSnackbar(
                                root, getString(R.string.connection_error)
                            )
                        }
                    }
                }
            })
            // The clicked item becomes the navigation argument for the product detail destination.
            searchAdapter.setOnClick {
                val destinationProduct =
                    SearchProductsFragmentDirections.actionToDetailProduct(it)
                findNavController().navigate(destinationProduct)
            }
        }
        loadSortOptionData()
    }

    private fun callProductsApi(q: String) {
        if (isNetworkAvailable) {
            // Submitting empty PagingData clears the old results before the new query emits.
            searchAdapter.submitData(lifecycle, PagingData.empty())

            val query = viewModel.getProductsList("", q, chipKey)
            productsQuery?.removeObservers(viewLifecycleOwner)
            productsQuery = query
            // Each emission resubmits data and rebuilds the list's adapter, footer and layout
            // manager, clearing the recycled view pool first; the footer's retry calls
            // searchAdapter.retry.
            query.observe(viewLifecycleOwner) { response ->
                searchAdapter.submitData(lifecycle, response)
                binding?.run {
                    searchList.run {
                        recycledViewPool.clear()
                        adapter =
                            searchAdapter.withLoadStateFooter(LoadMoreAdapter {
                                searchAdapter.retry()
                            })
                        layoutManager = LinearLayoutManager(requireContext())
                        animLottie.visibility = View.GONE
                    }
                }
            }
        } else {
            binding?.root?.let {
                showErrorSnackbar(
                    it, getString(R.string.connection_error)
                )
            }
        }
    }

    private fun loadSortOptionData() {
        val query = viewModel.sortOptionData
        // Error and Loading are ignored, so chips appear only on Success, whose data is asserted
        // non-null.
        query.observe(viewLifecycleOwner) {
            binding?.run {
                when (it) {
                    is RequestNetwork.Error -> {}

                    is RequestNetwork.Loading -> {}

                    is RequestNetwork.Success -> {
                        setupChip(it.data!!, filterGroup)
                        // Scroll after chips are added and laid out
                        scrollFilter.post {
                            scrollFilter.fullScroll(View.FOCUS_RIGHT)
                        }
                    }
                }
            }
        }
    }

    private fun setupChip(list: ResponseSortOption, view: ChipGroup) {
        listSortOption = list
        // Clearing first keeps a repeated sortOptionData emission from duplicating chips.
        view.removeAllViews()
        for (item in list) {
            val chip = Chip(requireContext()).apply {
                // The drawable takes its look from the filterChip style as its default style
                // resource.
                setChipDrawable(ChipDrawable.createFromAttributes(
                    requireContext(), null, 0, R.style.filterChip
                ))
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                text = item.label
                id = chipCounter++
                setTextAppearance(R.style.FilterChipText)
            }
            view.addView(chip)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference, after which the binding getter returns null.
        _binding = null
    }
}
