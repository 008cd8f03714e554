package crypto

import app.ads.SdkConfig2

/** Encrypts the texts the SDK reports (error messages, ids) the way its requests are: AES with the app's token. */
object MessageCipher {
    @JvmStatic
    fun encrypt(text: String?): String =
        if (text.isNullOrEmpty() || SdkConfig2.token.length < 16) "" else SdkConfig2.encrypt(text)
}
