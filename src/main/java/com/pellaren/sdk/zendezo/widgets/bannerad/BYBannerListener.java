package com.pellaren.sdk.zendezo.widgets.bannerad;

import androidx.annotation.Keep;

import com.pellaren.sdk.zendezo.api.BYAdError;

/** What a {@link BYBannerView} reports: its first load and show, its refreshes, clicks and close. */
@Keep
public interface BYBannerListener {
    void onLoadAdSuccess();

    void onLoadAdFail(BYAdError error);

    void onAdShow();

    void onAdShowFail(BYAdError error);

    void onAdClick();

    void onAdClose();

    void onBannerAutoRefreshed();

    void onBannerAutoRefreshFail(BYAdError error);
}
