/*
 * Shows the user's own ads in a paged list and lets them open, edit or delete each one, with two
 * entries for registering a new employer or job-seeker ad. onViewCreated starts the list load,
 * connects the adapter callbacks to navigation and the delete dialog, and then observes the view
 * model's delete result. A confirmed delete goes to the view model, whose LiveData shows a loading
 * dialog and then a snackbar. A successful delete reloads the list through
 * callAnnounceMineListApi. All view access goes through the nullable binding.
 */
package com.solmevio.hctracker.server.ui.announce

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.DialogRemoveDeviceProfileBinding
import com.solmevio.hctracker.databinding.FragmentRegisterAnnounceMainBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.ui.announce.adapter.AnnounceMineListAdapter
import com.solmevio.hctracker.server.utils.LoadMoreAdapter
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showSuccessSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelAnnounce
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The annotation and the Hilt_ base class make this fragment a Hilt entry point, so its
 * dependencies are injected.
 */
@AndroidEntryPoint
class RegisterAnnounceMainFragment : Hilt_RegisterAnnounceMainFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; binding exposes it as nullable, so every
     * `binding?.` call quietly does nothing while it is null.
     */
    private var _binding: FragmentRegisterAnnounceMainBinding? = null
    private val binding get() = _binding
    private val viewModel: ViewModelAnnounce by viewModels()
    /**
     * Created once per fragment instance, so the same adapter is reused each time the view is
     * recreated, and onViewCreated reattaches its callbacks.
     */
    val announceMineAdapter = AnnounceMineListAdapter()

    /**
     * Holds the latest loading dialog so the Success and Error branches can cancel it.
     */
    private var dialogLoading: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // Inflates with the fragment's own layoutInflater and no container, so the root is not
        // attached here; the returned root becomes the fragment's view.
        _binding = FragmentRegisterAnnounceMainBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope.launch runs until its first delay and then returns, so the adapter
        // callbacks below are set before any list data is submitted.
        callAnnounceMineListApi()
        binding?.apply {
            jobSeekerLay.setOnClickListener {
                findNavController().navigate(R.id.actionToJobSeekerAnnounceRegister)
            }

            employerLay.setOnClickListener {
                findNavController().navigate(R.id.actionToEmployerAnnounceRegister)
            }

            announceMineAdapter.apply {
                // Any type other than exactly "Employer" (case-sensitive) opens the job-seeker
                // detail; the id is the navigation argument.
                setOnClick { type, id ->
                    if (type == "Employer") {
                        val direction =
                            AnnounceListFragmentDirections.actionToEmployerAnnounceDetail(
                                id
                            )

                        findNavController().navigate(direction)
                    } else {
                        val direction =
                            AnnounceListFragmentDirections.actionToJobSeekerAnnounceDetail(
                                id
                            )

                        findNavController().navigate(direction)
                    }
                }

                // Only opens the confirmation dialog; the delete request is sent from that
                // dialog's remove button.
                setOnRemoveClick { rowVersion, uuId ->
                    showRemoveAnnounceDialog(rowVersion, uuId)
                }

                // Uses the same type split as the click handler, but opens the register screens in
                // edit mode with the ad id.
                setOnEditClick { type, id ->
                    if (type == "Employer") {
                        val direction =
                            RegisterAnnounceMainFragmentDirections.actionToEmployerAnnounceRegister()
                                .setIsEdit(true).setId(id)

                        findNavController().navigate(direction)
                    } else {
                        val direction =
                            RegisterAnnounceMainFragmentDirections.actionToJobSeekerAnnounceRegister()
                                .setIsEdit(true).setId(id)

                        findNavController().navigate(direction)
                    }
                }
            }
        }

        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        loadDeleteData()
    }

    /**
     * Without a network connection, only an error snackbar is shown and the current list stays as
     * it is.
     */
    private fun callAnnounceMineListApi()
    {
        lifecycleScope.launch {
            delay(400)

            if (isNetworkAvailable)
            {
                // The view model caches the paged list: asks it for a fresh first page (new or
                // deleted ads), which the observer below then receives.
                announceMineAdapter.refresh()
                // An empty PagingData clears the shown rows at once, so old items are gone before
                // new pages arrive.
                announceMineAdapter.submitData(lifecycle, PagingData.empty())

                // Dropping earlier observers stops a reload after each delete from piling up
                // observers that would each resubmit data.
                viewModel.announceMineList.removeObservers(viewLifecycleOwner)
                viewModel.announceMineList.observe(viewLifecycleOwner) {
                    announceMineAdapter.submitData(lifecycle, it)

                    // Runs on every emission: clears the recycled views, wraps the adapter in a
                    // load-state footer whose retry calls announceMineAdapter.retry(), and sets a
                    // new vertical LinearLayoutManager.
                    binding?.employmentList?.apply {
                        binding?.employmentList?.recycledViewPool?.clear()
                        adapter = announceMineAdapter.withLoadStateFooter(
                            LoadMoreAdapter {
                                announceMineAdapter.retry()
                            }
                        )

                        layoutManager = LinearLayoutManager(requireContext())
                    }
                }
            }
            else
            {
                binding?.root?.showErrorSnackbar(
                    getString(R.string.connection_error)
                )
            }
        }
    }

    private fun loadDeleteData()
    {
        // Loading shows a blocking dialog, and Success and Error cancel it; any other state is
        // ignored.
        viewModel.deleteAnnounceData.observe(viewLifecycleOwner) {
            binding?.apply {
                when (it) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        root.showSuccessSnackbar(requireContext(),"آگهی با موفقیت حذف شد")
                        // The reload goes through the same 400 ms delay and network check as the
                        // first load.
                        callAnnounceMineListApi()
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        root.showErrorSnackbar(it.message!!)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun showLoadingDialog()
    {
        dialogLoading = Dialog(requireContext())

        val loadingDialogBinding = LoadingDialogBinding.inflate(layoutInflater)

        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(loadingDialogBinding.root)
            // Back presses and outside taps cannot close it; only the cancel in the delete
            // observer does.
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * When offline, the remove button shows the error on the dialog's own root and leaves the
     * dialog open; close only dismisses it.
     */
    private fun showRemoveAnnounceDialog(rowVision: String, id: String) {
        val dialog = Dialog(requireContext())
        val removeDialog = DialogRemoveDeviceProfileBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(removeDialog.root)

        removeDialog.titleTv.text = "حذف آگهی"
        removeDialog.descTv.text = "آیا میخواهید آگهی رو حذف کنید؟"

        removeDialog.close.setOnClickListener {
            dialog.dismiss()
        }

        removeDialog.removeBtn.setOnClickListener {
            if (isNetworkAvailable) {
                val data = JsonObject().apply {
                    addProperty("rowVersion",rowVision)
                }

                // Only the id is sent; the outcome comes back through deleteAnnounceData, which
                // loadDeleteData observes.
                viewModel.callDeleteAnnounce(id)
                dialog.dismiss()
            } else {
                removeDialog.root.showErrorSnackbar(getString(R.string.connection_error))
            }
        }

        dialog.create()
        dialog.show()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // After this, the binding getter returns null and every later `binding?.` call is skipped.
        _binding = null
    }

}
