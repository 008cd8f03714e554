/*
 * Launches the ad page for an ad request, picking the landscape or portrait page class from the
 * current screen orientation and passing the request id and ad kind as extras. Before launching,
 * it checks that both page classes are declared in the manifest, and this check throws when either
 * one is missing.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.pellaren.sdk.zendezo.widgets.LandscapeAdActivity
import com.pellaren.sdk.zendezo.widgets.PortraitAdActivity

/**
 * [AdActivity] 的 companion 逻辑。
 */
object AdActivityCompanion {

    @JvmStatic
    fun startAdActivity(
        context: Context,
        type: Int,
        adRequestId: String,
    ) {
        var cls: Class<*> = LandscapeAdActivity::class.java
        // Both checks run only for the exception they throw on an undeclared page, and the Boolean
        // result is ignored. AdEntityHolder.openActivity catches the throw and reports an open
        // failure.
        hasActivity(context, LandscapeAdActivity::class.java)
        hasActivity(context, PortraitAdActivity::class.java)
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            cls = PortraitAdActivity::class.java
        }
        val intent = Intent(context, cls)
        intent.putExtra("adp", adRequestId)
        // Type 1 becomes "reward", and every other value, such as 0, becomes "interstitial".
        intent.putExtra("adtype", if (type == 1) "reward" else "interstitial")

        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
    }

    /**
     * 确认 [cls] 已在清单中声明，未声明时抛出 NoSuchElementException；取不到包信息时视为已声明。
     */
    @JvmStatic
    fun hasActivity(context: Context, cls: Class<*>): Boolean {
        val packageInfo: PackageInfo? =
            try {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        if (packageInfo != null) {
            val activities: Array<ActivityInfo> = packageInfo.activities!!
            activities.first { it.name == cls.name }
        }
        return true
    }
}
