// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm; not served by any registry here): base view model.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
