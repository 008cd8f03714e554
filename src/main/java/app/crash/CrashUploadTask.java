/*
 * Runnable that turns a custom payload string into a crash report. It wraps the payload with a
 * userdefine flag, has the static context assembly build a CUSTOM_JAVA report, and hands a
 * non-empty result on as a TaskRunnable. Any failure is swallowed, so run never throws.
 */
package app.crash;

import app.task.TaskRunnable;
import com.bytedance.sdk.component.uy.a.dl;
import java.util.UUID;
import json.JsonPayload;
import org.json.JSONObject;
import report.CrashType;
import support.DownloadTask;
import upload.CrashUploader;

public final class CrashUploadTask implements Runnable, Comparable {
    public final String payload;

    public CrashUploadTask(String payload) {
        this.payload = payload;
        UUID.randomUUID().toString();
        String.valueOf(System.nanoTime());
    }

    @Override
    public final int compareTo(Object other) {
        CrashUploadTask otherTask = (CrashUploadTask) other;
        return 0;
    }

    @Override
    public final void run() {
        try {
            JsonPayload payloadContainer = new JsonPayload();
            payloadContainer.put("data", this.payload);
            payloadContainer.put("userdefine", 1);
            // The assembly must be set before run; if not, this exception is caught below and
            // nothing is sent.
            if (DownloadTask.contextAssembly == null) {
                throw new IllegalArgumentException("CrashContextAssembly not init");
            }
            JsonPayload crashReportResult = DownloadTask.contextAssembly.assemble(CrashType.CUSTOM_JAVA, payloadContainer);
            CrashUploader crashReporterInstance = CrashUploader.getInstance();
            JSONObject crashData = (JSONObject) crashReportResult.json;
            // A null or empty JSON result is skipped, so no task starts for it.
            if (crashData != null && crashData.length() != 0) {
                TaskRunnable crashTaskRunnable = new TaskRunnable(crashData, 16);
                new dl(crashTaskRunnable, "hreadExecutor").start();
            }
        } catch (Throwable e) {
            // Ignore all exceptions/errors during crash processing
        }
    }
}
