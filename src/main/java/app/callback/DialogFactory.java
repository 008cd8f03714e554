/*
 * Declares hooks to post a download-task notification with text, a drawable and a defaults flag,
 * and to build a Dialog from dialog info.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import a7.DialogInfo;
import x6.DownloadTaskInfo;

public interface DialogFactory {

    void showNotification(int id, Context context, DownloadTaskInfo pTaskInfo, String content, Drawable bitmap, int defaults);

    Dialog createDialog(DialogInfo dialogInfo);
}
