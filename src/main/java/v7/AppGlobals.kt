package v7

import android.app.Application

/** The running Application, set once by MainApplication.onCreate. */
object AppGlobals {
    lateinit var application: Application
}
