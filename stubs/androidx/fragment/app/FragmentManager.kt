// Stand-in: androidx.fragment FragmentManager and FragmentTransaction: adds fragments to a container view of their
// activity and moves them through the activity's lifecycle states.
package androidx.fragment.app

import android.view.LayoutInflater
import android.view.ViewGroup

class FragmentManager internal constructor(private val host: FragmentActivity) {
    private val added = ArrayList<Pair<Int, Fragment>>()

    /** The activity's state: 0 initial, 1 created, 2 started, 3 resumed, -1 destroyed. */
    internal var state = 0
        private set

    val fragments: List<Fragment> get() = added.map { it.second }

    fun beginTransaction(): FragmentTransaction = FragmentTransaction(this)

    fun findFragmentById(id: Int): Fragment? = added.lastOrNull { it.first == id }?.second

    internal fun add(containerId: Int, fragment: Fragment) {
        if (state < 0) return
        added += containerId to fragment
        fragment.activity = host
        if (state >= 1) create(containerId, fragment)
        if (state >= 2) fragment.onStart()
        if (state >= 3) fragment.onResume()
    }

    private fun create(containerId: Int, fragment: Fragment) {
        fragment.onCreate(fragment.arguments)
        val container = host.findViewById<ViewGroup>(containerId)
        val view = fragment.onCreateView(LayoutInflater.from(host), container, null) ?: return
        fragment.view = view
        if (view.parent == null) container?.addView(view)
        fragment.onViewCreated(view, null)
    }

    internal fun moveTo(newState: Int) {
        val old = state
        state = newState
        val list = added.toList()
        when {
            newState == 1 && old == 0 -> list.forEach { create(it.first, it.second) }
            newState == 2 && old == 1 -> list.forEach { it.second.onStart() }
            newState == 3 -> list.forEach { it.second.onResume() }
            newState == 2 && old == 3 -> list.forEach { it.second.onPause() }
            newState == 1 && old >= 2 -> list.forEach { it.second.onStop() }
            newState < 0 -> list.forEach {
                it.second.view?.let { _ -> it.second.onDestroyView() }
                it.second.onDestroy()
                it.second.activity = null
            }
        }
    }
}

class FragmentTransaction internal constructor(private val manager: FragmentManager) {
    private val ops = ArrayList<Pair<Int, Fragment>>()

    fun add(containerViewId: Int, fragment: Fragment): FragmentTransaction = apply { ops += containerViewId to fragment }

    fun commit(): Int = commitAllowingStateLoss()

    fun commitAllowingStateLoss(): Int {
        ops.forEach { manager.add(it.first, it.second) }
        ops.clear()
        return 0
    }
}
