// Stand-in: androidx.viewbinding ViewBinding (not served as a jar): what every generated binding implements.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
