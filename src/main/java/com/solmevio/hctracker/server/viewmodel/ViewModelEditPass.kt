/*
 * Runs the password-reset flow in three independent steps: request an OTP, verify it, and set a
 * new password. Each step has a call method that launches a coroutine in viewModelScope, so the
 * work is cancelled when the ViewModel is cleared. Each method publishes Loading, then awaits a
 * suspend call on RepositoryEditPass, then publishes either the converted result or an error into
 * its own LiveData. Screens observe these three streams separately.
 */
package com.solmevio.hctracker.server.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.solmevio.hctracker.server.data.model.register.ResponseForgetPassVerifyOtp
import com.solmevio.hctracker.server.data.model.register.ResponseSignin
import com.solmevio.hctracker.server.data.repository.register.RepositoryEditPass
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.network.ResponseNetwork

import javax.inject.Inject

import kotlinx.coroutines.launch

class ViewModelEditPass @Inject constructor(
    private val repository: RepositoryEditPass
) : ViewModel() {


    // Request OTP
    private val _requestOtpData: MutableLiveData<RequestNetwork<ResponseForgetPassVerifyOtp>> =
        MutableLiveData()
    /**
     * The screen sees only this read-only LiveData, so state changes come only from the call
     * methods below.
     */
    val requestOtpData: LiveData<RequestNetwork<ResponseForgetPassVerifyOtp>>
        get() = _requestOtpData

    fun callRequestOtp(body: JsonObject) = viewModelScope.launch {
        // Loading is set before the suspend call so observers can show progress. viewModelScope
        // runs on the main dispatcher, which is why assigning .value directly is allowed here.
        _requestOtpData.value = RequestNetwork.Loading()
        try {
            val response = repository.postForgetPassRequestOtp(body)
            // handleResponse turns the raw repository response into a RequestNetwork state, which
            // replaces Loading.
            _requestOtpData.value = ResponseNetwork(response).handleResponse()

        } catch (e: Exception) {

            // Only the OTP request logs the exception message; the other two steps just publish
            // the error.
            Log.e("TAGSDSSS", "callRequestOtp: ${e.message}")
            // Any exception, not only a network failure, ends in this same fixed message.
            _requestOtpData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }


    // Verify OTP
    private val _verifyOtpData: MutableLiveData<RequestNetwork<ResponseForgetPassVerifyOtp>> =
        MutableLiveData()
    val verifyOtpData: LiveData<RequestNetwork<ResponseForgetPassVerifyOtp>>
        get() = _verifyOtpData

    fun callVerifyOtp(body: JsonObject) = viewModelScope.launch {
        _verifyOtpData.value = RequestNetwork.Loading()
        try {
            val response = repository.postForgetPassVerifyOtp(body)
            // A successful verification is published with the same response type as the OTP
            // request.
            _verifyOtpData.value = ResponseNetwork(response).handleResponse()

        } catch (e: Exception) {

            _verifyOtpData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    // Reset password
    private val _resetPasswordData: MutableLiveData<RequestNetwork<ResponseSignin>> =
        MutableLiveData()
    val resetPasswordData: LiveData<RequestNetwork<ResponseSignin>>
        get() = _resetPasswordData

    fun callRestPassword(body: JsonObject) = viewModelScope.launch {
        _resetPasswordData.value = RequestNetwork.Loading()
        try {
            // The reset step yields a ResponseSignin rather than an OTP response.
            val response = repository.postRestPassword(body)
            _resetPasswordData.value = ResponseNetwork(response).handleResponse()

        } catch (e: Exception) {

            _resetPasswordData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

}
