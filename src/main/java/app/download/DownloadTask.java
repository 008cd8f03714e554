/*
 * Runs one of four background jobs chosen by taskType, reading target, argument and code
 * differently in each. Type 0 passes a list to a JsAction. Type 1 turns the bytes fetched for a
 * URL into a downscaled Bitmap stored in an ImageHolder's cache under code. Type 2 reads the
 * package of a downloaded file and reports it to a DownloadCore callback and a per-download
 * listener. Any other type detaches listeners from the DownloadHandler registered for a URL and
 * releases and recycles it once none remain. The caller must pair taskType with objects of the
 * types that its case casts to.
 */
package app.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import adcache.NativeModelCacheHolder;
import adcache.NativeModelStore;

import com.bytedance.sdk.component.utils.wp;
import com.ss.android.socialbase.downloader.a.gk;
import com.ss.android.socialbase.downloader.downloader.dl;
import com.ss.android.socialbase.downloader.fo.fo;
import com.ss.android.socialbase.downloader.pf.m;

import d3.PackageUtils;

import e6.DownloadCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import la.JsAction;

import n6.DownloadCore;

import r6.BitmapCache;
import r6.ImageHolder;

import v5.RegistryHolder;
import v5.TaskRegistry;

import xc.EventLogger;

import y5.AppContext;
import y5.CommonDownloadHandler;
import y5.DownloadHandler;
import y5.KeyFilter;
import y5.PendingEvent;
import y5.Session;
import y5.UrlKeys;

public final class DownloadTask implements Runnable {
    /**
     * Selects the job in run: 0, 1 and 2 have their own cases, and every other value takes the
     * default case.
     */
    public final int taskType;
    public final Object argument;
    public final Object target;
    /**
     * Meaning depends on the job: the message code for type 0, the cache key for type 1, a mode
     * for type 2, and a listener key for the default case, where 0 means all listeners.
     */
    public final int code;

    public DownloadTask(Object target, Object argument, int code, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.code = code;
    }

