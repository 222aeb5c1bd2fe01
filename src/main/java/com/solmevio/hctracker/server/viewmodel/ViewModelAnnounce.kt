/*
 * Exposes announce-related server calls to the UI as observable state, plus two paged lists. Each
 * one-shot request follows the same pattern: a private MutableLiveData is set to Loading, a
 * repository call runs inside viewModelScope, and the result is wrapped by
 * ResponseNetwork.handleResponse into a RequestNetwork value. Any exception is logged and replaced
 * with a fixed Error message. Screens observe the public read-only LiveData and trigger a refresh
 * by calling the matching call method. The paged lists are built once, when the ViewModel is
 * constructed, and are shared by every observer.
 */
package com.solmevio.hctracker.server.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.gson.JsonObject
import com.solmevio.hctracker.server.data.model.announce.ResponseCatalogAnnounce
import com.solmevio.hctracker.server.data.model.announce.ResponseEditEmployer
import com.solmevio.hctracker.server.data.model.announce.ResponseEditJobSeeker
import com.solmevio.hctracker.server.data.model.announce.ResponseGetAnnounce
import com.solmevio.hctracker.server.data.model.announce.ResponseGetAnnounceMine
import com.solmevio.hctracker.server.data.model.announce.ResponseGetEmployerAnnounce
import com.solmevio.hctracker.server.data.model.announce.ResponseRegisterEmployer
import com.solmevio.hctracker.server.data.model.announce.ResponseRegisterEmployerSubmit
import com.solmevio.hctracker.server.data.model.announce.ResponseRegisterJobSeeker
import com.solmevio.hctracker.server.data.model.cart.UnitResponse
import com.solmevio.hctracker.server.data.repository.announce.RepositoryAnnounce
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.network.ResponseNetwork
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The repository is the only data source, and it is supplied by injection rather than created
 * here, so tests can pass a substitute.
 */
