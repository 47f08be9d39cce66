// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm; not served by any registry here): the response envelope and its error.
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<T> {
    abstract fun isSucces(): Boolean
    abstract fun getResponseData(): T
    abstract fun getResponseCode(): Int
    abstract fun getResponseMsg(): String
}

class AppException(val errCode: Int, val errorMsg: String) : Exception(errorMsg)
