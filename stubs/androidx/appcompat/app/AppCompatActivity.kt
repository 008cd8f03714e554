// Stand-in: androidx.appcompat AppCompatActivity (not served as a jar): a FragmentActivity.
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity()
