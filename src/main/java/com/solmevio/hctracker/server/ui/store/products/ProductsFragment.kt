/*
 * Shows a paged two-column grid of products for the category passed in the navigation args, with a
 * row of filter chips that re-run the query with a sort key. When the view is created, it sets up
 * the chip and item listeners, starts an unsorted product query and a sort-option request if
 * isNetworkAvailable is true, and observes the sort options. When the options arrive, setupChip
 * rebuilds the chips and stores the list. The chip listener later searches that list to turn a
 * chip label into the sort key passed to callProductsApi. Each new query replaces the LiveData
 * observed before it, so only the latest one feeds the adapter.
 */
package com.solmevio.hctracker.server.ui.store.products

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.FragmentProductsBinding
import com.solmevio.hctracker.server.data.model.store.ResponseSortOption
import com.solmevio.hctracker.server.ui.store.adapter.ProductsAdapter
import com.solmevio.hctracker.server.utils.LoadMoreAdapter
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelStore
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductsFragment : Hilt_ProductsFragment() {

    private var _binding: FragmentProductsBinding? = null
    private val binding get() = _binding
    /**
     * Starts at 1 and is never reset, so chip ids stay unique across rebuilds: a first load of
     * three options gives ids 1, 2 and 3, and a second load gives 4, 5 and 6.
     */
    private var chipCounter = 1
    val productsAdapter = ProductsAdapter()
    private val viewModel: ViewModelStore by viewModels()
    private val args: ProductsFragmentArgs by navArgs()
    private var listSortOption: ResponseSortOption = ResponseSortOption()
    /**
     * Holds the query currently being observed, so the next call can detach it first.
     */
    private var productsQuery: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentProductsBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.filterGroup.setOnCheckedStateChangeListener { group, checkedId ->
                checkedId.forEach { id ->
                    val chip = group.findViewById<Chip>(id)
                    // Stays an empty string, not null, when no stored option has a label equal to
                    // the chip text; that empty key is still sent to callProductsApi.
                    var getSortId = ""
                    // Matches by visible label, so it relies on listSortOption being the same list
                    // setupChip built the chips from.
                    listSortOption.forEach {
                        if (it.label == chip.text.toString()) {
                            getSortId = it.key
                        }
                    }
                    if (isNetworkAvailable) {
                        callProductsApi(getSortId)
                    }
                    Log.e("TAGBVVCSSS", "onViewCreated: $getSortId")
                }
            }
            productsAdapter.setOnClick { productId ->
                val direction =
                    ProductsFragmentDirections.actionToDetailProduct(productId)
                findNavController().navigate(direction)
            }

            // The first load passes no sort, so sort is null.
            if (isNetworkAvailable) {
                callProductsApi()
                viewModel.callSortOption()
            } else {
                showErrorSnackbar(
                    binding.root, getString(R.string.connection_error)
                )
            }
        }

        // Registered even when offline, so chips still appear if the sort-option data is delivered
        // later.
        loadSortOptionData()
    }

    private fun callProductsApi(sort: String? = null) {
        if (isNetworkAvailable) {
            // Empties the grid at once so items from the previous sort are not shown while the new
            // pages load.
            productsAdapter.submitData(lifecycle, PagingData.empty())

            val query = viewModel.getProductsList(
                catId = args.catId, searchQ = null, sort = sort
            )
            // Without this, emissions from an earlier sort's query would keep calling submitData
            // and could overwrite the newer results.
            productsQuery?.removeObservers(viewLifecycleOwner)
            productsQuery = query
            query.observe(viewLifecycleOwner) {
                productsAdapter.submitData(lifecycle, it)


                binding?.productList?.apply {
                    // Clears view holders cached under the previous adapter before a new
                    // footer-wrapped adapter is attached.
                    recycledViewPool.clear()


                    // The footer's retry action re-requests the failed page through
                    // productsAdapter.
                    adapter = productsAdapter.withLoadStateFooter(LoadMoreAdapter {
                        productsAdapter.retry()
                    })
                    layoutManager = GridLayoutManager(requireContext(), 2)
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
        viewModel.sortOptionData.observe(viewLifecycleOwner) { requestNetwork ->
            binding?.apply {
                when (requestNetwork) {

                    is RequestNetwork.Success -> {
                        // The non-null assertion assumes a Success result always carries data.
                        setupChip(
                            list = requestNetwork.data!!,
                            view = filterGroup
                        )

                        // Posted so the scroll runs after the new chips are laid out; otherwise
                        // the scroll width would not yet include them.
                        scrollFilter.post {
                            scrollFilter.fullScroll(View.FOCUS_RIGHT)
                        }

                    }

                    is RequestNetwork.Error -> {

                    }

                    is RequestNetwork.Loading -> {

                    }
                }
            }
        }
    }

    private fun setupChip(list: ResponseSortOption, view: ChipGroup) {
        listSortOption = list
        // Removes old chips first, so a repeated Success result rebuilds the row instead of
        // appending duplicates.
        view.removeAllViews()
        list.forEach {
            val chip = Chip(requireContext())
            val chipDrawable = ChipDrawable.createFromAttributes(
                requireContext(), null, 0, R.style.filterChip
            )
            chip.setChipDrawable(chipDrawable)
            chip.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            chip.text = it.label
            chip.id = chipCounter++
            chip.setTextAppearance(R.style.FilterChipText)
            view.addView(chip)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
