// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm; not served by any registry here): the application context it keeps.
package me.hgj.jetpackmvvm.base

import android.app.Application

lateinit var appContext: Application
