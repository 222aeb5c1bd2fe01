/*
 * Declares Retrofit endpoints for posting to the server: a multipart file upload, a JSON event
 * body sent to a URL that carries a serial, and a form-encoded GGA message sent with an id.
 */
package com.solmevio.hctracker

import com.google.gson.JsonObject
import com.solmevio.hctracker.activities.ui.ggatest.GgaResponse
import com.solmevio.hctracker.activities.ui.sync.SyncResponse
import com.solmevio.hctracker.server.data.model.hiro_pod.ResponseCodeHiroPod

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface HiroAPI {
    @Multipart
    @POST("Device/insertjob")
    fun upload(
        @Part file: MultipartBody.Part
    ): Call<SyncResponse>

    /**
     * The serial argument fills the {serial} segment of the request path.
     */
    @POST("deviceevents/ingest/{serial}")
    fun sendGGAHiroPod(@Path("serial") serial: String, @Body body: JsonObject): Call<ResponseCodeHiroPod>

    @FormUrlEncoded
    @POST("database/Device/InsertGGA")
    fun sendGGA(
        @Field("valueGGA") ggaMessage: String,
        @Field("idCor") serialNo: String
    ): Call<GgaResponse>


}
