/*
 * Maps the string tags stored with ad records to ad kinds, falling back to None for any unknown
 * tag.
 */
package com.zenrerio.pegasus.mobile.store;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 广告类型
 */
@Keep
public enum AdType {
	None("none"),

	FeedAd("list"),
	SplashAd("splash"),
	;

	@NonNull
	public final String value;

	AdType(@NonNull String value) {
		this.value = value;
	}

	@NonNull
	public static AdType parse(@NonNull String value) {
		try {
			AdType[] types = AdType.values();
			if (types.length == 0) {
				return None;
			}
			for (AdType type : types) {
				// Case-insensitive, so "SPLASH" parses as SplashAd.
				if (type.value.equalsIgnoreCase(value)) {
					return type;
				}
			}
			return None;
		} catch (Throwable err) {
			// 解析失败时使用默认类型
		}
		return None;
	}
}
