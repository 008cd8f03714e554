/*
 * Opens one of the ad app's three detail pages in WebActivity, each under a fixed title: type 0
 * gives the feature description, 1 the permission list, and any other value the privacy policy.
 */
package app.zendezo.download

import android.content.Context
import android.view.View
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAppInfo
import web.WebActivity

class DetailClickListener(
    private val context: Context,
    private val appInfo: SelfDspAppInfo,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> WebActivity.start(context, appInfo.appDescUrl!!, "功能详情")
            1 -> WebActivity.start(context, appInfo.permissionUrl!!, "权限详情")
            else -> WebActivity.start(context, appInfo.privacyUrl!!, "隐私详情")
        }
    }
}
