/*
 * Computes MD5 hashes of byte arrays with one shared MessageDigest.
 */
package app.crypto

import java.security.MessageDigest

object Md5Utils {

    @JvmField
    val md5Digest: MessageDigest = MessageDigest.getInstance("MD5")

    @JvmStatic
    fun md5(data: ByteArray): ByteArray {
        return md5Digest.digest(data)
    }
}