class ViewModelAnnounce @Inject constructor(
    private val repository: RepositoryAnnounce
) : ViewModel() {

    /**
     * The private mutable holder and the public LiveData getter split the state: only this class
     * writes it, and observers can only read it. Every pair below follows the same pattern.
     */
    private val _announceData = MutableLiveData<RequestNetwork<ResponseGetAnnounce>>()
    val announceData: LiveData<RequestNetwork<ResponseGetAnnounce>> get() = _announceData

    /**
     * Returns the launched Job. Calling this twice starts two independent coroutines, and
     * whichever finishes last leaves its result in announceData.
     */
    fun callGetAnnounce(page: String, pageSize: String) = viewModelScope.launch {
        // Loading is published before the request starts, so observers can show progress at once.
        // Assigning value directly is allowed because viewModelScope dispatches on the main
        // thread.
        _announceData.value = RequestNetwork.Loading()
        try {
            // Both strings are parsed here, inside the try. For example, "2" and "10" become page
            // 2 with size 10, while "" or "abc" throws NumberFormatException, which the catch
            // turns into an Error state.
            val response = repository.getAnnounce(page.toInt(), pageSize.toInt())
            _announceData.value = ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            // Only the exception message is logged, not the stack trace, so the method name is the
            // main clue to which call failed.
            Log.e("TAGSDSSS", "callGetAnnounce: ${e.message}")
            // Every exception gets the same fixed message, so observers cannot tell a parsing
            // failure from a transport failure.
            _announceData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    /**
     * cachedIn keeps loaded pages alive for the lifetime of viewModelScope. After a configuration
     * change, observers get the cached pages instead of triggering a new load.
     */
    val announceList: LiveData<PagingData<ResponseGetAnnounce.Item>> = repository.getAnnouncePaging()
        .cachedIn(viewModelScope)

    /**
     * This is built the same way as announceList but is a separate stream, so refreshing one list
     * does not reload the other.
     */
    val announceMineList: LiveData<PagingData<ResponseGetAnnounceMine.Item>> = repository.getAnnounceMinePaging()
        .cachedIn(viewModelScope)

    private val _registerEmployerData = MutableLiveData<RequestNetwork<ResponseRegisterEmployer>>()
    val registerEmployerData: LiveData<RequestNetwork<ResponseRegisterEmployer>>
        get() = _registerEmployerData

    /**
     * The JsonObject body is passed through unchanged, so the caller must build every field the
     * server expects.
     */
    fun callRegisterEmployer(body: JsonObject) = viewModelScope.launch {
        _registerEmployerData.value = RequestNetwork.Loading()
        try {
            val response = repository.postRegisterEmployer(body)
            _registerEmployerData.value = ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callRegisterEmployer: ${e.message}")
            _registerEmployerData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _catalogData = MutableLiveData<RequestNetwork<ResponseCatalogAnnounce>>()
    val catalogData: LiveData<RequestNetwork<ResponseCatalogAnnounce>>
        get() = _catalogData

    fun callCatalog() = viewModelScope.launch {
        _catalogData.value = RequestNetwork.Loading()
        try {
            val response = repository.getCatalogAnnounce()
            _catalogData.value = ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callCatalog: ${e.message}")
            _catalogData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _submitData = MutableLiveData<RequestNetwork<ResponseRegisterEmployerSubmit>>()
    val submitData: LiveData<RequestNetwork<ResponseRegisterEmployerSubmit>>
        get() = _submitData

    /**
     * id selects which registration is submitted, and body carries the submitted fields. Both go
     * to the repository unchanged.
     */
    fun callSubmit(id: String, body: JsonObject) = viewModelScope.launch {
        _submitData.value = RequestNetwork.Loading()
        try {
            val response = repository.postRegisterEmployerSubmit(id, body)
            _submitData.value = ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callSubmit: ${e.message}")
            _submitData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _employerData = MutableLiveData<RequestNetwork<ResponseGetEmployerAnnounce>>()
    val employerData: LiveData<RequestNetwork<ResponseGetEmployerAnnounce>>
        get() = _employerData

    /**
     * Loads a single employer announce by id into employerData.
     */
    fun callEmployerData(id: String) = viewModelScope.launch {
        _employerData.value = RequestNetwork.Loading()
        try {
            val response = repository.getEmployerAnnounce(id)
            _employerData.value = ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callEmployerData: ${e.message}")
            _employerData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _deleteAnnounceData = MutableLiveData<RequestNetwork<UnitResponse>>()
    val deleteAnnounceData: LiveData<RequestNetwork<UnitResponse>>
        get() = _deleteAnnounceData

    /**
     * The result type is UnitResponse, so observers mostly react to the Success or Error state
     * rather than to a payload.
     */
    fun callDeleteAnnounce(id: String) = viewModelScope.launch {
        _deleteAnnounceData.value = RequestNetwork.Loading()
        try {
            val response = repository.deleteAnnounce(id)
            _deleteAnnounceData.value = ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callDeleteAnnounce: ${e.message}")
            _deleteAnnounceData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _editEmployerData = MutableLiveData<RequestNetwork<ResponseEditEmployer>>()
    val editEmployerData: LiveData<RequestNetwork<ResponseEditEmployer>>
        get() = _editEmployerData

    /**
     * Like callSubmit, this takes an id and a JsonObject body, but it sends them through the
     * repository's put call and publishes to editEmployerData.
     */
    fun callEditEmployer(id: String, body: JsonObject) = viewModelScope.launch {
        _editEmployerData.value = RequestNetwork.Loading()
        try {
            val response = repository.putEditEmployer(id, body)
            _editEmployerData.value = ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callEditEmployer: ${e.message}")
            _editEmployerData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _registerJobSeekerData = MutableLiveData<RequestNetwork<ResponseRegisterJobSeeker>>()
    val registerJobSeekerData: LiveData<RequestNetwork<ResponseRegisterJobSeeker>>
        get() = _registerJobSeekerData

    /**
     * This is the job-seeker counterpart of callRegisterEmployer and writes to its own LiveData,
     * so the two registrations never overwrite each other's state.
     */
    fun callRegisterJobSeeker(body: JsonObject) = viewModelScope.launch {
        _registerJobSeekerData.value = RequestNetwork.Loading()
        try {
            val response = repository.postRegisterJobSeeker(body)
            _registerJobSeekerData.value = ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callRegisterJobSeeker: ${e.message}")
            _registerJobSeekerData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _editJobSeekerData = MutableLiveData<RequestNetwork<ResponseEditJobSeeker>>()
    val editJobSeekerData: LiveData<RequestNetwork<ResponseEditJobSeeker>>
        get() = _editJobSeekerData

    /**
     * Edits the job-seeker record identified by id. It follows the same Loading, then
     * result-or-Error sequence as every other call method.
     */
    fun callEditJobSeeker(id: String, body: JsonObject) = viewModelScope.launch {
        _editJobSeekerData.value = RequestNetwork.Loading()
        try {
            val response = repository.putEditJobSeeker(id, body)
            _editJobSeekerData.value = ResponseNetwork(response).handleResponse()
        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callEditJobSeeker: ${e.message}")
            _editJobSeekerData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

}
