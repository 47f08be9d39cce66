/*
 * Lets this package refer to the library's EventLiveData by a short name.
 */
package com.valsarix.slack.component.viewmodel

typealias EventLiveData<T> = me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData<T>
