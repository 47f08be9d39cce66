/*
 * Holds a LiveData counter. numberAdd treats an unset value as 0, so its first call sets 1.
 */
package com.valsarix.slack.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel() {
    val version = MutableLiveData<Int>()

    fun numberAdd() {
        version.value = (version.value ?: 0) + 1
    }
}
