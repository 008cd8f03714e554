// Stand-in: Tencent GDT (YLH) ad SDK (com.qq.e; not served), the members the adapters call: init succeeds with an
// app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.qq.e.comm.managers.setting

object GlobalSetting {
    var agreePrivacyStrategy = true
        private set
    var agreeReadAndroidId = true
        private set
    var agreeReadDeviceId = true
        private set
    var personalizedState = 0
        private set
    val extraUserData = HashMap<String, String>()

    @JvmStatic fun setAgreePrivacyStrategy(agree: Boolean) { agreePrivacyStrategy = agree }
    @JvmStatic fun setAgreeReadAndroidId(agree: Boolean) { agreeReadAndroidId = agree }
    @JvmStatic fun setAgreeReadDeviceId(agree: Boolean) { agreeReadDeviceId = agree }
    @JvmStatic fun setPersonalizedState(state: Int) { personalizedState = state }
    @JvmStatic fun setExtraUserData(data: Map<String, String>) { extraUserData.putAll(data) }
}
