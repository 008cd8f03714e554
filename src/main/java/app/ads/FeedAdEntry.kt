/*
 * Pairs one request with its loaded flag and its feed ad, if any.
 */
package app.ads

import com.pellaren.sdk.zendezo.api.BYFeedAd

class FeedAdEntry(val request: AdRequest) {
    var loaded = false
    var feedAd: BYFeedAd? = null
}
