/*
 * Records a read OAID into OaidHolder.oaidText and writes OAID-related messages to the Android log
 * at error level.
 */
package app.ads2;

import android.util.Log;

public final class OaidLog {
    public static void saveOaid(String oaid) {
        String str;
        OaidHolder oaidHolder = OaidHolder.INSTANCE;
        // A null OAID is stored as an empty string, so oaidText is not left null by this call. The
        // log line still prints the raw argument, so it shows null.
        if (oaid == null) {
            str = "";
        } else {
            str = oaid;
        }
        OaidHolder.oaidText = str;
        Log.e("readOAID", "read oaid: " + oaid);
    }

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logReadFailure() {
        Log.e("readOAID", "oaid read fail");
    }
}
