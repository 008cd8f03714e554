/*
 * Adds onResume and onPause, which callers forward from the host Activity's matching callbacks.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

@Keep
public interface BYLifecycleAdEntity extends BYAdEntity {

    /**
     * 广告流程控制，在Activity onResume方法中请一定要调用
     */
    void onResume();

    /**
     * 广告流程控制，在Activity onPause方法中请一定要调用
     */
    void onPause();
}
