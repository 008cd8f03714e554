/*
 * Describes a download item: URL, token, file name and folder, package and MIME type, cache key,
 * gzip path, JSON payload and config, and a tag.
 */
package app.download4;

import org.json.JSONObject;

public interface ItemInfo {
    String getDownloadUrl();
    String getToken();
    void setToken(String token);
    String getFileName();
    String getExtra();
    int getKeepBytes();
    boolean isPaused();
    String getFolder();
    boolean isWifiOnly();
    String getPackageName();
    String getMimeType();
    String getCacheKey();
    String getGzipPath();
    JSONObject getPayloadJson();
    JSONObject getConfigJson();
    Object getTag();
    void reset();
}
