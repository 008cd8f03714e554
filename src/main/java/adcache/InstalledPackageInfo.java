/*
 * Immutable snapshot of one installed package. The version name and label are lowercased at
 * construction so findMatch can compare them with lowercased model values, while the package name
 * is kept as given.
 */
package adcache;

public final class InstalledPackageInfo {
    public final String appLabel;
    public final String packageName;
    public final long timestamp;
    public final int versionCode;
    public final String versionName;

    public InstalledPackageInfo(int versionCode, String packageName, String versionName, long timestamp, String appLabel) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName != null ? versionName.toLowerCase() : null;
        this.appLabel = appLabel != null ? appLabel.toLowerCase() : null;
        this.timestamp = timestamp;
    }
}
