/*
 * Handles a button in JumpUnknownSourceActivity's dialog. Mode 0 takes a cancel path. Any other
 * mode first tries a jump through UnknownSourceHelper, starts the activity's stored intent if the
 * jump is refused, and then reports a confirm event with a scene number. Both paths finish the
 * activity.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.bytedance.sdk.component.utils.wp;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.ss.android.socialbase.downloader.downloader.dl;

import installguide.UnknownSourceHelper;

import org.json.JSONObject;

public final class UnknownSourceClickListener
        implements DialogInterface.OnClickListener {

    public final JumpUnknownSourceActivity activity;

    public final int mode;

    public UnknownSourceClickListener(JumpUnknownSourceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                Intent intent = activity.c;
                // The intent is started only when present; handleCancel and finish run either way.
                if (intent != null) {
                    UnknownSourceHelper.startIntent(activity, intent, true);
                }
                UnknownSourceHelper.handleCancel(activity.d_3, activity.e_3);
                activity.finish();
                break;
            default:
                boolean jumped = UnknownSourceHelper.tryJump(activity, activity.c, activity.d_3, activity.e_3);
                // startIntent is used only when tryJump returns false; when it returns true,
                // handleJumped runs instead.
                if (!jumped) {
                    UnknownSourceHelper.startIntent(activity, activity.c, true);
                } else {
                    UnknownSourceHelper.handleJumped(activity.d_3, activity.e_3);
                }

                // optInt gives 0 for a missing or non-numeric key, so only a stored 1 leads to
                // scene 1; a 0 or an absent key leads to scene 2.
                int showUnknownSourceOnStartup = activity.e_3.optInt("show_unknown_source_on_startup") == 1 ? 1 : 0;
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.put("scene", showUnknownSourceOnStartup == 0 ? 2 : 1);
                } catch (Exception e) {
                    wp.z(e);
                }
                dl.gp().g(activity.d_3, "guide_auth_dialog_confirm", extraJson);

                activity.finish();
                break;
        }
    }
}
