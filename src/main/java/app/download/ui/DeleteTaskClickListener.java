/*
 * Reacts to a button in a dialog shown for DownloadTaskDeleteActivity. The mode and the
 * deleteFiles flag, both fixed at construction, decide which calls run, and every path ends by
 * finishing the activity.
 */
package app.download.ui;

import app.task.TaskRunnable;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.downloader.downloader.e;
import com.ss.android.socialbase.downloader.e.dl;

public final class DeleteTaskClickListener implements DialogInterface.OnClickListener {

    public final boolean deleteFiles;

    public final DownloadTaskDeleteActivity activity;

    public final dl task;

    public final int taskId;

    public final int mode;

    public DeleteTaskClickListener(DownloadTaskDeleteActivity activity, boolean deleteFiles, dl task, int taskId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.deleteFiles = deleteFiles;
        this.task = task;
        this.taskId = taskId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only mode 0 has its own branch; any other value, not just 1, takes the default branch.
        switch (mode) {
            case 0:
                if (deleteFiles) {
                    DownloadTaskDeleteActivity.a(activity, task, taskId);
                }
                activity.finish();
                break;
            default:
                if (deleteFiles) {
                    // With the flag set, task.a(true) runs first, then the value of task.e() goes
                    // to e.g(activity).z, and only after both is the delayed step scheduled.
                    task.a(true);
                    e.g(activity).z(task.e());
                    // 100ms 后在主线程执行后续处理
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 13), 100L);
                } else {
                    DownloadTaskDeleteActivity.a(activity, task, taskId);
                }
                // finish runs at once, before the 100 ms TaskRunnable fires, so that runnable gets
                // this listener after the activity has already begun finishing.
                activity.finish();
                break;
        }
    }
}
