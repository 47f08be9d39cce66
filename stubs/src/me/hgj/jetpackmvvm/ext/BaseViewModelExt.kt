// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm; not served by any registry here): request() on a BaseViewModel.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * isShowDialog and loadingMessage are ignored in this stub, whereas JetpackMvvm shows a loading
 * dialog while the request runs.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    try {
        val response = withContext(Dispatchers.IO) { block() }
        if (response.isSucces()) success(response.getResponseData())
        else error(AppException(response.getResponseCode(), response.getResponseMsg()))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        error(e as? AppException ?: AppException(-1, e.message ?: e.toString()))
    }
}
