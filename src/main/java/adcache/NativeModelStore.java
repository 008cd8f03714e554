/*
 * In-memory registry of download models and their per-id task info, item info and item holder,
 * kept in concurrent maps keyed by Long id. addModel stores a model and passes it to the shared
 * DownloadEventStore. The finders scan modelMap linearly and return the first hit, so the map's
 * iteration order decides between several matches. createWrapper bundles one id's entries into a
 * NativeModelWrapper.
 */
package adcache;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.wp;
import com.ss.android.socialbase.downloader.e.dl;

import downloadinfo.DefaultItemHolder;
import downloadinfo.DefaultItemInfo;
import downloadinfo.DownloadTaskInfo;
import downloadinfo.ItemHolder;
import downloadinfo.ItemInfo;

import downloadmodel.NativeDownloadModel;

import eventstore.DownloadEventStore;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import util.JsonUtils;

public final class NativeModelStore {

    /**
     * Marks whether persisted models have been merged into modelMap; volatile so the unlocked
     * check in PrefsWriteTask sees the write made under its lock.
     */
    public volatile boolean loaded = false;

    public final ConcurrentHashMap infoMap = new ConcurrentHashMap();

    public final ConcurrentHashMap adInfoMap = new ConcurrentHashMap();

    public final ConcurrentHashMap downloadInfoMap = new ConcurrentHashMap();

    public final ConcurrentHashMap modelMap = new ConcurrentHashMap();

    public final NativeDownloadModel getModel(long id) {
        return (NativeDownloadModel) this.modelMap.get(Long.valueOf(id));
    }

    /**
     * adInfo and downloadOptions get defaults when absent, but model stays null when no task info
     * exists for the id.
     */
    public final NativeModelWrapper createWrapper(long id) {
        NativeModelWrapper wrapper = new NativeModelWrapper();
        wrapper.id = id;
        wrapper.model = getInfo(id);
        if ((wrapper.adInfo = (ItemInfo) this.adInfoMap.get(Long.valueOf(id))) == null) {
            wrapper.adInfo = new DefaultItemInfo();
        }
        if ((wrapper.downloadOptions = (ItemHolder) this.downloadInfoMap.get(Long.valueOf(id))) == null) {
            wrapper.downloadOptions = new DefaultItemHolder();
        }
        return wrapper;
    }

    /**
     * Sets packageName on every model with exactly this download url, changing the models in
     * place, and returns them keyed by id. Empty arguments return an empty map and change nothing.
     */
    public final HashMap updatePackageName(String downloadUrl, String packageName) {
        HashMap hashMap = new HashMap();
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(packageName)) {
            return hashMap;
        }
        for (NativeDownloadModel model : (Collection<NativeDownloadModel>) this.modelMap.values()) {
            if (model != null && TextUtils.equals(model.mDownloadUrl, downloadUrl)) {
                model.mPackageName = packageName;
                hashMap.put(Long.valueOf(model.mId), model);
            }
        }
        return hashMap;
    }

    /**
     * Null input yields null. A non-zero extra id with no model reports an issue, and bad JSON
     * goes to wp.z; both fall through to the url pass.
     */
    public final NativeDownloadModel findByDownloadInfo(dl downloadInfo) {
        if (downloadInfo != null) {
            // 1. 通过下载id获取
            for (NativeDownloadModel model : (Collection<NativeDownloadModel>) this.modelMap.values()) {
                if (model != null && model.mDownloadId == downloadInfo.e()) {
                    return model;
                }
            }
            if (!TextUtils.isEmpty(downloadInfo.gk())) {
                try {
                    // 2. 通过extra获取
                    long modelId = JsonUtils.optLong("extra", new JSONObject(downloadInfo.gk()));
                    if (modelId != 0) {
                        for (NativeDownloadModel model : (Collection<NativeDownloadModel>) this.modelMap.values()) {
                            if (model != null && model.mId == modelId) {
                                return model;
                            }
                        }
                        DownloadEventStore.reportIssue(true, "getNativeModelByInfo");
                    }
                } catch (Exception e) {
                    wp.z(e);
                }
            }
            for (NativeDownloadModel model : (Collection<NativeDownloadModel>) this.modelMap.values()) {
                // 3. 通过url获取
                if (model != null && TextUtils.equals(model.mDownloadUrl, downloadInfo.uy())) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match; an empty name returns null without scanning.
     */
    public final NativeDownloadModel findByPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        for (NativeDownloadModel model : (Collection<NativeDownloadModel>) this.modelMap.values()) {
            if (model != null && packageName.equals(model.mPackageName)) {
                return model;
            }
        }
        return null;
    }

    public final DownloadTaskInfo getInfo(long id) {
        return (DownloadTaskInfo) this.infoMap.get(Long.valueOf(id));
    }

    /**
     * A model with an id already present replaces the one stored under that id.
     */
    public final synchronized void addModel(NativeDownloadModel model) {
        this.modelMap.put(Long.valueOf(model.mId), model);
        EventLogHolder.instance.save(model);
    }
}
