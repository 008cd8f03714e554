/*
 * Keeps one process-wide log manager that buffers timestamped log lines, fetches a logging config
 * from the server and uploads collected log files. It reports each network outcome through the
 * attached ActionReporter. identity, http, reporter, storage and the config callbacks are assigned
 * from outside, and methods that touch storage or the buffer lock on the instance. uploadLogFiles
 * ends by calling applyConfig, which always ends in requestConfig, so each upload round leads to a
 * new config request.
 */
package com.zenrerio.pegasus.mobile.sdk.foundation;

import android.content.Context;
import android.os.Handler;

import body.BaseRequestBody;

import callback.Callback;

import app.report2.EmptyBodyException;
import app.report2.ServerErrorException;

import httpclient.HttpClient2;

import net.jalvovia.BytesRequestBody;
import net.jalvovia.FormPart;
import net.jalvovia.HttpMethod2;
import net.jalvovia.HttpRequest;
import net.jalvovia.MultipartRequestBody;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

import logstore.AdController;
import app.webbridge.ConfigTask;
import app.webbridge.DateRange;
import app.webbridge.StorageTask;

import multipart.JsAction;

import org.json.JSONObject;

import app.report.ReportScheduler;

import settings.JsonDataReader;

import strings.StringResources;

import app.task.TaskRunnable;

import util.CoroutineUtils;

public final class LogManager {
    public static LogManager instance = null;
    public StringBuilder buffer;

    public AdController storage;
    public JsonDataReader config;

    public long startTime;

    public ClientInfo identity;

    public HttpClient2 http;

    public ActionReporter reporter;

    public ReportScheduler configCallback;

    public Callback configLoader;

    /**
     * Creation is guarded by the class lock, so concurrent first calls build a single instance
     * with an empty buffer and no storage.
     */
    public static LogManager getInstance() {
        synchronized (LogManager.class) {
            if (instance == null) {
                LogManager manager = new LogManager();
                manager.storage = null;
                manager.buffer = new StringBuilder();
                instance = manager;
            }
        }
        return instance;
    }

    /**
     * Posts the guid, channel id, fixed name and version as JSON to the init endpoint and returns
     * the reply's data object. It returns null on any failure, including an empty body or a code
     * other than 2000. Event 2008 is reported after every call, with a null throwable on success,
     * so reporter must be set beforehand. The result is returned, not stored in the config field.
     */
    public final JsonDataReader initLog(ClientInfo identity, HttpClient2 http) {
        Throwable throwable = null;
        JsonDataReader config = null;
        try {
            JSONObject body = new JSONObject();
            body.put("guid", identity.guid);
            body.put("dn", "mobjustice");
            body.put("cid", identity.channelId);
            body.put("ver", "2.0.2");
            String jsonString=body.toString();
            BytesRequestBody requestBody = BaseRequestBody.createJsonBody(jsonString);
            URL url = new URL("https://api.sdkhost.example/common/log/init");
            HttpRequest request = new HttpRequest(url, HttpMethod2.Post, null, requestBody, true, 0);
            LogUtils.startRequest(url.toString(), jsonString);
            byte[] reply = http.execute(request);
            if (reply.length == 0)
                throw new EmptyBodyException();
            String s = new String(reply);
            LogUtils.endRequest("log init result: " + s);
            JSONObject json = new JSONObject(s);
            int status = json.getInt("code");
            if (status != 2000)
                throw new ServerErrorException(status, json.optString("msg", ""));
            config = new JsonDataReader(json.getJSONObject("data"));
        } catch (Throwable ex) {
            throwable = ex;
            LogUtils.endRequest("log init fail: " + throwable);
        }
        reporter.reportException(2008, throwable);
        return config;
    }

    /**
     * Empties and recreates an extras folder under the external cache so no files from an earlier
     * round remain. It then asks storage to fill the folder with recent logs, bounded by maxSize.
     * Any failure is only logged.
     */
    public final void collectExtraLogs(Context context, int maxSize, Callback callback, LogManager logger) {
        try {
            File dir = new File(new File(context.getExternalCacheDir(), "bymobjst"), "extras");
            if (CoroutineUtils.exists(dir))
                CoroutineUtils.deleteRecursively(dir);
            CoroutineUtils.makeDirs(dir);
            synchronized (this) {
                if (storage != null)
                    storage.queryRecent(dir, maxSize, callback, logger);
            }
        } catch (Throwable ex) {
            LogUtils.error("extra logs fail: " + ex);
        }
    }

