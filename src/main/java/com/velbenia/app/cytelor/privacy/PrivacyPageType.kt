package com.velbenia.app.cytelor.privacy

import app.config.ApiConstants
import kotlinx.serialization.Serializable

/** The two documents the privacy clause page shows; [tag] marks their links in the consent text. */
@Serializable
enum class PrivacyPageType(val tag: String) {
    PRIVACY_TIP("privacy_tip"),
    USER_TIP("user_tip");

    val url: String get() = "${ApiConstants.server}/$tag.html"
}
