// Stand-in: androidx.fragment Fragment (not served as a jar): the lifecycle callbacks the SDK's screens override,
// run by the FragmentManager of the FragmentActivity that hosts it.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class Fragment {
    var arguments: Bundle? = null
    var activity: FragmentActivity? = null
        internal set
    var view: View? = null
        internal set

    val context: Context? get() = activity
    val isAdded: Boolean get() = activity != null

    fun requireActivity(): FragmentActivity =
        activity ?: throw IllegalStateException("Fragment $this not attached to an activity.")

    fun requireContext(): Context = requireActivity()

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroyView() {}

    open fun onDestroy() {}
}
