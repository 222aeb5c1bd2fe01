/*
 * Shows the signed-in user's referral code and up to two invited people, whose list comes from
 * ViewModelUserProfile. onViewCreated fills in the code and puts the cards into an empty state. It
 * then wires the copy, share and guide actions, requests the invited list only when
 * isNetworkAvailable is true, and starts observing listInvitedData. The observer turns Loading,
 * Success and Error states into a blocking loading dialog, the two person cards and the gift
 * button's messages. The binding is nullable and cleared in onDestroy, so every view access goes
 * through binding?.
 */
package com.solmevio.hctracker.server.ui.invite_friends

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.card.MaterialCardView
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.DialogGuideInviteFriendBinding
import com.solmevio.hctracker.databinding.FragmentInviteFriendsBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.userProfileData
import com.solmevio.hctracker.server.viewmodel.ViewModelUserProfile
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InviteFriendsFragment : Hilt_InviteFriendsFragment() {
    /**
     * viewModels scopes the ViewModel to this fragment, so the invited list outlives view
     * recreation while the fragment exists.
     */
    private val viewModel by viewModels<ViewModelUserProfile>()
    private var _binding: FragmentInviteFriendsBinding? = null
    /**
     * Returns the nullable backing field, so callers use safe calls and do nothing once _binding
     * is null.
     */
    private val binding get() = _binding
    /**
     * Holds the most recently shown loading dialog so the Success and Error branches can cancel
     * it.
     */
    private var dialogLoading: Dialog? = null

    /**
     * Filled by Hilt injection and used only by the invite code's copy handler.
     */
    @Inject
    lateinit var clipboardManager: ClipboardManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and
        // does not attach the view to container.
        _binding = FragmentInviteFriendsBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Without a network the request is skipped and only a snackbar appears, but the
            // observer is still registered below, so the cards stay in the empty state set here.
            if (isNetworkAvailable) viewModel.callListInvited() else {
                root.showErrorSnackbar(getString(R.string.connection_error))
            }
            // If userProfileData or referralCode is null, toString() renders the text "null".
            inviteCode.text = userProfileData?.referralCode.toString()
            // Default empty state; only a Success with total above zero replaces it.
            cardPeople1.visibility = INVISIBLE
            cardPeople2.visibility = INVISIBLE
            tvEmpty.visibility = VISIBLE
            getGiftBtn.visibility = INVISIBLE

            guideBtn.setOnClickListener { showGuideDialog() }
            inviteCode.setOnClickListener {
                val clip = ClipData.newPlainText("label", inviteCode.text.toString())
                clipboardManager.setPrimaryClip(clip)
                Toast.makeText(requireContext(), "کپی شد!", Toast.LENGTH_SHORT).show()
            }
            sendBtn.setOnClickListener {
                createInviteFriendText(inviteCode.text.toString())
            }
        }
        loadListInvitedData()
    }

    private fun loadListInvitedData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with
        // the latest value when it is recreated.
        viewModel.listInvitedData.observe(viewLifecycleOwner) {
            binding?.apply {
                when (it) {
                    is RequestNetwork.Loading -> {
                        // Each Loading state builds a new dialog and replaces the reference held
                        // in dialogLoading.
                        showLoadingDialog()
                    }
                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        // The layout is chosen by total, not by items.size; a total of 0 goes to
                        // the else branch and restores the empty state.
                        if (it.data?.total!! > 0) {
                            tvEmpty.visibility = GONE
                            getGiftBtn.visibility = VISIBLE
                            // The first invited person fills card one, and their verification flag
                            // picks the green or red colors and the status text.
                            val items = it.data!!.items[0]
                            tvName.text = "${items.name} ${items.lastName}"
                            when (items.isIdentityVerified) {
                                true -> {
                                    cardPeople1.visibility = VISIBLE
                                    setColorOfCard(cardPeople1, true)
                                    tvStatus.text = " کاربر فعال شده"
                                }
                                else -> {
                                    cardPeople1.visibility = VISIBLE
                                    setColorOfCard(cardPeople1, false)
                                    tvStatus.text = "کاربر هنوز فعال نشده"
                                }
                            }
                            // The second card is filled only when items has more than one entry;
                            // with exactly one, cardPeople2 keeps its earlier visibility,
                            // INVISIBLE from onViewCreated.
                            val items2 = if (it.data!!.items.size > 1) it.data!!.items[1] else null
                            items2?.let {
                                tvName2.text = "${items2.name} ${items2.lastName}"
                                when (items2.isIdentityVerified) {
                                    true -> {
                                        cardPeople2.visibility = VISIBLE
                                        setColorOfCard(cardPeople2, true)
                                        tvStatus2.text = " کاربر فعال شده"
                                    }
                                    else -> {
                                        cardPeople2.visibility = VISIBLE
                                        setColorOfCard(cardPeople2, false)
                                        tvStatus2.text = "کاربر هنوز فعال نشده"
                                    }
                                }
                            }
                        } else {
                            cardPeople1.visibility = INVISIBLE
                            cardPeople2.visibility = INVISIBLE
                            getGiftBtn.visibility = INVISIBLE
                            tvEmpty.visibility = VISIBLE
                        }
                        // The listener is replaced on every Success and reads this emission's data
                        // when clicked. For example, total 1 gives the one-person-remaining
                        // message, while total 2 with both people verified gives an empty string.
                        getGiftBtn.setOnClickListener { v ->
                            val errorMassage = when (it.data!!.total) {
                                0 -> "شما هنوز کسی را دعوت نکرده اید."
                                1 -> "برای دریافت پاداش هنوز 1 نفر باقی مانده است"
                                else -> if (it.data!!.items[0].isIdentityVerified &&
                                    it.data!!.items[1].isIdentityVerified
                                ) ""
                                else "نفرات دعوت شده هنوز حساب کاربری خود را تکمیل نکرده اند"
                            }
                            // An empty message means no error applies, and the click then does
                            // nothing further.
                            if (errorMassage.isNotEmpty()) root.showErrorSnackbar(errorMassage)
                        }
                    }
                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        root.showErrorSnackbar(it.message!!)
                    }
                }
            }
        }
    }

    private fun showLoadingDialog() {
        // The dialog is non-cancelable and has a transparent window background, so only the
        // inflated layout's shape is visible.
        dialogLoading = Dialog(requireContext())
        LoadingDialogBinding.inflate(layoutInflater).apply {
            dialogLoading?.let { dialog ->
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.setContentView(root)
                dialog.setCancelable(false)
                dialog.create()
                dialog.show()
            }
        }
    }

    private fun createInviteFriendText(code: String) {
        // The inviter's name is interpolated from userProfileData, so missing fields appear as
        // "null" in the shared text.
        val bodyText =
            "کاربر گرامی\nشما از طرف ${userProfileData?.name} ${userProfileData?.lastName}" +
                    " به باشگاه مشتریان هیرو دعوت شده\u200cاید.\n" +
                    "با استفاده از کد معرف زیر فرآیند ثبت نام خود را تکمیل کنید.\n" +
                    "کد معرف:$code"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, bodyText)
        // Wrapping in a chooser makes the user pick the sharing app each time, with the given
        // title.
        startActivity(Intent.createChooser(intent, "ارسال از طریق"))
    }

    private fun showGuideDialog() {
        // Kept local rather than stored; because cancel is disabled, only the close button
        // dismisses it.
        val dialog = Dialog(requireContext())
        DialogGuideInviteFriendBinding.inflate(layoutInflater).apply {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setContentView(root)
            close.setOnClickListener { dialog.dismiss() }
            dialog.setCancelable(false)
            dialog.create()
            dialog.show()
        }
    }

    /**
     * true applies the green background and stroke pair, false the red pair, both resolved against
     * the current context.
     */
    private fun setColorOfCard(card: MaterialCardView, isActive: Boolean) {
        when (isActive) {
            true -> {
                card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.greenProfile
                    )
                )
                card.strokeColor = ContextCompat.getColor(requireContext(), R.color.greenProfile2)
            }
            else -> {
                card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.redProfile
                    )
                )
                card.strokeColor = ContextCompat.getColor(requireContext(), R.color.redProfile2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, binding returns null and every binding?. block is skipped.
        _binding = null
    }
}
