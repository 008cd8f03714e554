/*
 * Returns true only if the BDAdConfig class resolves at runtime, which shows whether the Baidu SDK
 * is present.
 */
package ad.adapter

import com.baidu.mobads.sdk.api.BDAdConfig

internal object BaiduSdkChecker : () -> Boolean {

    override operator fun invoke(): Boolean {
        return runCatching {
            BDAdConfig::class.java
        }.getOrNull() != null
    }
}
