// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm; not served by any registry here): one-off event LiveData (no replay to a new observer).
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<in T & Any>) = observeEvents(fragment.viewLifecycleOwner, observer)

    fun observeInActivity(activity: ComponentActivity, observer: Observer<in T & Any>) = observeEvents(activity, observer)

    private fun observeEvents(owner: LifecycleOwner, observer: Observer<in T & Any>) {
        @Suppress("UNCHECKED_CAST") val o = observer as Observer<T>
        var seen = version
        observe(owner) { if (version > seen) { seen = version; o.onChanged(it) } }
    }
}
