/*
 * Holds two mutable strings and defines equals, hashCode and toString over them, reporting every
 * other WebView setting as a fixed constant. Both strings must be set to non-null values before
 * equals or hashCode is called, because each one dereferences them directly.
 */
package app.webview;

import androidx.compose.runtime.s;

import crypto.MessageCipher;

public final class AndroidWebSettings extends MessageCipher {
    // Only the font family and sandbox subdomain vary; the other settings are fixed
    public String standardFontFamily;
    public String sandboxSubdomain;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidWebSettings)) {
            return false;
        }
        AndroidWebSettings other = (AndroidWebSettings) o;
        // Only this instance's fields are dereferenced, so a null argument or a foreign type
        // returns false before any field access.
        return standardFontFamily.equals(other.standardFontFamily) && sandboxSubdomain.equals(other.sandboxSubdomain);
    }

    @Override
    public final int hashCode() {
        // Every other argument in this chain is a literal, so only the font family, and then the
        // subdomain added at the end, can change the result. This keeps equal objects hashing
        // equally.
        int flagsHash = androidx.activity.c.e(androidx.activity.c.c(100, Boolean.hashCode(false) * 31, 31), 31, false);
        int hash = androidx.activity.c.e(androidx.activity.c.c(2,
                androidx.activity.c.e(androidx.activity.c.e(androidx.activity.c.e(androidx.activity.c.e(androidx.activity.c.e(androidx.activity.c.e(androidx.activity.c.e(androidx.activity.c.e(androidx.activity.c.c(16,
                androidx.compose.foundation.gestures.b.g(standardFontFamily, flagsHash, 31), 31), 31, true), 31, false), 31, true), 31, false),
                31, true), 31, false), 31, false), 31, false), 31), 31, false);
        // The subdomain hash is added after the chain with no final multiply. For example,
        // swapping the values of the two fields generally changes the hash.
        return sandboxSubdomain.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The fixed settings appear only as literal text here, and several of them, such as 100,
        // 16 and 2, also appear as literals in hashCode. Changing one of those settings means
        // editing both places by hand.
        return s.p("AndroidWebSettings(allowFileAccess=false, textZoom=100, useWideViewPort=false, standardFontFamily=",
                standardFontFamily,
                ", defaultFontSize=16, loadsImagesAutomatically=true, isAlgorithmicDarkeningAllowed=false, safeBrowsingEnabled=true, domStorageEnabled=false, mediaPlaybackRequiresUserGesture=true, allowProtectedMedia=false, allowMidiSysexMessages=false, hideDefaultVideoPoster=false, layerType=2, enableSandbox=false, sandboxSubdomain=",
                sandboxSubdomain, ")");
    }
}
