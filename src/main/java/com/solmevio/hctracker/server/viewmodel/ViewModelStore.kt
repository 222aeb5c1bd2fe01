/*
 * Exposes the store screen's data to the UI as LiveData, all fed by one injected repository. The
 * paged product list is passed straight through from the repository. Categories, banners,
 * discounts, cart and sort options each have a private MutableLiveData with a read-only LiveData
 * view. Each call method launches in viewModelScope and posts Loading first. It then replaces
 * Loading with Success or Error once the repository call returns or throws, so observers see two
 * emissions per call. The calls are independent, and a LiveData holds no value until the UI
 * invokes its matching call.
 */
package com.solmevio.hctracker.server.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.solmevio.hctracker.server.data.model.cart.ResponseCart
import com.solmevio.hctracker.server.data.model.store.ResponseBanner
import com.solmevio.hctracker.server.data.model.store.ResponseCategory
import com.solmevio.hctracker.server.data.model.store.ResponseDiscountList
import com.solmevio.hctracker.server.data.model.store.ResponseProductsList
import com.solmevio.hctracker.server.data.model.store.ResponseSortOption
import com.solmevio.hctracker.server.data.repository.store.RepositoryStore
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.network.ResponseNetwork
import javax.inject.Inject
import kotlinx.coroutines.launch

class ViewModelStore @Inject constructor(private val repository: RepositoryStore) : ViewModel() {
    /**
     * Delegates every call to the repository with no caching here, so whether streams are shared
     * depends on the repository; searchQ and sort may be null.
     */
    fun getProductsList(catId:String,searchQ:String?,sort:String?=null): LiveData<PagingData<ResponseProductsList.Item>> =
        repository.getProductsList(catId,searchQ,sort)

    private val _categoryListData = MutableLiveData<RequestNetwork<ResponseCategory>>()
    /**
     * The getter hands out the backing field typed as LiveData, so code outside this class cannot
     * post values.
     */
    val categoryListData :LiveData< RequestNetwork<ResponseCategory>> get() = _categoryListData

    /**
     * Assigning value directly works because viewModelScope runs on the main dispatcher; the
     * returned Job lets a caller cancel or join the request.
     */
    fun callCategoryList() = viewModelScope.launch {
        _categoryListData.value = RequestNetwork.Loading()
        try {
            val response = repository.getCategoryList()
            // handleResponse turns the repository response into Success or Error; only exceptions
            // thrown by the request or that conversion reach the catch below.
            _categoryListData.value = ResponseNetwork(response).handleResponse()

        } catch (e: Exception) {
            // Only the exception message is logged; observers get a fixed message and never the
            // cause.
            Log.e("TAGSDSSS", "callRequestOtp: " + e.message)
            _categoryListData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _bannerListData = MutableLiveData<RequestNetwork<ResponseBanner>>()
    val bannerListData :LiveData< RequestNetwork<ResponseBanner>> get() = _bannerListData

    /**
     * Same Loading, then Success or Error path as callCategoryList, writing to the banner
     * LiveData.
     */
    fun callBannerList() = viewModelScope.launch {
        _bannerListData.value = RequestNetwork.Loading()
        try {
            val response = repository.getBannerList()
            _bannerListData.value = ResponseNetwork(response).handleResponse()

        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callRequestOtp: " + e.message)
            _bannerListData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _discountListData = MutableLiveData<RequestNetwork<ResponseDiscountList>>()
    val discountListData :LiveData<RequestNetwork<ResponseDiscountList>> get() = _discountListData

    /**
     * Same path again, for discounts.
     */
    fun callDiscountList() = viewModelScope.launch {
        _discountListData.value = RequestNetwork.Loading()
        try {
            val response = repository.getDiscountList()
            _discountListData.value = ResponseNetwork(response).handleResponse()

        } catch (e: Exception) {
            Log.e("TAGSDSSS", "callRequestOtp: " + e.message)
            _discountListData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }


    private val _cartData = MutableLiveData<RequestNetwork<ResponseCart>>()
    val cartData: LiveData<RequestNetwork<ResponseCart>> get() = _cartData
    /**
     * Unlike the calls above, this skips handleResponse: a failed status gives a plain Error, and a
     * successful one wraps body() directly, so Success may hold null.
     */
    fun callCartData() = viewModelScope.launch {
        _cartData.value = RequestNetwork.Loading()
        try {
            val response = repository.getCart()
            val obj = response.body()
            // For example, status 500 gives Error and drops the body read above, while status 200
            // with an empty body gives Success(null).
            _cartData.value = if (response.isSuccessful) RequestNetwork.Success(obj) else RequestNetwork.Error("خطای شبکه!")
        } catch (e: Exception) {
            _cartData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

    private val _sortOptionData = MutableLiveData<RequestNetwork<ResponseSortOption>>()
    val sortOptionData: LiveData<RequestNetwork<ResponseSortOption>> get() = _sortOptionData
    /**
     * Follows callCartData rather than handleResponse, so a successful status without a body
     * yields Success(null) and observers must handle a null payload.
     */
    fun callSortOption() = viewModelScope.launch {
        _sortOptionData.value = RequestNetwork.Loading()
        try {
            val response = repository.getSortOption()
            val obj = response.body()
            _sortOptionData.value = if (response.isSuccessful) RequestNetwork.Success(obj) else RequestNetwork.Error("خطای شبکه!")
        } catch (e: Exception) {
            _sortOptionData.value = RequestNetwork.Error("خطای شبکه!")
        }
    }

}
