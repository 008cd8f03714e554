package app.callback;

import android.app.Activity;
import android.content.Context;

/**
 * 权限请求回调
 */
public interface PermissionCallback {

    /**
     * Requests several permissions at once; messages and the dismissal reach the callback.
     */
    void requestPermissions(Activity activity, String[] permissions, MessageCallback callback);

    /**
     * onRequest 结果回调
     *
     * @param requestCode  The request code used when requesting the permissions.
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *                     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    void onRequestResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Checks a single permission for the given context.
     */
    boolean hasPermission(Context context, String perm);
}
