package crypto

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Decrypts the answer stream's `encrypted_data`: Base64 of AES-128/CBC/PKCS5Padding under [KEY] and [IV]. */
object Lazies {
    const val KEY = "cytelor.answer.k"
    const val IV = "cytelor.answer.v"

    /** The plain text, or "" when [text] does not decrypt. */
    fun decrypt(text: String): String = runCatching {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(IV.toByteArray()))
        cipher.doFinal(Base64.getDecoder().decode(text.trim())).toString(Charsets.UTF_8)
    }.getOrDefault("")
}
