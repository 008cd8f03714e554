// Stand-in: androidx.fragment FragmentActivity: an android.app.Activity whose supportFragmentManager runs its fragments
// through the activity's own lifecycle.
package androidx.fragment.app

import android.app.Activity

open class FragmentActivity : Activity() {
    val supportFragmentManager: FragmentManager = FragmentManager(this)

    override fun onStart() {
        super.onStart()
        // fragments added in onCreate get their views here, as the real one runs pending transactions at start
        if (supportFragmentManager.state == 0) supportFragmentManager.moveTo(1)
        supportFragmentManager.moveTo(2)
    }

    override fun onPostResume() {
        super.onPostResume()
        supportFragmentManager.moveTo(3)
    }

    override fun onPause() {
        super.onPause()
        supportFragmentManager.moveTo(2)
    }

    override fun onStop() {
        super.onStop()
        supportFragmentManager.moveTo(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.moveTo(-1)
    }
}
