/*
 * A single Runnable whose run picks one of three jobs by kind: 0 hands logs, a DateRange and a
 * Throwable to LogManager.uploadLogs, 1 forwards to MobileAd with a context, ad type and callback,
 * and any other kind handles a WebView JavaScript prompt. The four Object fields hold different
 * types per kind and are cast in run, so constructor arguments must match the chosen kind. For
 * prompts, run parses the message into a JsAction, runs the BridgeCommand registered under its
 * name, and confirms or cancels the JsPromptResult with the reply left in a one-element String
 * array.
 */
package app.webbridge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JsPromptResult;

import androidx.compose.runtime.s;

import app.device.DeviceHelper;
import availableLanguages.AdTypeUtils;
import bridge.JsAction;
import callbacks.JsonArrayWrapper;

import com.baidu.oauth.sdk.view.WebViewActivity;
import com.zenrerio.pegasus.mobile.sdk.GetAdCallback;
import com.zenrerio.pegasus.mobile.sdk.MobileAd;
import com.zenrerio.pegasus.mobile.sdk.foundation.LogManager;
import com.zenrerio.pegasus.mobile.store.AdType;

import download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import threading.MainThread;

import webview.BridgeCommand;
import webview.BridgeHost;
import webview.CommandRunnable;
import webview.ReloadTask;
import webview.WebClient;

public final class JsPromptTask implements Runnable {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object holder;

    /**
     * Builds kind 0; its field order differs from the general constructor, which puts its first
     * argument into holder.
     */
    public JsPromptTask(LogManager sdkLogManager, File file, ArrayList arrayList, DateRange dateRange, Throwable th) {
        this.kind = 0;
        this.primary = sdkLogManager;
        this.secondary = arrayList;
        this.tertiary = dateRange;
        this.holder = th;
    }

