/*
 * Supplies order history to the UI through LiveData. It offers paged order lists per status and
 * one-shot requests for the first history page and for a single order's detail. Each one-shot
 * request launches a coroutine in viewModelScope that sets Loading, then stores either the
 * response mapped by ResponseNetwork.handleResponse or a fixed Error. These requests share no
 * state, so they can be called in any order.
 */
package com.solmevio.hctracker.server.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solmevio.hctracker.server.data.model.order.ResponseOrder
import com.solmevio.hctracker.server.data.model.order.ResponseOrderDetail
import com.solmevio.hctracker.server.data.repository.order_history.RepositoryOrderHistory
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.network.ResponseNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ViewModelOrderHistory @Inject constructor(
    private val repository: RepositoryOrderHistory
): ViewModel() {

    // One cached paging stream per order status
    private val orderListCache = mutableMapOf<String, LiveData<PagingData<ResponseOrder.Item>>>()

    /**
     * getOrPut builds the stream only on the first request for a status, so a recreated screen
     * asking for the same status gets the same LiveData and its loaded pages instead of a fresh
     * load.
     */
    fun getOrderList(status: String): LiveData<PagingData<ResponseOrder.Item>> {
        return orderListCache.getOrPut(status) {
            // cachedIn comes before asLiveData so pages are held in viewModelScope and shared by
            // every observer of this LiveData.
            repository.getOrderList(status)
                .cachedIn(viewModelScope)
                .asLiveData()
        }
    }

    private var _firstPageOrderHistoryData = MutableLiveData<RequestNetwork<ResponseOrder>>()
    val firstPageOrderHistoryData: LiveData<RequestNetwork<ResponseOrder>>
        get() = _firstPageOrderHistoryData

    /**
     * The returned Job lets callers cancel or await the request. Overlapping calls are not
     * blocked, so whichever finishes last sets the value.
     */
    fun callFirstPageOrderHistory(): Job {
        return viewModelScope.launch {

            // viewModelScope runs on the main thread, so value is set directly and observers see
            // Loading before the repository call suspends.
            _firstPageOrderHistoryData.value = RequestNetwork.Loading()

            try {

                val result = repository.getFirstPageOrderHistory()

                _firstPageOrderHistoryData.value = ResponseNetwork(result).handleResponse()

            } catch (e: Exception) {
                Log.e("TAGSDSSS", "callRequestOtp: ${e.message}", )
                _firstPageOrderHistoryData.value = RequestNetwork.Error("خطای شبکه!")
            }
        }
    }

    private var _detailOrderData = MutableLiveData<RequestNetwork<ResponseOrderDetail>>()
    val detailOrderData: LiveData<RequestNetwork<ResponseOrderDetail>>
        get() = _detailOrderData

    /**
     * Uses the same Loading, result and Error sequence as the first-page request, for the order
     * with the given id.
     */
    fun callOrderDetailData(id: String): Job {
        return viewModelScope.launch {

            _detailOrderData.value = RequestNetwork.Loading()

            try {

                val result = repository.getOrderDetail(id)

                _detailOrderData.value = ResponseNetwork(result).handleResponse()

            } catch (e: Exception) {
                Log.e("TAGSDSSS", "callRequestOtp: ${e.message}", )
                _detailOrderData.value = RequestNetwork.Error("خطای شبکه!")
            }
        }
    }

}
