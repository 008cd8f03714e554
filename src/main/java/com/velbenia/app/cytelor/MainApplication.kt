/*
 * Sets up process-wide state when the application starts: it stores the application context in
 * OaidHolder and AppGlobals, tracks activity lifecycles, installs CrashReporter for uncaught
 * exceptions and starts Koin, where Context and Application resolve to the same instance.
 * StartupJobs.start runs last, once all of these are in place.
 */
package com.velbenia.app.cytelor

import android.app.Application
import app.ads2.CrashReporter
import app.ads2.OaidHolder
import app.activation.StartupJobs
import android.content.Context
import androidx.activity.compose.useAndroidResourceEnvironment
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import java.lang.ref.WeakReference
import v7.ActivityLifecycleTracker
import v7.AppGlobals

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // An existing OaidHolder context is kept; a new reference is stored only when none is held
        // or it has been cleared.
        if (OaidHolder.contextRef.get() == null) {
            OaidHolder.contextRef = WeakReference(applicationContext)
        }
        WeakReference(applicationContext)
        val application = applicationContext as Application
        AppGlobals.application = application
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter(this))
        useAndroidResourceEnvironment() // compose resources read outside composition (getString) follow Android
        stopKoin() // a host that creates the application again (each Robolectric test) starts Koin afresh
        startKoin {
            modules(module {
                single<Context> { application }
                single<Application> { application }
            }, appModule)
        }
        StartupJobs.start(application)
    }
}
