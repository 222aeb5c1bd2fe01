/*
 * Requests an OTP. callRequestOtp posts a caller-built JSON body through the repository and
 * exposes Loading, then the handled response or a fixed Error, through requestOtpData.
 */
package com.solmevio.hctracker.server.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.solmevio.hctracker.server.data.model.register.ResponseRequestOtp
import com.solmevio.hctracker.server.data.repository.register.RepositoryRegister
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.network.ResponseNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ViewModelRegister @Inject constructor(
    private val repository: RepositoryRegister
): ViewModel() {

    private var _requestOtpData = MutableLiveData<RequestNetwork<ResponseRequestOtp>>()
    val requestOtpData: LiveData<RequestNetwork<ResponseRequestOtp>>
        get() = _requestOtpData

    /**
     * Returns the launched Job. The body is not checked here, so an empty JsonObject is still
     * sent.
     */
    fun callRequestOtp(body: JsonObject): Job {
        return viewModelScope.launch {

            _requestOtpData.value = RequestNetwork.Loading()

            try {

                val result = repository.postRequestOtp(body)

                _requestOtpData.value = ResponseNetwork(result).handleResponse()

            } catch (e: Exception) {
                // Failures are not logged here, and the error message is the same whatever the
                // exception.
                _requestOtpData.value = RequestNetwork.Error("خطای شبکه!")
            }
        }
    }

}
