package app.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.component.utils.wp;
import com.ss.android.downloadlib.z.z.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.codec.AdTypeUtils;
import app.config.AppContext;

public final class ServiceBinder {
    public static volatile ServiceBinder instance;
    public static String serviceAction;
    public static String servicePackage;
    public static String hostPackage;

    public final ConnectionHandler connection;
    public final ArrayList pendingEvents;
    public final ArrayList pendingResults;
    public final String defaultSource;
    public final Object lock;

    public RemoteInterface remote;
    public Context appContext;
    public boolean isForeground;

    static {
        serviceAction = "";
        servicePackage = "";
        hostPackage = "";
    }

    public ServiceBinder() {
        isForeground = false;
        pendingEvents = new ArrayList();
        pendingResults = new ArrayList();
        connection = new ConnectionHandler(this, 0);
        defaultSource = "";
        lock = new Object();
    }

    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (ServiceBinder.class) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        return instance;
    }

    public final void flushPending() {
        ArrayList events = this.pendingEvents;
        for (Object item : events) {
            Pair pair = (Pair) item;
            try {
                RemoteInterface remote = this.remote;
                g_2 event = (g_2) pair.first;
                Object second = pair.second;
                if (second != null) {
                    throw new ClassCastException();
                }
                ((RemoteStub) remote).send(event);
            } catch (RemoteException e) {
                wp.z(e);
            }
        }
        events.clear();
    }

    public final void enqueue(g_2 event) {
        synchronized (lock) {
            event.e = hostPackage;
            if (TextUtils.isEmpty(event.f)) {
                event.f = defaultSource;
            }
            RemoteInterface remote = this.remote;
            if (remote != null) {
                try {
                    ((RemoteStub) remote).send(event);
                } catch (RemoteException e) {
                    wp.z(e);
                }
            } else if (bind(appContext, isForeground)) {
                pendingEvents.add(Pair.create(event, null));
            }
        }
    }

    public final boolean bind(Context context, boolean foreground) {
        if (TextUtils.isEmpty(serviceAction)) {
            JSONObject config = AppContext.getConfig();
            String key = config.optString("s");
            serviceAction = AdTypeUtils.decodeValue(config.optString("q"), key);
            servicePackage = AdTypeUtils.decodeValue(config.optString("u"), key);
            hostPackage = AdTypeUtils.decodeValue(config.optString("w"), key);
        }
        this.isForeground = foreground;
        if (context == null) {
            return true;
        }
        appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(hostPackage)) {
            hostPackage = appContext.getPackageName();
        }
        if (remote == null) {
            Intent intent = new Intent();
            intent.setAction(serviceAction);
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && services.size() == 1) {
                Iterator<ResolveInfo> iter = services.iterator();
                while (true) {
                    if (iter.hasNext()) {
                        ServiceInfo serviceInfo = iter.next().serviceInfo;
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if (servicePackage.equals(packageName)) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent resolvedIntent = new Intent(intent);
                            resolvedIntent.setComponent(component);
                            return appContext.bindService(resolvedIntent, connection, 0x21);
                        }
                    } else {
                        break;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
