/*
 * Shows a list of RMA requests loaded through ViewModelRMA and lets the user open one or start a
 * new one. After the view is created, a coroutine waits 400 ms and then either asks the view model
 * for the list or shows a connection error. loadListData observes rmaListData and sends Loading,
 * Success and Error states to a blocking loading dialog, the injected adapter or a snackbar. Row
 * clicks and the add button drive navigation.
 */
package com.solmevio.hctracker.server.ui.rma

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.FragmentRMABinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.ui.rma.adapter.RequestsRMAAdapter
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.viewmodel.ViewModelRMA
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RMAFragment : Hilt_RMAFragment() {

    /**
     * viewModels() scopes this to the fragment, so list state survives configuration changes while
     * the fragment lives.
     */
    private val viewModel: ViewModelRMA by viewModels()

    private var _binding: FragmentRMABinding? = null
    /**
     * Nullable getter: every use goes through ?. or let, so callbacks after the binding is cleared
     * do nothing.
     */
    private val binding get() = _binding
    private var dialogLoading: Dialog? = null

    @Inject
    lateinit var reqRMAAdapter: RequestsRMAAdapter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRMABinding.inflate(layoutInflater)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            // Request the list after a short delay, or report a missing connection
            lifecycleScope.launch {
                // Runs in lifecycleScope, so the delayed request is cancelled if the fragment is
                // destroyed first.
                delay(400)
                if (isNetworkAvailable) {
                    viewModel.callRMAList()
                } else {
                    root.showErrorSnackbar(getString(R.string.connection_error))
                }
            }

            fabAdd.setOnClickListener {
                findNavController().navigate(R.id.actionToSubmitRequestRMA)
            }

            reqRMAAdapter.setonClick {
                // The clicked item is passed as the argument of the detail destination.
                findNavController().navigate(RMAFragmentDirections.actionToDetailRequestRMA(it))
            }

            reqsList.apply {
                adapter = reqRMAAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }

        loadListData()
    }

    private fun loadListData() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view and re-added on
        // each onViewCreated.
        viewModel.rmaListData.observe(viewLifecycleOwner) {
            binding?.let { binding ->
                when (it) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        // Both Success and Error close the dialog first; if no dialog exists, the
                        // call is skipped.
                        dialogLoading?.cancel()
                        // A null payload leaves the adapter's current rows unchanged.
                        it.data?.let { it1 -> reqRMAAdapter.setData(it1) }
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        binding.root.showErrorSnackbar(it.message!!)
                    }
                }
            }
        }
    }


    private fun showLoadingDialog() {
        // Dismisses the previous dialog first, so repeated Loading states never stack dialogs.
        dialogLoading?.dismiss()
        dialogLoading = Dialog(requireContext())
        val loadingBinding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(loadingBinding.root)
            // Back presses can't close it; only Success, Error or view destruction do.
            setCancelable(false)
            create()
            show()
        }
    }


    override fun onDestroyView() {
        // Dismissed before the view goes, so a dialog shown during loading does not outlive it.
        dialogLoading?.dismiss()
        dialogLoading = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
