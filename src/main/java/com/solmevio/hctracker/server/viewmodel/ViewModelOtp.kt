/*
 * Verifies an OTP. callVerifyOtp sends the caller-built JSON body through the repository and
 * reports Loading, then the handled response or a fixed Error, in verifyOtpData. The body is
 * passed on unchanged, so its fields are the caller's responsibility.
 */
package com.solmevio.hctracker.server.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.solmevio.hctracker.server.data.model.register.ResponseVerifyOtp
import com.solmevio.hctracker.server.data.repository.register.RepositoryOtp
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.network.ResponseNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ViewModelOtp @Inject constructor(
    private val repository: RepositoryOtp
): ViewModel() {

    private var _verifyOtpData = MutableLiveData<RequestNetwork<ResponseVerifyOtp>>()
    val verifyOtpData: LiveData<RequestNetwork<ResponseVerifyOtp>>
        get() = _verifyOtpData

    fun callVerifyOtp(body: JsonObject): Job {
        return viewModelScope.launch {

            _verifyOtpData.value = RequestNetwork.Loading()

            try {

                val result = repository.postVerifyOtp(body)

                _verifyOtpData.value = ResponseNetwork(result).handleResponse()

            } catch (e: Exception) {
                // Unlike the order history and payment handlers, this one does not log. Any
                // exception, from the network or from parsing, yields the same Error.
                _verifyOtpData.value = RequestNetwork.Error("خطای شبکه!")
            }
        }
    }


}
