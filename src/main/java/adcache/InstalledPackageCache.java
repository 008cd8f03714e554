/*
 * Keeps a short-lived list of recently added installed packages and matches a NativeDownloadModel
 * against it. addPackage reads a package's label and versions from PackageManager and appends them
 * with the current time, and removeByPackage drops an entry by name. addPackage, removeByPackage
 * and findMatch each call evictExpired first, which trims entries older than 30 minutes from the
 * head. This relies on entries being appended in add-time order, so the oldest sit first.
 * findMatch ranks the remaining entries by label, package name and version, and returns the best
 * one with an order code from ORDERS; getInstance creates the single instance lazily.
 */
package adcache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.component.utils.wp;

import core.AppContext;

import downloadmodel.NativeDownloadModel;

import intent.IntentFactory;

import java.util.Iterator;
import java.util.LinkedList;

public final class InstalledPackageCache {
    /**
     * Segments that isSimilarPackage never counts as matches; they only move its cursor in the
     * installed name when they line up with it.
     */
    public static final String[] IGNORE_KEYS = {"com", "android", "ss"};
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile InstalledPackageCache instance = null;
    /**
     * Order codes paired by index with findMatch's result slots: 3101 exact label, 3102 label
     * containment, 3103 package containment, 3201 similar package, 3202 version name, 3203 version
     * code.
     */
    public static final int[] ORDERS = {3101, 3102, 3103, 3201, 3202, 3203};
    /**
     * Shared between callers; every read or change of the list synchronizes on the list itself.
     */
    public final LinkedList<InstalledPackageInfo> entries;

    public InstalledPackageCache() {
        this.entries = new LinkedList<>();
    }

    /**
     * Scans from the head and removes entries aged over 1,800,000 ms, stopping at the first
     * younger one, so an expired entry behind a younger one stays. Example: now 2,000,000 with
     * stamps 100,000 then 500,000 removes the first (age 1,900,000) and stops at the second (age
     * 1,500,000).
     */
    public void evictExpired() {
        long now = System.currentTimeMillis();
        synchronized (this.entries) {
            Iterator<InstalledPackageInfo> it = this.entries.iterator();
            while (it.hasNext() && now - it.next().timestamp > 1800000) {
                it.remove();
            }
        }
    }

