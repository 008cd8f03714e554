package xml

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.admanager.AdCache
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYSplashAd
import com.pellaren.sdk.zendezo.api.OnBYSplashAdEventListener
import com.pellaren.sdk.zendezo.api.SplashAdCloseReason

/**
 * The splash ad the app's ad manager has loaded ([AdCache.splashAd]), shown by the SDK in a view of this composable
 * under [chanceId]. Without an ad, or when it fails to show, the ad counts as closed.
 */
@Composable
fun SplashAdView(
    modifier: Modifier,
    chanceId: String,
    onAdShown: () -> Unit,
    onAdClicked: (BYSplashAd, String) -> Unit,
    onAdSkipped: () -> Unit,
    onAdClosed: () -> Unit,
) {
    val ad = remember { AdCache.splashAd.also { AdCache.splashAd = null } }
    AndroidView(factory = { context ->
        FrameLayout(context).also { container ->
            if (ad == null) {
                onAdClosed()
                return@also
            }
            ad.setChanceId(chanceId)
            ad.show(container, object : OnBYSplashAdEventListener {
                override fun onAdShow() = onAdShown()

                override fun onAdClick() = onAdClicked(ad, chanceId)

                override fun onAdShowFail(error: BYAdError) = onAdClosed()

                override fun onAdClose(closeReason: SplashAdCloseReason) {
                    if (closeReason == SplashAdCloseReason.SkippedAd) onAdSkipped()
                    onAdClosed()
                }
            })
        }
    }, modifier = modifier)
    DisposableEffect(ad) { onDispose { ad?.release() } }
}