    /**
     * Shortcut for type 2: the Context goes in argument and the download info in target.
     */
    public DownloadTask(Context context, com.ss.android.socialbase.downloader.e.dl info, int code) {
        this.taskType = 2;
        this.argument = context;
        this.target = info;
        this.code = code;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        int code = this.code;
        Object argument = this.argument;
        Object target = this.target;
        switch (taskType) {
            case 0:
                // Forward a message list to the JS bridge.
                try {
                    ((JsAction) target).sendJsMsgNative(code, (List) argument);
                } catch (Exception e) {
                    wp.z(e);
                }
                return;
            case 1: {
                // Download an image and cache it scaled down to about 44dp.
                InputStream input = null;
                ByteArrayOutputStream output = null;
                ByteArrayInputStream boundsInput = null;
                ByteArrayInputStream decodeInput = null;
                try {
                    // A null response ends the job with nothing cached; the finally block still
                    // runs, with all four streams null.
                    fo response = dl.z(true, 0, (String) argument, null);
                    if (response == null) {
                        return;
                    }
                    input = response.z();
                    output = new ByteArrayOutputStream();
                    // The whole body is copied into memory in 1024-byte reads until read returns
                    // -1, so it can be read twice below.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                    // Two separate streams over the same bytes are needed because the bounds-only
                    // decode consumes the first one.
                    boundsInput = new ByteArrayInputStream(output.toByteArray());
                    decodeInput = new ByteArrayInputStream(output.toByteArray());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(boundsInput, null, options);
                    // 44dp in pixels, rounded to nearest: at density 2.0 this is (int)(88 + 0.5) =
                    // 88.
                    int targetSize = (int) (44.0F * dl.xl().getResources().getDisplayMetrics().density + 0.5F);
                    int outWidth = options.outWidth;
                    int sampleSize;
                    if (outWidth <= targetSize && options.outHeight <= targetSize) {
                        sampleSize = 1;
                    } else {
                        float size = targetSize;
                        // The smaller of the two rounded ratios is used so neither side shrinks
                        // far below the target. For a 400x300 image and a target of 88,
                        // round(4.55)=5 and round(3.41)=3 give 3. If only one side exceeds the
                        // target, as with 200x40, the result is min(2, 0) = 0, which BitmapFactory
                        // treats like 1.
                        sampleSize = Math.min(Math.round(outWidth / size), Math.round(options.outHeight / size));
                    }
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    // With inJustDecodeBounds cleared, this second pass decodes the pixels from
                    // the untouched copy at the chosen sample size.
                    Bitmap bitmap = BitmapFactory.decodeStream(decodeInput, null, options);
                    ((BitmapCache) ((ImageHolder) target).cache).put(code, bitmap);
                } catch (Exception e) {
                    wp.z(e);
                } finally {
                    m.z(input, output, boundsInput, decodeInput);
                }
                return;
            }
            case 2: {
                // Report the package of a finished download to the registered listeners.
                DownloadCallback callback = DownloadCore.getInstance().callback;
                com.ss.android.socialbase.downloader.downloader.e manager =
                        com.ss.android.socialbase.downloader.downloader.e.g((Context) argument);
                com.ss.android.socialbase.downloader.e.dl info = (com.ss.android.socialbase.downloader.e.dl) target;
                gk listener = manager.fo(info.e());
                // Nothing is done when there is neither a callback nor a listener to report to,
                // nor below when the file is missing or yields no PackageInfo.
                if (callback != null || listener != null) {
                    File file = new File(info.kb(), info.gz());
                    if (file.exists()) {
                        try {
                            PackageInfo packageInfo = PackageUtils.getPackageInfo(info, file);
                            if (packageInfo != null) {
                                // For code 1, or when info.x() is empty, the name comes from the
                                // parsed package; otherwise the non-empty info.x() value wins.
                                // This name goes only to the listener.
                                String packageName = code != 1 && !TextUtils.isEmpty(info.x())
                                        ? info.x() : packageInfo.packageName;
                                if (callback != null) {
                                    // The id is read before info.oz() is called, and it is what
                                    // the callback receives along with status 1.
                                    int id = info.e();
                                    info.oz();
                                    callback.onStatus(id, 1);
                                }
                                if (listener != null) {
                                    listener.z(1, info, packageName, "");
                                }
                            }
                        } catch (Exception e) {
                            wp.z(e);
                        }
                    }
                }
                return;
            }
            default: {
                // Release the download handler bound to a URL and purge stale recycled handlers.
                TaskRegistry registry = ((RegistryHolder) target).registry;
                String url = (String) argument;
                CopyOnWriteArrayList recycled = registry.recycled;
                ConcurrentHashMap handlers = registry.handlers;
                if (!TextUtils.isEmpty(url)) {
                    // When the filter_download_url_key setting is 1 and the key derived from the
                    // URL is non-empty, the handler is looked up and later removed by that key;
                    // otherwise by the raw URL. Both steps test the same condition, so they use
                    // the same key.
                    boolean filterByKey = AppContext.getSettings().optInt("filter_download_url_key", 0) == 1;
                    KeyFilter filter = UrlKeys.filter;
                    String key = filter.getKey(url);
                    DownloadHandler found;
                    if (filterByKey && !TextUtils.isEmpty(key)) {
                        found = (DownloadHandler) handlers.get(key);
                    } else {
                        found = (DownloadHandler) handlers.get(url);
                    }
                    if (found != null) {
                        CommonDownloadHandler handler = (CommonDownloadHandler) found;
                        Session session = handler.session;
                        ConcurrentHashMap listeners = handler.listeners;
                        // code 0 drops every listener; any other code removes only the listener
                        // registered under that Integer value.
                        if (code == 0) {
                            listeners.clear();
                        } else {
                            listeners.remove(Integer.valueOf(code));
                        }
                        // Once no listener is left, the handler is fully released. It is marked
                        // inactive with a release time that the cleanup below compares against.
                        // Its unfinished AsyncTask is cancelled with interruption, its queued
                        // main-thread messages are cleared, and its model and download info are
                        // dropped before it joins the recycled list.
                        if (listeners.isEmpty()) {
                            handler.active = false;
                            handler.releaseTime = System.currentTimeMillis();
                            if (handler.downloadInfo != null) {
                                com.ss.android.socialbase.downloader.downloader.e.g(AppContext.getContext())
                                        .kb(handler.downloadInfo.e());
                            }
                            AsyncTask task = handler.task;
                            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                                handler.task.cancel(true);
                            }
                            // The info is captured before uy() is called and before downloadInfo
                            // is set to null, so the pending event is still sent with it.
                            com.ss.android.socialbase.downloader.e.dl info = handler.downloadInfo;
                            session.started = false;
                            PendingEvent pendingEvent = session.pendingEvent;
                            // A pending event is sent once, with value 2, and then cleared, so a
                            // later release does not send it again.
                            if (pendingEvent != null) {
                                EventLogger.send(((Session) pendingEvent.session).eventSource, 2, info);
                                session.pendingEvent = null;
                            }
                            com.ss.android.socialbase.downloader.e.dl currentInfo = handler.downloadInfo;
                            if (currentInfo != null) {
                                currentInfo.uy();
                            }
                            handler.mainHandler.removeCallbacksAndMessages(null);
                            handler.model = null;
                            handler.downloadInfo = null;
                            recycled.add(found);
                            if (filterByKey && !TextUtils.isEmpty(key)) {
                                handlers.remove(key);
                                // Besides the handler entry, every URL mapped to this key is
                                // forgotten along with its entry in resolvedUrls, so a later
                                // lookup for any of those URLs starts fresh.
                                Iterator iterator = ((ConcurrentHashMap) filter.urlKeys).entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    if (TextUtils.equals((CharSequence) entry.getValue(), key)) {
                                        iterator.remove();
                                        ((ConcurrentHashMap) filter.resolvedUrls).remove(entry.getKey());
                                    }
                                }
                            } else {
                                handlers.remove(url);
                            }
                        } else if (listeners.size() == 1 && listeners.containsKey(Integer.MIN_VALUE)) {
                            com.ss.android.socialbase.downloader.e.dl info = handler.downloadInfo;
                            PendingEvent pendingEvent = session.pendingEvent;
                            if (pendingEvent != null) {
                                EventLogger.send(((Session) pendingEvent.session).eventSource, 2, info);
                                session.pendingEvent = null;
                            }
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // Cleanup runs at most once every 300000 ms (five minutes) per registry,
                        // and only on calls that found a handler.
                        if (currentTimeMillis - registry.lastCleanupTime >= 300000L) {
                            registry.lastCleanupTime = currentTimeMillis;
                            if (!recycled.isEmpty()) {
                                long cleanupTime = System.currentTimeMillis();
                                ArrayList list = new ArrayList<>();
                                for (DownloadHandler item : (CopyOnWriteArrayList<DownloadHandler>) recycled) {
                                    CommonDownloadHandler stale = (CommonDownloadHandler) item;
                                    // The check is strict: a handler released at time t is first
                                    // purged by a cleanup run later than t + 300000. Its id is
                                    // then removed from the model, config and controller maps of
                                    // the shared store.
                                    if (!stale.active && cleanupTime - stale.releaseTime > 300000L) {
                                        NativeModelStore store = NativeModelCacheHolder.store;
                                        long id = stale.id;
                                        store.models.remove(Long.valueOf(id));
                                        store.configs.remove(Long.valueOf(id));
                                        store.controllers.remove(Long.valueOf(id));
                                        list.add(item);
                                    }
                                }
                                if (!list.isEmpty()) {
                                    recycled.removeAll(list);
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