    /**
     * Uploads each file as a multipart form carrying version, name, channel id and guid. Event
     * 2009 is reported and the file deleted whatever the result. Nothing is sent if an error is
     * passed, the list is empty, or identity or http is missing, but applyConfig still runs at the
     * end.
     */
    public final void uploadLogFiles(ArrayList<File> files, DateRange range, Throwable error) {
        if ((error == null) && (files.size() > 0) && (identity != null) && (http != null)) {
            int cnt = 0;
            for (File file : files) {
                Throwable ex = null;
                try {
                    JsAction content = new JsAction(19, false);
                    LinkedList parts = new LinkedList<>();
                    content.parts = parts;
                    content.boundary = UUID.randomUUID().toString();
                    content.addField("ver", "2.0.2");
                    content.addField("dn", "mobjustice");
                    content.addField("cid", identity.channelId);
                    content.addField("guid", identity.guid);
                    parts.add(new FormPart(file));
                    MultipartRequestBody body = new MultipartRequestBody(content);
                    URL url = new URL("https://api.sdkhost.example/common/log/upload");
                    HttpRequest request = new HttpRequest(url, HttpMethod2.Post, null, body, true, 0);
                    byte[] reply = http.execute(request);
                    String s = new String(reply);
                    LogUtils.endRequest(StringResources.format("post log file: %s, result: %s", file.getName(), s));
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("code");
                    if (status != 2000)
                        throw new ServerErrorException(status, json.optString("msg", ""));
                    cnt++;
                } catch (Throwable ex2) {
                    ex = ex2;
                    LogUtils.error("post log file fail: " + ex);
                }
                reporter.reportException(2009, ex);
                file.delete();
            }
            // Storage is told the covered range's end time only when every file succeeded. With
            // three files and one failed upload, cnt is 2 and nothing is posted.
            if ((cnt == files.size()) && (range != null))
                synchronized (this) {
                    if (storage != null)
                        storage.handler.post(new StorageTask(storage, range.endMillis));
                }
        }
        applyConfig();
    }

    /**
     * Posts a final task to the storage handler and drops the reference, so later calls and other
     * storage users skip it until a new storage is assigned.
     */
    public final void stopStorage() {
        synchronized (this) {
            if (storage != null) {
                storage.handler.post(new TaskRunnable(storage, 1));
                storage = null;
            }
        }
    }

    /**
     * Each line is prefixed with the milliseconds since the first logged message, so a message
     * 1500 ms after the first becomes "1500:>text" followed by CRLF. Empty messages are dropped
     * and do not start the clock.
     */
    public final void log(String message) {
        if (StringResources.isEmpty(message))
            return;
        synchronized (this) {
            if (startTime == 0L)
                startTime = System.currentTimeMillis();
            buffer.append(StringResources.format("%d:>%s", System.currentTimeMillis() - startTime, message)).append("\r\n");
        }
    }

    public final void applyConfig() {
        synchronized (this) {
            // Without both a config and storage nothing is applied, but a new config is still
            // requested.
            if ((config == null) || (storage == null)) {
                requestConfig();
                return;
            }
            if (config.json.optInt("delHistory", 0) == 1)
                storage.handler.post(new StorageTask(storage, -1L));
            // localDisk is given in megabytes
            long localDisk = config.json.optLong("localDisk", -1L);
            if (localDisk > 0L) {
                // For example, localDisk 5 sets a limit of 5 * 1048576 = 5242880 bytes. Message
                // 2001 is then queued one hour ahead unless one is already pending.
                storage.maxBytes.set(1048576L * localDisk);
                Handler handler = storage.handler;
                if (!handler.hasMessages(2001))
                    handler.sendEmptyMessageDelayed(2001, 3600 * 1000L);
            }
            // Any enable value other than 1, including a missing key, stops storage. stopStorage
            // can take the same lock again because Java monitors are reentrant.
            if (config.json.optInt("enable", 0) != 1)
                stopStorage();
            requestConfig();
        }
    }

    /**
     * With no callback this does nothing, and with a callback but no loader the callback is
     * stopped. Otherwise a ConfigTask for this manager is posted to the loader.
     */
    public final void requestConfig() {
        if (configCallback == null)
            return;
        if (configLoader == null) {
            configCallback.stop();
            return;
        }
        configLoader.post(new ConfigTask(this));
    }
}
