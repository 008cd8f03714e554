package com.velbenia.app.cytelor.viewmodel

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs [block] off the main thread while the main looper (Dispatchers.Main) keeps running; returns its result. */
@Suppress("OPT_IN_USAGE")
fun <T> io(block: suspend () -> T): T {
    val job = GlobalScope.async(Dispatchers.IO) { block() }
    awaitTrue(30_000) { job.isCompleted }
    return job.getCompleted()
}

/** Waits (running the main looper) until [condition] holds. */
fun awaitTrue(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
