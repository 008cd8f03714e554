package com.zenrerio.pegasus.mobile.sdk.foundation;

import android.content.Context;

/**
 * Both ids use only the device id's last underscore-separated segment.
 */
public final class ClientInfo {
    public final String channelId;
    public final String guid;
    public final String token;

    public ClientInfo(Context context, String productName, String deviceId, String token) {
        // Example: package "com.app" and device id "ab_cd" give "ncom.app_cd".
        channelId = ("n" + context.getPackageName()) + "_" + truncateFrom(deviceId, "_");
        guid = androidx.compose.foundation.gestures.b.D(truncateFrom(deviceId, "_"), "_", productName);
        this.token = token;
    }

    // Returns the part after the last separator, or the whole string when there is none or it ends with it
    private static String truncateFrom(String s, String separator) {
        // Example: "a_b_c" gives "c", and "abc_" stays "abc_".
        int i = s.lastIndexOf(separator);
        if ((i != -1) && (i != s.length() - 1))
            s = s.substring(i + separator.length());
        return s;
    }
}
