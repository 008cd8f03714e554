package app.ads2;

import ca.d2;
import ca.e0;
import ca.q0;

import java.lang.ref.WeakReference;

public final class OaidHolder {
    public static final OaidHolder INSTANCE = new OaidHolder();
    public static WeakReference contextRef = new WeakReference<>(null);
    public static String oaidValue;
    public static String oaidText;
    public static String oaidSecondary;
    public static final String oaidFallback;

    static {
        d2 job = e0.e();
        ka.e dispatcher = q0.a;
        e0.c(l0.d.y(job, ia.q.a));
        oaidValue = "";
        oaidText = "";
        oaidSecondary = "";
        oaidFallback = "";
    }
}
