// Stand-in: the Domob ad SDK (com.domob.sdk; not served), the members the adapters call: init succeeds, a load
// answers one template ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.domob.sdk.common.config

/** What the app lets the SDK read; the stand-in reads nothing, whatever it allows. */
abstract class DMCustomController {
    open fun canUseLocation(): Boolean = true
    open fun canUsePhoneState(): Boolean = true
    open fun canUseAndroidId(): Boolean = true
}

class DMConfig {
    var debug = false
        private set
    var permission: DMCustomController? = null
        private set

    fun debug(debug: Boolean): DMConfig = apply { this.debug = debug }

    fun setPermission(controller: DMCustomController?): DMConfig = apply { permission = controller }
}

class DMAdConfig {
    var requestId: String? = null
        private set
    var codeId: String? = null
        private set
    var rewardTime = 0
        private set

    fun setRequestId(id: String?): DMAdConfig = apply { requestId = id }
    fun setCodeId(id: String?): DMAdConfig = apply { codeId = id }
    fun setRewardTime(seconds: Int): DMAdConfig = apply { rewardTime = seconds }
    fun setCloseDislikeDialog(close: Boolean): DMAdConfig = this
    fun setOnViewRemoveNotDestroy(keep: Boolean): DMAdConfig = this
    fun setInteractionAdClickCloseDialog(close: Boolean): DMAdConfig = this
    fun setTemplateViewSize(width: Float, height: Float): DMAdConfig = this
}
