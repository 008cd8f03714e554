/*
 * ItemInfo that carries no data. Every String, JSONObject and tag getter returns null, keep-bytes
 * is zero and both flags are false. Setting a token has no effect, so getToken stays null
 * afterwards, and reset does nothing. Callers must cope with null for the URL, file name, folder
 * and JSON fields.
 */
package app.download4;

import org.json.JSONObject;

public final class EmptyDownloadConfig implements ItemInfo {
    @Override
    public final String getDownloadUrl() {
        return null;
    }

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final void setToken(String token) {}

    @Override
    public final String getFileName() {
        return null;
    }

    @Override
    public final String getExtra() {
        return null;
    }

    @Override
    public final int getKeepBytes() {
        return 0;
    }

    @Override
    public final boolean isPaused() {
        return false;
    }

    @Override
    public final String getFolder() {
        return null;
    }

    @Override
    public final boolean isWifiOnly() {
        return false;
    }

    @Override
    public final String getPackageName() {
        return null;
    }

    @Override
    public final String getMimeType() {
        return null;
    }

    @Override
    public final String getCacheKey() {
        return null;
    }

    @Override
    public final String getGzipPath() {
        return null;
    }

    @Override
    public final JSONObject getPayloadJson() {
        return null;
    }

    @Override
    public final JSONObject getConfigJson() {
        return null;
    }

    @Override
    public final Object getTag() {
        return null;
    }

    @Override
    public final void reset() {}
}
