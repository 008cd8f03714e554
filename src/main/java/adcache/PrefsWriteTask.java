/*
 * Runnable whose $r8$classId picks one of three jobs on the object in f$0. With 0, it serializes
 * each NativeDownloadModel with a non-zero id to JSON and stores it under the id's decimal string.
 * With 1, it removes the listed keys. Both use the SharedPreferences that a_2.z returns for
 * "sp_ad_download_event". Any other id merges DownloadEventStore.loadAll() into a
 * NativeModelStore's modelMap once. Edits are finished with apply, which updates memory at once
 * and writes to disk in the background.
 */
package adcache;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContext;

import downloadmodel.NativeDownloadModel;

import eventstore.DownloadEventStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONObject;

public final class PrefsWriteTask implements Runnable {
    /**
     * Branch selector for run: 0 saves, 1 removes, and any other value loads.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Its type depends on the branch: a Collection of models, an ArrayList of String keys, or a
     * NativeModelStore.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ PrefsWriteTask(Object obj, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                Collection<NativeDownloadModel> collection = (Collection) this.f$0;
                SharedPreferences.Editor edit = com.bytedance.sdk.openadsdk.ats.a_2.z(AppContext.getContext(), "sp_ad_download_event", 0).edit();
                for (NativeDownloadModel model : collection) {
                    // Null models and id 0 are skipped, so no key "0" is written.
                    if (model != null && model.mId != 0) {
                        String valueOf = String.valueOf(model.mId);
                        JSONObject jSONObject = new JSONObject();
                        // If a put throws, the error is reported and the partly filled object is
                        // still stored.
                        try {
                            jSONObject.put("mId", model.mId);
                            jSONObject.put("mExtValue", model.mExtValue);
                            jSONObject.put("mLogExtra", model.mLogExtra);
                            jSONObject.put("mDownloadStatus", model.mDownloadStatus);
                            jSONObject.put("mPackageName", model.mPackageName);
                            jSONObject.put("mIsAd", model.mIsAd);
                            jSONObject.put("mTimeStamp", model.mTimeStamp);
                            jSONObject.put("mExtras", model.mExtras);
                            jSONObject.put("mVersionCode", model.mVersionCode);
                            jSONObject.put("mVersionName", model.mVersionName);
                            jSONObject.put("mDownloadId", model.mDownloadId);
                            jSONObject.put("mIsV3Event", model.mIsV3Event);
                            jSONObject.put("mScene", model.mScene);
                            jSONObject.put("mEventTag", model.mEventTag);
                            jSONObject.put("mEventRefer", model.mEventRefer);
                            jSONObject.put("mDownloadUrl", model.mDownloadUrl);
                            jSONObject.put("mEnableBackDialog", model.mEnableBackDialog);
                            // These flags are read through get(), so each call stores their values
                            // at write time.
                            jSONObject.put("hasSendInstallFinish", model.hasSendInstallFinish.get());
                            jSONObject.put("hasSendDownloadFailedFinally", model.hasSendDownloadFailedFinally.get());
                            jSONObject.put("hasDoRebootMarketInstallFinishCheck", model.hasDoRebootMarketInstallFinishCheck.get());
                            jSONObject.put("mLastFailedErrCode", model.mLastFailedErrCode);
                            jSONObject.put("mLastFailedErrMsg", model.mLastFailedErrMsg);
                            jSONObject.put("mOpenUrl", model.mOpenUrl);
                            jSONObject.put("mLinkMode", model.mLinkMode);
                            jSONObject.put("mDownloadMode", model.mDownloadMode);
                            jSONObject.put("mModelType", model.mModelType);
                            jSONObject.put("mAppName", model.mAppName);
                            jSONObject.put("mAppIcon", model.mAppIcon);
                            jSONObject.put("mDownloadFailedTimes", model.mDownloadFailedTimes);
                            // A zero resume time falls back to the creation stamp. Example: resume
                            // 0 with mTimeStamp 1000 stores 1000.
                            long resumeTime = model.mRecentDownloadResumeTime;
                            if (resumeTime == 0) {
                                resumeTime = model.mTimeStamp;
                            }
                            jSONObject.put("mRecentDownloadResumeTime", resumeTime);
                            jSONObject.put("mClickPauseTimes", model.mClickPauseTimes);
                            jSONObject.put("mJumpInstallTime", model.mJumpInstallTime);
                            jSONObject.put("mCancelInstallTime", model.mCancelInstallTime);
                            jSONObject.put("mLastFailedResumeCount", model.mLastFailedResumeCount);
                            jSONObject.put("mIsUpdateDownload", model.mIsUpdateDownload);
                            jSONObject.put("mOriginMimeType", model.mOriginMimeType);
                            jSONObject.put("mIsPatchApplyHandled", model.mIsPatchApplyHandled);
                            jSONObject.put("downloadFinishReason", model.downloadFinishReason);
                            jSONObject.put("clickDownloadTime", model.clickDownloadTime);
                            jSONObject.put("clickDownloadSize", model.clickDownloadSize);
                            jSONObject.put("installAfterCleanSpace", model.installAfterCleanSpace);
                            jSONObject.put("funnelType", model.funnelType);
                            jSONObject.put("webUrl", model.webUrl);
                            jSONObject.put("enableShowComplianceDialog", model.enableShowComplianceDialog);
                            jSONObject.put("isAutoDownloadOnCardShow", model.isAutoDownloadOnCardShow);
                            // These booleans are stored as 1 or 0 under snake_case keys, unlike
                            // the other fields.
                            jSONObject.put("enable_new_activity", model.enableNewActivity ? 1 : 0);
                            jSONObject.put("enable_pause", model.enablePause ? 1 : 0);
                            jSONObject.put("enable_ah", model.enableAh ? 1 : 0);
                            jSONObject.put("enable_am", model.enableAm ? 1 : 0);
                            // putOpt leaves the key out when the value is null, so a reader must
                            // treat these keys as optional.
                            jSONObject.putOpt("intent_jump_browser_success", model.intentJumpBrowserSuccess);
                            jSONObject.put("task_key", model.taskKey);
                            jSONObject.putOpt("market_install_finish_check_start_timestamp", model.marketInstallFinishCheckStartTimestamp);
                            jSONObject.putOpt("download_pause_timestamp", model.downloadPauseTimestamp);
                            jSONObject.putOpt("download_finish_timestamp", model.downloadFinishTimestamp);
                        } catch (Exception e) {
                            AppContext.getErrorReporter().report(e, "NativeDownloadModel toJson");
                        }
                        // Keyed by id, so saving a model again overwrites its earlier entry.
                        edit.putString(valueOf, jSONObject.toString());
                    }
                }
                // One apply covers the whole batch.
                edit.apply();
                return;
            case 1:
                Context context = AppContext.getContext();
                SharedPreferences.Editor edit2 = com.bytedance.sdk.openadsdk.ats.a_2.z(context, "sp_ad_download_event", 0).edit();
                // Each element is cast to String; any other element type throws.
                Iterator it = ((ArrayList) this.f$0).iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    edit2.remove(str);
                }
                edit2.apply();
                return;
            default:
                // Double-checked under the NativeModelStore class lock, so concurrent runs load at
                // most once. putAll replaces any models already stored under the same ids.
                NativeModelStore store = (NativeModelStore) this.f$0;
                if (!store.loaded) {
                    synchronized (NativeModelStore.class) {
                        if (!store.loaded) {
                            store.modelMap.putAll(DownloadEventStore.loadAll());
                            // Set only after putAll returns, so if loadAll throws the flag stays
                            // false and a later run tries again.
                            store.loaded = true;
                        }
                    }
                }
                return;
        }
    }

    /**
     * Builds the save job (branch 0) for the given models.
     */
    public PrefsWriteTask(DownloadEventStore eventStore, Collection models) {
        this.$r8$classId = 0;
        this.f$0 = models;
    }
}