    /**
     * Returns the best candidate with its order code, or null when the list is empty, nothing
     * matches or anything throws. Slots 0 to 2 end the scan at once; slots 3 to 5 keep only their
     * first candidate while scanning on for a better tier. Missing model values are filled from
     * IntentFactory.getPackageInfo, and that package info is kept once it is non-null.
     */
    public Pair<InstalledPackageInfo, Integer> findMatch(NativeDownloadModel model) {
        try {
            evictExpired();
            if (this.entries.isEmpty()) {
                return null;
            }
            InstalledPackageInfo[] result = new InstalledPackageInfo[ORDERS.length];
            long jumpInstallTime = model.mJumpInstallTime;
            String appName = model.mAppName;
            String packageName = model.mPackageName;
            String versionName = model.mVersionName;
            int versionCode = model.mVersionCode;
            PackageInfo packageInfo = null;
            synchronized (this.entries) {
                Iterator<InstalledPackageInfo> it = this.entries.iterator();
                while (it.hasNext()) {
                    InstalledPackageInfo entry = it.next();
                    // Only packages added at or after the model's jump-install time count, so
                    // earlier installs are never matched.
                    if (entry.timestamp >= jumpInstallTime) {
                        // appName is reassigned, so a label fetched for one entry is reused for
                        // all later entries.
                        if (TextUtils.isEmpty(appName)) {
                            if (packageInfo == null) {
                                packageInfo = IntentFactory.getPackageInfo(model);
                            }
                            if (packageInfo != null) {
                                try {
                                    appName = (String) AppContext.getContext().getPackageManager().getApplicationLabel(packageInfo.applicationInfo);
                                } catch (Throwable th) {
                                }
                            }
                        }
                        // entry.appLabel was lowercased at construction, so lowering appName makes
                        // this case-insensitive. Example: "Foo Reader" against label "foo reader"
                        // fills slot 0; against label "foo" it fills slot 1 by containment.
                        if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(entry.appLabel)) {
                            String lowerCase = appName.toLowerCase();
                            if (lowerCase.equals(entry.appLabel)) {
                                result[0] = entry;
                                break;
                            }
                            if (lowerCase.contains(entry.appLabel) || entry.appLabel.contains(lowerCase)) {
                                result[1] = entry;
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(packageName)) {
                            if (packageInfo == null) {
                                packageInfo = IntentFactory.getPackageInfo(model);
                            }
                            if (packageInfo != null) {
                                packageName = packageInfo.packageName;
                            }
                        }
                        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(entry.packageName)) {
                            String lowerCase3 = packageName.toLowerCase();
                            // Entry package names are stored as given, so only the model's name is
                            // lowercased here; containment in either direction fills slot 2 and
                            // ends the scan.
                            if (lowerCase3.contains(entry.packageName) || entry.packageName.contains(lowerCase3)) {
                                result[2] = entry;
                                break;
                            }
                            // Once a similar package is held, entries that fail containment skip
                            // the similarity and version checks entirely.
                            if (result[3] != null) {
                                continue;
                            }
                            // A similar package fills slot 3, and continue skips the version
                            // checks for this entry.
                            if (isSimilarPackage(lowerCase3, entry.packageName)) {
                                result[3] = entry;
                                continue;
                            }
                        }
                        // Version checks run only while no version-name match is held; after that,
                        // later entries skip both version checks.
                        if (result[4] == null) {
                            if (TextUtils.isEmpty(versionName)) {
                                if (packageInfo == null) {
                                    packageInfo = IntentFactory.getPackageInfo(model);
                                }
                                if (packageInfo != null) {
                                    versionName = packageInfo.versionName;
                                }
                            }
                            if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(entry.versionName)) {
                                String lowerCase2 = versionName.toLowerCase();
                                // entry.versionName was lowercased at construction, so this
                                // equality ignores case.
                                if (lowerCase2.equals(entry.versionName)) {
                                    result[4] = entry;
                                    continue;
                                }
                            }
                            if (result[5] == null) {
                                // A code of zero or below counts as missing. If no package info is
                                // found, the original value is still compared, so a model with 0
                                // matches an entry whose code is 0.
                                if (versionCode <= 0) {
                                    if (packageInfo == null) {
                                        packageInfo = IntentFactory.getPackageInfo(model);
                                    }
                                    if (packageInfo != null) {
                                        versionCode = packageInfo.versionCode;
                                    }
                                }
                                if (versionCode == entry.versionCode) {
                                    result[5] = entry;
                                }
                            }
                        }
                    }
                }
            }
            // The lowest filled slot wins. Example: with slots 3 and 5 filled, this returns the
            // slot-3 entry with 3201.
            for (int index = 0; index < ORDERS.length; index++) {
                if (result[index] != null) {
                    return new Pair<>(result[index], Integer.valueOf(ORDERS[index]));
                }
            }
            return null;
        } catch (Throwable th2) {
            // Any failure, such as a throwing package lookup, is handed to wp.z and yields null
            // rather than propagating.
            wp.z(th2);
            return null;
        }
    }

    /**
     * Double-checked lazy creation; the class lock is only taken while no instance exists yet.
     */
    public static InstalledPackageCache getInstance() {
        if (instance == null) {
            synchronized (InstalledPackageCache.class) {
                if (instance == null) {
                    instance = new InstalledPackageCache();
                }
            }
        }
        return instance;
    }

    /**
     * Walks packageName's dot-separated segments with a cursor into the installed segments. It
     * returns true on the second occurrence of a non-ignored segment found at or after the cursor.
     * The cursor moves only over matches that sit right at it. Example: "com.foo.bar" against
     * "com.foo.bar.lite": "com" is ignored and moves the cursor to 1, "foo" counts once, and "bar"
     * counts twice, so the result is true. "com.foo" against "com.foo.x" counts once and gives
     * false.
     */
    public static boolean isSimilarPackage(String packageName, String installedPackageName) {
        try {
            String[] parts = packageName.split("\\.");
            String[] installedParts = installedPackageName.split("\\.");
            // split drops trailing empty strings, so a name made only of dots gives no segments.
            if (parts.length == 0 || installedParts.length == 0) {
                return false;
            }
            int installedIndex = 0;
            int matchCount = 0;
            for (String str : parts) {
                boolean ignored = false;
                int length = IGNORE_KEYS.length;
                int keyIndex = 0;
                while (true) {
                    if (keyIndex >= length) {
                        break;
                    } else if (IGNORE_KEYS[keyIndex].equals(str)) {
                        // An ignored segment moves the cursor only when it equals the installed
                        // segment at the cursor.
                        if (installedIndex < installedParts.length && str.equals(installedParts[installedIndex])) {
                            installedIndex++;
                        }
                        ignored = true;
                        break;
                    } else {
                        keyIndex++;
                    }
                }
                if (!ignored) {
                    int nextIndex = installedIndex;
                    for (int partIndex = installedIndex; partIndex < installedParts.length; partIndex++) {
                        if (str.equals(installedParts[partIndex])) {
                            if (partIndex == nextIndex) {
                                nextIndex++;
                            }
                            int newCount = matchCount + 1;
                            // Every occurrence counts, even a repeat of the same segment later in
                            // the installed name.
                            if (matchCount >= 1) {
                                return true;
                            }
                            matchCount = newCount;
                        }
                    }
                    installedIndex = nextIndex;
                }
            }
            return false;
        } catch (Throwable th) {
            wp.z(th);
            return false;
        }
    }

    /**
     * Appends a fresh entry stamped with the current time. An empty name, a failed lookup (such as
     * a package that is not installed) or a null result adds nothing. Adding the same name twice
     * keeps two entries.
     */
    public void addPackage(String packageName) {
        InstalledPackageInfo packageInfo;
        evictExpired();
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager packageManager = AppContext.getContext().getPackageManager();
                PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                if (info != null) {
                    int versionCode = info.versionCode;
                    String versionName = info.versionName;
                    // getApplicationLabel returns a CharSequence; a label that is not a String
                    // makes this cast throw, and the catch then adds no entry.
                    String appLabel = (String) packageManager.getApplicationLabel(info.applicationInfo);
                    packageInfo = new InstalledPackageInfo(versionCode, packageName, versionName, System.currentTimeMillis(), appLabel);
                } else {
                    packageInfo = null;
                }
            } catch (Throwable th2) {
                wp.z(th2);
                packageInfo = null;
            }
            if (packageInfo != null) {
                synchronized (this.entries) {
                    this.entries.add(packageInfo);
                }
            }
        }
    }

    /**
     * Removes only the first entry with exactly this package name; further duplicates stay.
     */
    public void removeByPackage(String packageName) {
        evictExpired();
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (this.entries) {
                Iterator<InstalledPackageInfo> it = this.entries.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (packageName.equals(it.next().packageName)) {
                        it.remove();
                        break;
                    }
                }
            }
        }
    }
}
