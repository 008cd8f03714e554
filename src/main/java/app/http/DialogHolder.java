/*
 * Adapts one untyped target object to several callback interfaces: queryOpenId treats it as a
 * binder, isShowing and show treat it as an AlertDialog, and the cancel and click callbacks treat
 * it as a DialogListeners holder whose fields carry the listeners. The constructors fill target
 * with a given object, a read-only RandomAccessFile or a fresh map, and no method here changes it
 * afterwards. Each method casts target to the type it needs, so calling a method that does not
 * match what was stored throws ClassCastException.
 */
package app.http;

import app.json.writer.DialogListeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;

import dialog.DialogActions;
import openid.OpenIdListener;

public final class DialogHolder implements DialogActions, OpenIdListener {
    public Object target;

    public DialogHolder() {
    }

    public DialogHolder(Object target) {
        this.target = target;
    }

    public DialogHolder(File file) throws FileNotFoundException {
        this.target = new RandomAccessFile(file, "r");
    }

    /**
     * A value of 3 gives a synchronized ArrayMap; every other value gives an unsynchronized
     * HashMap.
     */
    public DialogHolder(int i) {
        switch (i) {
            case 3:
                this.target = Collections.synchronizedMap(new ArrayMap<>());
                return;
            default:
                this.target = new HashMap<>();
                return;
        }
    }

    // tries the local interface by reflection first, then falls back to a binder transaction
    public String queryOpenId(String paramString1, String paramString2) {
        // The cast sits outside both try blocks, so a target that is not an IBinder throws instead
        // of producing null.
        IBinder binder = (IBinder)this.target;
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        String openId;
        try {
            // A non-null local interface exists only when the service object lives in this
            // process; the reflective call passes the same three strings the transaction would,
            // and any failure there is swallowed so the transaction path is tried next.
            IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null) {
                Method method = iInterface.getClass().getMethod("getOpenId", new Class[] { String.class, String.class, String.class });
                openId = (String) method.invoke(iInterface, new Object[] { paramString1, paramString2, "OUID" });
            } else {
                openId = null;
            }
        } catch (Throwable throwable) {
            openId = null;
        }
        if (!TextUtils.isEmpty(openId)) {
            parcel1.recycle();
            parcel2.recycle();
            return openId;
        }
        String result;
        try {
            // Arguments go out in the same order as the reflective call: interface token, the two
            // parameters, then the fixed "OUID" string; transaction code 1 with flags 0 waits for
            // the reply.
            parcel1.writeInterfaceToken("com.heytap.openid.IOpenID");
            parcel1.writeString(paramString1);
            parcel1.writeString(paramString2);
            parcel1.writeString("OUID");
            binder.transact(1, parcel1, parcel2, 0);
            // readException rethrows an error reported by the remote side, which the catch turns
            // into a null result after recycling both parcels.
            parcel2.readException();
            result = parcel2.readString();
        } catch (Throwable throwable) {
            parcel1.recycle();
            parcel2.recycle();
            return null;
        }
        parcel1.recycle();
        parcel2.recycle();
        return result;
    }


    @Override
    public void onCancel(DialogInterface dialog){
        // Cancel forwards to the listener held in settingsItems; unlike the click methods it also
        // ignores a null dialog.
        DialogInterface.OnCancelListener onCancelListener = (DialogInterface.OnCancelListener) ((DialogListeners)this.target).settingsItems;
        if(onCancelListener != null && dialog != null){
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public boolean isShowing(){
        // A null target reports not showing rather than failing, because casting null succeeds.
        AlertDialog dialog = (AlertDialog)this.target;
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void show(){
        AlertDialog dialog = (AlertDialog)this.target;
        if(dialog != null){
            dialog.show();
        }
    }

    @Override
    public void onNegativeClick(DialogInterface dialog){
        // Negative clicks use the listener in availableLanguagesFlow and report BUTTON_NEGATIVE
        // (-2) as the button; the dialog is passed on even if null.
        DialogInterface.OnClickListener negativeListener = (DialogInterface.OnClickListener) ((DialogListeners)this.target).availableLanguagesFlow;
        if(negativeListener != null){
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Override
    public void onPositiveClick(DialogInterface dialog){
        // Positive clicks use adUnitListFlow instead and report BUTTON_POSITIVE (-1).
        DialogInterface.OnClickListener positiveListener = (DialogInterface.OnClickListener) ((DialogListeners)this.target).adUnitListFlow;
        if(positiveListener != null){
            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

}
