/*
 * Mutable record of one file's path, url, md5, title, MIME type, download id and byte total, plus
 * an item list filled in place.
 */
package adcache;

import java.util.ArrayList;

public final class FileInfo {

    public String filePath;

    public String url;

    public String md5;

    public String title;

    public String mimeType;

    public long downloadId;

    public final ArrayList<Object> items = new ArrayList<>();

    public long totalBytes;
}
