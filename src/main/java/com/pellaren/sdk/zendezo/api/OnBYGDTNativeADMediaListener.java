/*
 * Adds no methods to the imported NativeADMediaListener; bindMediaView takes this type.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

import com.qq.e.ads.nativ.NativeADMediaListener;

@Keep
public interface OnBYGDTNativeADMediaListener extends NativeADMediaListener {

}
