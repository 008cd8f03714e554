package com.pellaren.sdk.zendezo.widgets

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.velbenia.app.cytelor.R

@Keep
internal class AdFragmentActivity : AppCompatActivity() {

    companion object {

        private const val FIRST_FRAGMENT_CLASS_NAME = "first-fragment-class"
        private const val CREATE_FRAGMENT_ARGUMENT = "create-fragment-argument"
    }

    // 按类名反射创建首个 Fragment，失败时返回 null
    @Suppress("ReplaceGetOrSet")
    private fun createFragment(intent: Intent) : Fragment? {
        return runCatching {
            val firstFragmentClassName = intent.getStringExtra(FIRST_FRAGMENT_CLASS_NAME)
            if (firstFragmentClassName.isNullOrEmpty()) null else {
                val firstFragment = Class.forName(firstFragmentClassName).getConstructor().newInstance() as? Fragment

                val arguments = intent.getBundleExtra(CREATE_FRAGMENT_ARGUMENT)
                if (arguments != null) {
                    firstFragment?.arguments = arguments
                }
                firstFragment
            }
        }.getOrNull()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.byadu_activity_ad_fragment)

        window.statusBarColor = Color.BLACK

        createFragment(intent)?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }
}
