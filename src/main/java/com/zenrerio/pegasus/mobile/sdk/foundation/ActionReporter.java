/*
 * Sends action and error reports to the server as query-string requests over a shared HTTP client.
 * The two exception helpers map a throwable to a numeric category and message, then call report.
 * report fills every parameter slot, adds a key built from the shared UsageStats counters and
 * hands the URL to the client. Fields http, info and stats are assigned from outside. While http
 * is null nothing is sent, and a null info or stats only blanks the related values.
 */
package com.zenrerio.pegasus.mobile.sdk.foundation;

import android.os.Build;

import download.DownloadTask;

import app.report2.EmptyBodyException;
import app.report2.ServerErrorException;

import httpclient.HttpClient2;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;

import app.report.WorkDetail;

import stats.UsageStats;

import strings.StringResources;

public final class ActionReporter {
    public UsageStats stats;
    public ClientInfo info = null;
    public HttpClient2 http = null;
    public WeakReference<SDKInst> sdkRef = new WeakReference<>(null);
    /**
     * A 32-character lowercase hex id, made once per instance from a random UUID with its dashes
     * removed and sent as a6 with every report.
     */
    public final String sessionId;

    public ActionReporter() {
        sessionId = UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.ROOT);
    }

    /**
     * Any failure while building or sending is swallowed, so reporting never throws back into the
     * caller.
     */
    public final void report(int actionCode, String errorCode, String errorMessage, String appChannel, String sdkSessionId, String duration, URL templateUrl, String templateKey, String extra) {
        try {
            HttpClient2 http = this.http;
            // Reading http into a local keeps the null check and the send on the same client even
            // if the field is reassigned meanwhile.
            if (http == null)
                return;
            DownloadTask url = new DownloadTask("/action/byplayer");
            url.addParam("r4", appChannel);
            url.addParam("r29", templateKey);
            url.addParam("r7", duration);
            url.addParam("r3", info != null ? info.guid : "");
            url.addParam("r5", "android" + Build.VERSION.RELEASE);
            url.addParam("r6", sdkSessionId);
            url.addParam("a1", String.valueOf(actionCode));
            url.addParam("a2", errorCode);
            url.addParam("r15", "mobjustice");
            url.addParam("r16", "2.0.2");
            url.addParam("r8", extra);
            url.addParam("r9", "");
            url.addParam("r10", "");
            url.addParam("r13", "");
            url.addParam("r14", "");
            url.addParam("r11", buildStatsKey());
            url.addParam("a3", errorMessage);
            url.addParam("r12", info != null ? info.channelId : "");
            url.addParam("r30", "");
            url.addParam("r31", templateUrl != null ? templateUrl.toString() : "");
            url.addParam("a6", sessionId);
            url.addParam("s1", "1");
            http.send(url.toString());
            return;
        } catch (Throwable ignored) {
            return;
        }
    }

    /**
     * Category 1 marks a call with no exception, and 2 a server error whose numeric code becomes
     * the message. Any other throwable gets category 0 and is described by its toString.
     */
    public final void reportException(int code, Throwable ex) {
        int category = 0;
        String errorMessage = null;
        if (ex == null) {
            category = 1;
        } else if (ex instanceof ServerErrorException) {
            category = 2;
            errorMessage = String.valueOf(((ServerErrorException) ex).code);
        } else {
            errorMessage = ex.toString();
        }
        report(code, String.valueOf(category), errorMessage, null, null, null, null, null, null);
    }

    /**
     * Uses the fixed action 2002. Categories are 0 with no exception, 2 for an empty body, 3 for
     * JSON parsing, 4 for a server error code and 1 otherwise. The index travels in the duration
     * slot (r7), and the detail's client and sid fill the channel and SDK session slots.
     */
    public final void reportInitError(Throwable ex, WorkDetail detail, int index) {
        int category = 0;
        String errorMessage = null;
        if (ex == null) {
            category = 0;
        } else if (ex instanceof EmptyBodyException) {
            category = 2;
        } else if (ex instanceof JSONException) {
            category = 3;
            errorMessage = ex.toString();
        } else if (ex instanceof ServerErrorException) {
            category = 4;
            errorMessage = String.valueOf(((ServerErrorException) ex).code);
        } else {
            category = 1;
            errorMessage = ex.toString();
        }
        report(2002, String.valueOf(category), errorMessage,
                detail != null ? detail.client : null,
                detail != null ? detail.sid : null,
                String.valueOf(index), null, null, null);
    }

    /**
     * Returns four underscore-joined numbers: the stored base time, a period index, and the count
     * and total counters. Returns an empty string when no stats are attached.
     */
    public final String buildStatsKey() {
        UsageStats stats = this.stats;
        if (stats == null)
            return "";
        long totalTime = stats.baseTime.get();
        long baseTime = stats.baseTime.get();
        // Period index relative to the stored time; -2 when the clock is before it
        int code = 0;
        // A base time of zero or less leaves the period index at 0.
        if (baseTime > 0) {
            long now = System.currentTimeMillis();
            if (now < baseTime) {
                code = -2;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(baseTime));
                // Calendar fields 5, 11, 12, 13 and 14 are day of month, hour of day, minute,
                // second and millisecond, so this yields local midnight at the start of the day
                // after baseTime.
                calendar.add(5, 1);
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                long nextDay = calendar.getTimeInMillis();
                if (now < nextDay) {
                    code = 1;
                } else if (now == nextDay) {
                    code = 2;
                } else {
                    // Division is in floating point, so a partial period counts as a whole one:
                    // with periodSeconds of 86400, a now 30 hours past nextDay gives ceil(1.25) +
                    // 1 = 3.
                    code = (int) Math.ceil((now - nextDay) / 1000.0D / UsageStats.periodSeconds) + 1;
                }
            }
        }
        return StringResources.format("%d_%d_%d_%d", totalTime, code, stats.count.get(), stats.total.get());
    }
}
