/*
 * Turns an incoming intent into a jump to an app market or a browser for one package, then
 * finishes itself. handleIntent reads the package name and cached model id from the extras. When
 * the "dl" flag and a browser package are given, it builds an https link from decoded settings
 * fragments and starts the browser after a delay. Otherwise it opens a market link built from a
 * decoded format template. Either way, any exception falls back to the plain market details page.
 * Each outcome is sent to MarketOpener and IntentFactory for reporting with the cached model.
 */
package com.ss.android.downloadlib.activity;

import util.AdTypeUtils;

import handler.PostRunnable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import rom.Lazies;

import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import coroutine.CoroutineUtils;

import intent.IntentFactory;

import app.download.notify.DownloadNotifier;

import org.json.JSONObject;

import config.ConfigChecker;

import collect.MapBuilders;

import thread.DownloadTask;
import thread.MainThreadHolder;
import thread.TaskHolder;

import task.TaskWrapper;

import adcache.JumpResult;
import adcache.NativeModelCacheHolder;
import adcache.NativeModelWrapper;

import core.AppContext;
import core.TestConfig;

import app.context.MarketOpener;

/**
 * A short-lived trampoline screen: every path through handleIntent, and onPause, ends with
 * finishActivity, so it never stays on screen.
 */
public class JumpKllkActivity extends TTDelegateActivity {
    @Override
    public final void handleIntent() {
        // With no intent there is nothing to route, so the activity closes at once.
        Intent intent = getIntent();
        if (intent == null) {
            DownloadNotifier.reportIfDebug(true, "handleIntent is null");
            CoroutineUtils.finishActivity(this);
            return;
        }

        // Both extras are required; an id of 0 is the default for a missing "id" extra, so it
        // counts as absent. The id keys the cached model used only for reporting.
        String packageName = intent.getStringExtra("p");
        long id = intent.getLongExtra("id", 0L);
        if (TextUtils.isEmpty(packageName) || id == 0L) {
            DownloadNotifier.reportIfDebug(true, "getPackage or id is null");
            CoroutineUtils.finishActivity(this);
            return;
        }

        // The browser path runs only when "dl" is true and "bk" names a non-empty browser package;
        // any other case takes the market path below.
        boolean bDl = intent.getBooleanExtra("dl", false);
        String strPkg = intent.getStringExtra("bk");

        // Open the target page in the given browser package; on failure fall back to the market details page.
        if (bDl & !TextUtils.isEmpty(strPkg)) {
            // The shared task runner performs the delayed starts in this branch and in its
            // fallback.
            DownloadTask task = TaskHolder.instance;

            JSONObject jsonMarketJumpOpt3 = new JSONObject();
            NativeModelWrapper nativeModel3 = NativeModelCacheHolder.cache.getModel(id);
            try {
                JSONObject jsonExt3 = AppContext.getSettings();

                String key = jsonExt3.optString("s");

                String uri3 = AdTypeUtils.decode(jsonExt3.optString("br"), key);
                String uri4 = AdTypeUtils.decode(jsonExt3.optString("bs_1"), key);
                String uri5 = AdTypeUtils.decode(jsonExt3.optString("bs_2"), key);
                String uri6 = AdTypeUtils.decode(jsonExt3.optString("bs_3"), key);
                String uri7 = AdTypeUtils.decode(jsonExt3.optString("bt"), key);
                String uri8 = AdTypeUtils.decode(jsonExt3.optString("bu"), key);

                StringBuilder sb = new StringBuilder();
                sb.append("https://");
                sb.append(uri3);
                sb.append(uri4);
                sb.append(uri5);
                sb.append(uri6);
                sb.append(uri7);
                sb.append(uri8);

                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setPackage(strPkg);
                sb.append("pkg=");
                sb.append(packageName);
                sb.append("&dl=true");
                // Records the "dl" flag in the event payload sent with am_kllk3.
                IntentFactory.putJson(jsonMarketJumpOpt3, "dl", true);
                uri3 = sb.toString();

                intent2.setData(Uri.parse(uri3));
                intent2.putExtra("start_only_for_android", true);
                // Delay defaults to 1000 ms. A positive delay first posts PostRunnable(2) on the
                // main handler; a zero or negative one skips that post but still schedules the
                // start.
                long delay1 = AppContext.getSettings().optLong("oppo_browser_jump_delay", 1000L);
                if (delay1 > 0) MainThreadHolder.get().handler.post(new PostRunnable(2));
                // The browser start is deferred through TaskWrapper kind 7 with this activity as
                // context. The activity is finished before it runs.
                task.runDelayed(new TaskWrapper(7, this, false, intent2), delay1);
                MarketOpener.sendEvent("am_kllk3", jsonMarketJumpOpt3, nativeModel3, true);
                IntentFactory.reportJump(nativeModel3, jsonMarketJumpOpt3, -1, 7, uri3);
            } catch (Exception e) {
                Context context3 = AppContext.getContext();
                Uri uri9 = Uri.parse("market://details?id=" + packageName);
                JumpResult jumpRet = null;
                // A null app context or an invalid uri gives a failure result without trying to
                // start anything.
                if (context3 != null && MapBuilders.isValidUri(uri9)) {
                    try {
                        Intent intent3 = new Intent("android.intent.action.VIEW", uri9);
                        // If no activity can handle the view intent, a failure result is recorded
                        // instead of starting it.
                        if (!IntentFactory.canHandleIntent(context3, intent3)) {
                            jumpRet = new JumpResult(6, 13, null);
                        } else {
                            String marketPackage = Lazies.getMarketPackageName();
                            // The intent is pinned to the market package only if that app is
                            // installed; otherwise any handler may open it.
                            if (IntentFactory.isAppInstalled(context3, marketPackage)) intent3.setPackage(marketPackage);
                            intent3.addFlags(335544320);
                            if (DownloadSettings.getGlobal().getInt("test_jump_market_failed") == 1) {
                                if (AppContext.testConfig == null) {
                                    TestConfig testConfig = new TestConfig();
                                    testConfig.env = null;
                                    AppContext.testConfig = testConfig;
                                }
                                if ("local_test".equals(null)) {
                                    DownloadNotifier.reportIfDebug(false, "jump market error");
                                    jumpRet = new JumpResult(6, 25, null);
                                }
                            }
                            // Schedules the start only if no failure was recorded, using
                            // "market_jump_delay" (default 1000 ms) and the app context, then
                            // records success.
                            if (jumpRet == null) {
                                intent3.putExtra("start_only_for_android", true);
                                long delay2 = AppContext.getSettings().optLong("market_jump_delay", 1000L);
                                task.runDelayed(new TaskWrapper(6, context3, false, intent3), delay2);
                                jumpRet = new JumpResult(5);
                            }
                        }
                    } catch (Exception ex) {
                        jumpRet = new JumpResult(6, 14, null);
                    }
                } else {
                    jumpRet = new JumpResult(6, 12, null);
                }
                // The result is reported first, then the jump with status 2 and the details uri as
                // the target.
                MarketOpener.reportResult(jumpRet, nativeModel3, true);
                IntentFactory.reportJump(nativeModel3, jsonMarketJumpOpt3, 2, 7, "market://details?id=" + packageName);
            }

            // Finishes right after scheduling or failing; the delayed start still runs afterwards.
            CoroutineUtils.finishActivity(this);
            return;
        }

        // A settings "ab" value of 1 changes how the market link is built and whether the activity
        // closes here.
        int iAb = 0;
        if (AppContext.getSettings().optInt("ab", 0) == 1) {
            iAb = 1;
        }

        // Open the market link built from the settings; on failure open the market details page directly.
        JSONObject jsonMarketJumpOpt = new JSONObject();
        NativeModelWrapper nativeModel = NativeModelCacheHolder.cache.getModel(id);
        try {
            JSONObject jsonExt = AppContext.getSettings();
            String key = jsonExt.optString("s");

            // uri1 is a format template filled with the package name, then "af", then "ac". For
            // example, "%s/%s/%s" with package p, af x and ac y gives "p/x/y".
            String uri1 = AdTypeUtils.decode(jsonExt.optString("aa"), key);
            String uri2 = AdTypeUtils.decode(jsonExt.optString("ac"), key);
            String uri3 = AdTypeUtils.decode(jsonExt.optString("af"), key);

            // The check result is stored as "mf" and picks the reported status: -1 when true, 3
            // when false.
            boolean ret = ConfigChecker.check(jsonExt, this, uri2);
            StringBuilder sb = new StringBuilder(String.format(uri1, packageName, uri3, uri2));

            Intent intent2 = new Intent("android.intent.action.VIEW");
            String marketPackage = Lazies.getMarketPackageName();
            if (IntentFactory.isAppInstalled(this, marketPackage)) intent2.setPackage(marketPackage);
            // With ab on, the decoded "ae" fragment is appended and no flags are added; otherwise
            // the flags are set and nothing is appended.
            if (iAb == 1) {
                uri1 = AdTypeUtils.decode(jsonExt.optString("ae"), key);
                sb.append(uri1);
            } else {
                intent2.addFlags(335544320);
            }

            IntentFactory.putJson(jsonMarketJumpOpt, "mf", ret);
            IntentFactory.putJson(jsonMarketJumpOpt, "if", iAb == 1);

            intent2.setData(Uri.parse(sb.toString()));
            intent2.putExtra("start_only_for_android", true);
            // Unlike the browser path, this start is immediate. An exception here still reaches
            // the fallback below.
            startActivity(intent2);

            MarketOpener.sendEvent("am_kllk2", jsonMarketJumpOpt, nativeModel, true);
            if (ret) {
                IntentFactory.reportJump(nativeModel, jsonMarketJumpOpt, -1, 3, sb.toString());
            } else {
                IntentFactory.reportJump(nativeModel, jsonMarketJumpOpt, 3, 3, sb.toString());
            }
        } catch (Exception e) {
            Context context2 = AppContext.getContext();
            Uri uri10 = Uri.parse("market://details?id=" + packageName);
            // The fallback delegates opening to IntentFactory.openMarket and reports its result,
            // with status 2.
            JumpResult jumpRet2 = IntentFactory.openMarket(context2, uri10);
            MarketOpener.reportResult(jumpRet2, nativeModel, true);
            IntentFactory.reportJump(nativeModel, jsonMarketJumpOpt, 2, 3, "market://details?id=" + packageName);
        }
        // With ab on, the activity is not finished here; it closes in onPause once the started
        // market screen covers it.
        if (iAb != 1) {
            CoroutineUtils.finishActivity(this);
        }
    }

    @Override
    public final void onPause() {
        // Finishing on pause closes the trampoline as soon as another screen takes over. This is
        // the only close for the ab path.
        super.onPause();
        CoroutineUtils.finishActivity(this);
    }
}