    /**
     * Argument order is holder, primary, secondary, tertiary; for a prompt task that is the
     * BridgeHost, the message, the JsPromptResult and the result array.
     */
    public JsPromptTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.holder = obj;
        this.primary = obj2;
        this.secondary = obj3;
        this.tertiary = obj4;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object primary = this.primary;
        Object secondary = this.secondary;
        Object holder = this.holder;
        Object tertiary = this.tertiary;
        switch (kind) {
            case 0:
                ((LogManager) primary).uploadLogs((ArrayList) secondary, (DateRange) tertiary, (Throwable) holder);
                return;
            case 1:
                MobileAd.access$000((MobileAd) holder, (Context) primary, (AdType) secondary, (GetAdCallback) tertiary);
                return;
            default:
                {
                    // handles a JS prompt message of the form {"action":{"name":..,"params":[..]},"callback":{..}}
                    String[] results = (String[]) tertiary;
                    // results[0] is the text later passed to confirm; it is written only when a
                    // command runs.
                    WebClient client = ((BridgeHost) holder).client;
                    JsPromptResult result = (JsPromptResult) secondary;
                    String message = (String) primary;
                    JsAction action;
                    if (!TextUtils.isEmpty(message)) {
                        try {
                            JSONObject object = new JSONObject(message.toString());
                            // The action name lands in availableLanguagesFlow and the params in
                            // adUnitList as strings: {"action":{"name":"x","params":["a",1]}}
                            // yields name "x" and params ["a","1"]. A message without an action
                            // object still yields an action, with empty params.
                            action = new JsAction(26, false);
                            action.adUnitList = new ArrayList<>();
                            JSONObject actionObject = object.optJSONObject("action");
                            if (actionObject != null) {
                                action.availableLanguagesFlow = actionObject.optString("name");
                                JSONArray params = actionObject.optJSONArray("params");
                                if (params != null) {
                                    for (int i = 0; i < params.length(); i++) {
                                        ((ArrayList) action.adUnitList).add(params.optString(i));
                                    }
                                }
                            }
                            JSONObject callbackObject = object.optJSONObject("callback");
                            if (callbackObject != null) {
                                callbackObject.optString("name");
                            }
                        } catch (JSONException e) {
                            // Unparsable JSON is logged and treated like an empty message, which
                            // cancels the prompt.
                            AdTypeUtils.error(e);
                            action = null;
                        }
                    } else {
                        action = null;
                    }
                    if (action != null) {
                        ArrayList params = (ArrayList) action.adUnitList;
                        String name = (String) action.availableLanguagesFlow;
                        if ("oauth_sso_hash".equals(name)) {
                            // This prompt is never confirmed in this method; its result is kept in
                            // client.pendingResult instead.
                            client.pendingResult = result;
                        }
                        // Only names registered in client.commands run; an unknown name skips
                        // straight to the confirm-or-cancel step.
                        if (!TextUtils.isEmpty(name) && client.commands.get(name) != null) {
                            BridgeCommand command = (BridgeCommand) client.commands.get(name);
                            int type = command.type;
                            String response;
                            // Each command type acts on command.owner; only type 5 produces a
                            // reply, "1" or "0" depending on whether a command named by the first
                            // param exists. Types 0, 4 and 5 read params[0], so a prompt with no
                            // params throws IndexOutOfBoundsException there.
                            switch (type) {
                                case 0:
                                    {
                                        String title = (String) ((ArrayList) action.adUnitList).get(0);
                                        DeviceHelper titleCallback = command.owner.titleCallback;
                                        if (titleCallback != null) {
                                            ((WebViewActivity) titleCallback.target).b.setText(title);
                                        }
                                        response = null;
                                        break;
                                    }
                                case 1:
                                    {
                                        WebClient owner = command.owner;
                                        // Back navigation stays in the page when history allows;
                                        // otherwise the page is finished.
                                        if (owner.canGoBack()) {
                                            owner.goBack();
                                            response = null;
                                            break;
                                        }
                                        owner.finishPage();
                                        response = null;
                                        break;
                                    }
                                case 2:
                                    // Types 2 and 3 only queue CommandRunnable variants 0 and 1 on
                                    // the main thread and reply nothing.
                                    MainThread.execute(new CommandRunnable(command, 0));
                                    response = null;
                                    break;
                                case 3:
                                    MainThread.execute(new CommandRunnable(command, 1));
                                    response = null;
                                    break;
                                case 4:
                                    {
                                        AdTypeUtils.info("i", "user has clicked Authorized login");
                                        JsonArrayWrapper authWrapper = command.owner.authWrapper;
                                        if (authWrapper != null) {
                                            DownloadTask task = (DownloadTask) authWrapper.task;
                                            Object[] args = new Object[1];
                                            String url = (String) ((ArrayList) action.adUnitList).get(0);
                                            WebViewActivity activity = (WebViewActivity) task.activity;
                                            args[0] = "the url of BdOauthWebCallback is received";
                                            AdTypeUtils.info("WebViewActivity", args);
                                            Intent intent = new Intent();
                                            try {
                                                // The first param is parsed as JSON; a missing errNo
                                                // reads as 0 and takes the success branch.
                                                JSONObject object = new JSONObject(url);
                                                int errNo = object.optInt("errNo");
                                                // errNo -301 finishes the activity with result code
                                                // 0 (RESULT_CANCELED); the break leaves the whole
                                                // command switch, so the finish call below is not
                                                // reached a second time.
                                                if (errNo == -301) {
                                                    activity.setResult(0, WebViewActivity.a(activity, -205));
                                                    activity.finish();
                                                    response = null;
                                                    break;
                                                }
                                                // For 80103 or 80104 the page is reloaded on the
                                                // main thread with fresh request parameters, and the
                                                // break skips finishing the activity so it stays
                                                // open for the reload.
                                                if (errNo == 80103 || errNo == 80104) {
                                                    AdTypeUtils.info("WebViewActivity",
                                                            "oauth_sso_hash is old, just need generate a new value");
                                                    HashMap map = new HashMap<>();
                                                    map.put("client", "android");
                                                    map.put("clientfrom", "native");
                                                    map.put("suppcheck", "1");
                                                    map.put("oauth_redirect_uri", (String) task.redirectUri);
                                                    map.put("getauthorizationcode", "1");
                                                    WebClient webClient = activity.c_3;
                                                    String requestUrl = (String) task.requestUrl;
                                                    MainThread.execute(new ReloadTask(webClient, map, requestUrl));
                                                    response = null;
                                                    break;
                                                }
                                                // Success copies token fields from the reply into a
                                                // new JSON object, renaming access_token, expires_in
                                                // and authorization_code to accessToken, expiresIn
                                                // and code, and returns it as
                                                // extra_oauth_result_json with RESULT_OK (-1).
                                                JSONObject resultObject = new JSONObject();
                                                resultObject.put("accessToken", object.optString("access_token"));
                                                resultObject.put("openid", object.optString("openid"));
                                                resultObject.put("expiresIn", object.optString("expires_in"));
                                                resultObject.put("scope", (String) task.scope);
                                                resultObject.put("code", object.optString("authorization_code"));
                                                resultObject.put("showLogin", activity.e_3 ? "1" : "0");
                                                resultObject.put("state", object.optString("state"));
                                                intent.putExtra("extra_oauth_result_json", resultObject.toString());
                                                activity.setResult(-1, intent);
                                            } catch (JSONException e) {
                                                // A JSON error sets result code 0 (RESULT_CANCELED),
                                                // and the activity then finishes below.
                                                AdTypeUtils.error(e);
                                                activity.setResult(0, WebViewActivity.a(activity, -201));
                                            }
                                            activity.finish();
                                        }
                                        response = null;
                                        break;
                                    }
                                case 5:
                                    {
                                        String key = (String) ((ArrayList) action.adUnitList).get(0);
                                        response = command.owner.commands.containsKey(key) ? "1" : "0";
                                        break;
                                    }
                                case 6:
                                    command.owner.finishPage();
                                    response = null;
                                    break;
                                default:
                                    command.owner.cancelPage();
                                    response = null;
                                    break;
                            }
                            // Overwrites any earlier value, so every command type except 5 leaves
                            // null here.
                            results[0] = response;
                        }
                        // A third param equal to "prompt_on_cancel" cancels even after a command
                        // ran, so params ["t", "x", "prompt_on_cancel"] cancel; otherwise the
                        // prompt is confirmed with results[0], possibly null, unless it is the
                        // oauth_sso_hash prompt.
                        if (params.size() > 2 && "prompt_on_cancel".equals(params.get(2))) {
                            result.cancel();
                        } else if (!"oauth_sso_hash".equals(name)) {
                            result.confirm(results[0]);
                        }
                    } else {
                        // No usable action means the prompt is cancelled so the page's prompt call
                        // returns.
                        result.cancel();
                    }
                    return;
                }
        }
    }
}
