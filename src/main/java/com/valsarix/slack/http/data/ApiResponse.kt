/*
 * Maps the backend's code, msg and data fields onto the BaseResponse accessors.
 */
package com.valsarix.slack.http.data

import me.hgj.jetpackmvvm.network.BaseResponse

// The backend's envelope: code 200 is success.
data class ApiResponse<T>(val code: Int, val msg: String, val data: T) : BaseResponse<T>() {
    /**
     * Any other code, for example 500 or 0, counts as failure.
     */
    override fun isSucces() = code == 200
    override fun getResponseData() = data
    override fun getResponseCode() = code
    override fun getResponseMsg() = msg
}
