/*
 * Download event handler that filters task events before delegating to its superclass, and in gc
 * decides whether to start installing a finished package. Its public fields context,
 * notificationId, channelId and channelName are assigned directly after construction. While
 * context is null, z() builds no notification, and gc and the two-argument z ignore every event.
 * Every override except gc drops tasks whose cb() is true. The install decision combines the
 * task's JSON options, its MIME type and a per-task resume setting, then passes the result to a
 * DownloadTask run on the downloader's executor.
 */
package app.download3;

import android.content.Context;
import android.text.TextUtils;

import app.download.DownloadTask;

import com.bytedance.sdk.component.utils.wp;
import com.ss.android.socialbase.downloader.a.gc_2;
import com.ss.android.socialbase.downloader.e.dl;
import com.ss.android.socialbase.downloader.i.z;

import coroutines.CoroutineUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadNotificationHandler extends gc_2 {
    public Context context;
    public int notificationId;
    public String channelId;
    public String channelName;

    @Override
    public com.ss.android.socialbase.downloader.notification.z z() {
        // A notification object needs the context together with the id and channel fields, so null
        // is returned until context is set.
        if (context != null) {
            return new HistoryLambdas(context, notificationId, channelId, channelName);
        }
        return null;
    }

    @Override
    public void a(dl task) {
        if (task == null || task.cb()) {
            return;
        }
        super.a(task);
    }

    @Override
    public void dl(dl task) {
        if (task == null || task.cb()) {
            return;
        }
        super.dl(task);
    }

    @Override
    public void g(dl task) {
        if (task == null || task.cb()) {
            return;
        }
        super.g(task);
    }

    @Override
    public void gc(dl task) {
        if (task == null || context == null) {
            return;
        }
        if (task.k()) {
            // When k() holds, the superclass still gets the event unless cb() and o() are both
            // true.
            if (!task.cb() || !task.o()) {
                super.gc(task);
            }
        }
        if (task.o()) {
            // The install step uses the context returned by xl(), which shadows the field checked
            // above.
            Context context = com.ss.android.socialbase.downloader.downloader.dl.xl();
            int installFlag;
            boolean needAutoInstall = false;
            // Auto-install defaults to on when q() is false or iq() is true. Otherwise it stays
            // off, and only the resume setting below can start an install.
            if (!task.q() || task.iq()) {
                needAutoInstall = true;
                String openWithCJson = task.gk();
                if (!TextUtils.isEmpty(openWithCJson)) {
                    try {
                        JSONObject clientCommonInfoCJson = new JSONObject(openWithCJson);
                        // A bind_app value of true forces auto-install off. Otherwise
                        // auto_install_with_notification decides and defaults to true, and
                        // malformed JSON is logged while leaving the default of true in place.
                        boolean bindApp = clientCommonInfoCJson.optBoolean("bind_app", false);
                        if (bindApp) {
                            needAutoInstall = false;
                        } else {
                            needAutoInstall = clientCommonInfoCJson.optBoolean("auto_install_with_notification", true);
                        }
                    } catch (JSONException e) {
                        wp.z(e);
                    }
                }
            }

            // Only the APK MIME type installs directly. For example, needAutoInstall true with a
            // MIME type of text/plain still falls through to the resume check.
            if (needAutoInstall && task.yt() != null && task.yt().equals("application/vnd.android.package-archive")) {
                installFlag = CoroutineUtils.startInstall(context, task.e(), false);
            } else {
                // An auto_install_when_resume value of 1 still starts an install. Any other value,
                // including the default 0, yields installFlag 2 without installing.
                installFlag = z.z(task.e()).z("auto_install_when_resume", 0) == 1 ? CoroutineUtils.startInstall(context, task.e(), false) : 2;
            }

            com.ss.android.socialbase.downloader.downloader.dl.kb().execute(new DownloadTask(context, task, installFlag));
        }
    }

    @Override
    public void z(dl taskChainEntity) {
        if (taskChainEntity == null || taskChainEntity.cb()) {
            return;
        }
        super.z(taskChainEntity);
    }

    @Override
    public void z(dl task, com.ss.android.socialbase.downloader.gc.z status) {
        if (task == null || context == null) {
            return;
        }
        // Status updates reach the superclass only when k() is true and cb() is false.
        if (!task.k() || task.cb()) {
            return;
        }
        super.z(task, status);
    }
}
