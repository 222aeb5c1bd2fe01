/*
 * Checks the status of one payment for one order. It publishes Loading, then the handled response
 * or a fixed Error, through paymentStatusData, and the private MutableLiveData is exposed only as
 * read-only LiveData.
 */
package com.solmevio.hctracker.server.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solmevio.hctracker.server.data.model.payment.ResponsePaymentStatus
import com.solmevio.hctracker.server.data.repository.payment.RepositoryPayment
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.network.ResponseNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ViewModelPayment @Inject constructor(
    private val repository: RepositoryPayment
): ViewModel() {

    private var _paymentStatusData = MutableLiveData<RequestNetwork<ResponsePaymentStatus>>()
    val paymentStatusData: LiveData<RequestNetwork<ResponsePaymentStatus>>
        get() = _paymentStatusData

    /**
     * Both ids go to the repository as given. Each call starts its own coroutine, so overlapping
     * calls race and the last to finish sets the value.
     */
    fun callPaymentStatus(orderId: String, paymentId: String): Job {
        return viewModelScope.launch {

            _paymentStatusData.value = RequestNetwork.Loading()

            try {

                val result = repository.getPaymentStatus(orderId, paymentId)

                _paymentStatusData.value = ResponseNetwork(result).handleResponse()

            } catch (e: Exception) {
                // The exception message is logged before observers get a generic Error, so the
                // actual cause shows only in Logcat.
                Log.e("TAGSDSSS", "callRequestOtp: ${e.message}", )
                _paymentStatusData.value = RequestNetwork.Error("خطای شبکه!")
            }
        }
    }

}
