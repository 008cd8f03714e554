package com.pellaren.sdk.zendezo.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ads3.AdEntityHolder
import app.ads3.AggregateRewardAd
import com.pellaren.sdk.zendezo.widgets.interstitialad.InterstitialAdFragment
import com.pellaren.sdk.zendezo.widgets.reward.RewardAdFragment
import com.velbenia.app.cytelor.R
import ads.base.AdPresenter
import ads.base.RewardAdEntity
import app.zendezo.thread.MainThread

@Keep
internal abstract class AdActivity : AppCompatActivity() {

    companion object {

        private const val ADP_PARAMETER_NAME = "adp"
        private const val AD_TYPE_PARAMETER_NAME = "adtype"
    }

    private val adp: String
        get() = intent.getStringExtra(ADP_PARAMETER_NAME) ?: ""

    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            val styleable = windowField.get(null) as IntArray
            val getTypedArray =
                ActivityInfo::class.java.getMethod("isTranslucentOrFloating", *arrayOf<Class<*>?>(TypedArray::class.java))
            // 设置可访问
            getTypedArray.isAccessible = true
            isTranslucentOrFloating = getTypedArray.invoke(null, obtainStyledAttributes(styleable)) as Boolean
            // 设置不可访问
            getTypedArray.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    // 反射重置 mActivityInfo 中的屏幕方向
    @SuppressLint("DiscouragedPrivateApi")
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    internal abstract fun createAggregateRewardAdFragment(ad: AggregateRewardAd): BaseAggregateAdFragment

    private fun initForRewardAd() {
        when (val entity = AdEntityHolder.attachActivity(this)) {
            is AggregateRewardAd -> {
                val fragment = createAggregateRewardAdFragment(entity)
                showAdFragment(fragment)
            }
            is RewardAdEntity -> {
                val fragment = RewardAdFragment().apply { presenter = entity }
                showAdFragment(fragment)
            }
            else -> {
                MainThread.post { finish() }
            }
        }
    }

    private fun initForInterstitial() {
        when (val entity = AdEntityHolder.attachActivity(this)) {
            is AdPresenter -> {
                val fragment = InterstitialAdFragment().apply { presenter = entity }
                showAdFragment(fragment)
            }
            else -> {
                MainThread.post { finish() }
            }
        }
    }

    private fun showAdFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0 上透明或浮动窗口时先重置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation()
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.byadu_activity_ad)

        val adType = intent.getStringExtra(AD_TYPE_PARAMETER_NAME) ?: ""
        when (adType) {
            "reward" -> initForRewardAd()
            "interstitial" -> initForInterstitial()
            else -> MainThread.post { finish() }
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        synchronized(AdEntityHolder) {
            if (AdEntityHolder.activityRef.get() === this) {
                AdEntityHolder.activityRef.clear()
            }
        }
    }

    // 屏蔽返回键
    override fun onBackPressed() {}

    @CallSuper
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        @Suppress("SourceLockedOrientationActivity")
        setSystemBars()
    }

    private fun setSystemBars() {
        val statusBarColor =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this is LandscapeAdActivity) {
                window.attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES }
                    .also { window.attributes = it }

                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        window.statusBarColor = Color.TRANSPARENT
                        window.setDecorFitsSystemWindows(false)
                        window.insetsController?.apply {
                            hide(WindowInsets.Type.systemBars())
                            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        }
                        return
                    }
                    else -> {
                        Color.BLACK
                    }
                }
            } else {
                Color.BLACK
            }
        window.statusBarColor = statusBarColor
    }
}
