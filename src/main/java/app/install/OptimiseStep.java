/*
 * Provides two install-chain steps, chosen by kind. Kind 0 copies the cached ad's app link onto
 * the download and moves on. Any other kind either hands the work to a delegate activity when the
 * ad is marked as delegated, or calls runOptimise. runOptimise checks two per-ad config switches
 * and finishes straight away unless both equal 1. When both are set, it finishes an
 * OptimiseCallback once and, if isForeground is still false, passes a ForegroundRunnable on so the
 * work continues later.
 */
package app.install;

import android.content.Intent;
import android.os.Build;

import adcache.NativeModelCacheHolder;

import app.zendezo.download.CallbackAdapter;

import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.socialbase.downloader.e.dl;
import com.ss.android.socialbase.downloader.z.z;

import a3.DelegateTask;

import f6.IntentFactory;

import g6.AppConfig;
import g6.ForegroundRunnable;

import l6.AdInfo;

import p6.ListDefaults;
import p6.setPrivacy;

import r6.OptimiseCallback;

import se.DeviceInfo;

import y5.AppContext;

public final class OptimiseStep implements setPrivacy {
    public final int kind;

    public OptimiseStep(int kind) {
        this.kind = kind;
    }

    public static void runOptimise(dl download, CallbackAdapter callback) {
        boolean linkSwitchOn;
        boolean installSwitchOn;
        AdInfo ad = NativeModelCacheHolder.cache.getAdInfo(download);
        int configValue = AppConfig.value;
        boolean shouldListen = true;
        // A switch counts as on only when its value is exactly 1; any other value, such as 0 or 2,
        // leaves it off.
        if (IntentFactory.configOf(ad).getInt("app_link_opt_switch") != 1) {
            linkSwitchOn = false;
        } else {
            linkSwitchOn = true;
        }
        if (IntentFactory.configOf(ad).getInt("app_link_opt_install_switch") != 1) {
            installSwitchOn = false;
        } else {
            installSwitchOn = true;
        }
        // Both switches must be on. Otherwise the callback is finished at once and no
        // OptimiseCallback is created.
        if (!linkSwitchOn || !installSwitchOn) {
            callback.finish();
            return;
        }
        OptimiseCallback optimiseCallback = new OptimiseCallback(callback, 2);
        boolean wasForeground = z.z().g();
        // IntentFactory.prepare runs only when the first check was false and the device runs API
        // level 29 or later. The check is then repeated.
        if (!wasForeground && Build.VERSION.SDK_INT >= 29) {
            IntentFactory.prepare();
        }
        boolean isForeground = z.z().g();
        // The ad is flagged only when the value changed from false to true between the two checks.
        // For example, false then true sets returnedToForeground, while true then true leaves the
        // flag unchanged.
        if (!wasForeground && isForeground && ad != null) {
            ad.returnedToForeground = true;
        }
        // Finished here regardless of the second check, and before any ForegroundRunnable is
        // registered.
        optimiseCallback.finish();
        com.ss.android.socialbase.downloader.m.z.g("AppInstallOptimiseHelper",
                "AppInstallOptimiseHelper-->isAppForegroundSecond:::".concat(String.valueOf(isForeground)));
        if (isForeground) {
            shouldListen = false;
        }
        // Still in background: wait until the app comes to the foreground
        if (shouldListen) {
            z.z().z(new ForegroundRunnable(ad, optimiseCallback));
        }
    }

    @Override
    public final void handle(dl download, ListDefaults callback) {
        switch (this.kind) {
            case 0:
                // With a null download or no cached ad, the app link is not copied, but the
                // callback is finished in every case.
                if (download != null) {
                    AdInfo ad = NativeModelCacheHolder.cache.getAdInfo(download);
                    if (ad != null) {
                        download.dl(ad.appLink);
                    }
                }
                callback.finish();
                return;
            default:
                CallbackAdapter delegate = new CallbackAdapter(callback, 3);
                AdInfo ad = NativeModelCacheHolder.cache.getAdInfo(download);
                // Delegated ads go to TTDelegateActivity. The task is stored in its static d_3
                // field before the activity starts, so it is in place when the activity opens. The
                // new-task flag lets startActivity be called from a context that is not an
                // activity.
                if (ad != null && DeviceInfo.isDelegated(ad)) {
                    DelegateTask task = new DelegateTask(this, download, delegate);
                    Intent intent = TTDelegateActivity.a();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 9);
                    TTDelegateActivity.d_3 = task;
                    // Without a context, nothing is started and the step returns. runOptimise is
                    // not run on this path either.
                    if (AppContext.getContext() != null) {
                        AppContext.getContext().startActivity(intent);
                        return;
                    }
                    return;
                }
                runOptimise(download, delegate);
                return;
        }
    }
}
