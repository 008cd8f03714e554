/*
 * Tracks whether the app is in the foreground by registering activity lifecycle callbacks on the
 * Application, and tells registered listeners when it enters or leaves the foreground. One
 * instance is shared through a lazy holder, and z(Context) must receive the Application before any
 * callback can arrive. State lives in three fields: m_3 (-1 unknown, 1 foreground, 0 background),
 * a (hash of the tracked Activity, 0 meaning none) and e (paused flag). Each dispatch copies the
 * listener list under its lock, then calls the listeners outside it. When no callback has set the
 * state yet, g() falls back to a one-time check through e().
 */
package com.ss.android.socialbase.downloader.z;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.bytedance.sdk.component.utils.wp;
import com.ss.android.socialbase.downloader.pf.m;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class z {

    /**
     * Weak reference to the last started Activity, so this long-lived singleton does not keep it
     * from being collected.
     */
    private WeakReference<Activity> gc;

    /**
     * Private so the only instance is the one built by the holder.
     */
    private z() {}

    /**
     * g is called on entering the foreground and dl on leaving it, from inside the lifecycle
     * callbacks.
     */
    public interface z_2 {
        @MainThread
        void g();
        @MainThread
        void dl();
    }

    public interface dl {}

    //<editor-fold desc="Holder">
    public static class g_2 {
        /**
         * Built on first access to g_2, so class initialization creates exactly one instance
         * without explicit locking.
         */
        private static final z z = new z();

        public static z z() {
            return z;
        }
    }

    public static z z() {
        return g_2.z();
    }

    //</editor-fold>

    private final List<z_2> dl = new ArrayList<>();

    /**
     * -1 表示尚未判定；之后由进程检查或前后台切换写入 1 或 0。
     */
    private volatile int m_3 = -1;
    private volatile boolean e = false; // onPause 置 true，onStart / onResume / onStop 置 false。
    /**
     * Null until z(Context) receives an Application, so g() falls back to e(), which returns
     * false.
     */
    private Application z_4;
    /**
     * Example: A starts, so a becomes hashA; A stops, so a returns to 0 and a background dispatch
     * runs.
     */
    private int a;

    private dl g;

    /**
     * 最小化 ActivityLifecycleCallbacks 实现：
     * 1. 记录的 hash 为 0 时，onStart/onResume 触发前台派发。
     * 2. onStart 与 onResume 都会刷新当前 hash 并清除暂停标记。
     * 3. onStop 仅当停止的是记录中的 Activity 时触发后台派发。
     * 4. 不处理 configChange / save state。
     */
    private final Application.ActivityLifecycleCallbacks gz = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(Activity activity) {
            gc = new WeakReference<Activity>(activity); // 保存当前前台 Activity 弱引用。
            // The old hash is read before it is overwritten, so a move from 0 (nothing tracked)
            // can be detected.
            int hash = a;
            a = activity != null ? activity.hashCode() : hash; // 记录当前 Activity 的 hash。
            e = false;
            // After a stop resets a to 0, the next start dispatches foreground once; the resume
            // that follows sees a nonzero hash and does not dispatch again.
            if (hash == 0) {
                gc(); // 只在“进入可见前台”瞬间派发一次
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int hash = a;
            e = false; // 标记“当前已处于可见前台”（区别于被覆盖暂停）。
            a = activity != null ? activity.hashCode() : hash; // 更新 hash。
            // Dispatches only if onActivityStarted did not already record a hash, for example if
            // registration happened after the start.
            if (hash == 0) {
                gc();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            e = true; // 当前 Activity 进入暂停。
            if (a == 0 && activity != null) {
                a = activity.hashCode(); // 尚未记录 hash 时补记，供 onStop 比对。
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Example: going from A to B, B's start sets a to hashB before A stops, so A's stop
            // does not match and no background dispatch runs.
            if (activity != null && activity.hashCode() == a) { // 只有记录中的 Activity 被停止，才认为进入后台。
                a = 0; // 清空记录的 hash，防止后续其它 Stop 回调重复派发。
                m(); // 生命周期停止，确认进入后台。
            }
            e = false; // 清除暂停标记
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    };

    /**
     * 线程安全的快照派发：不要在锁内部回调
     */
    private void gc() {
        // Set before listeners run, so a listener that calls g() already sees the new state.
        m_3 = 1;
        // Null when no listener is registered, in which case nothing is called.
        Object[] sn = a();
        if (sn != null) {
            for (Object o : sn) {
                ((z_2) o).g();
            }
        }
    }

    private void m() {
        m_3 = 0;
        Object[] sn = a();
        if (sn != null) {
            for (Object o : sn) ((z_2) o).dl();
        }
    }

    /**
     * A copy taken under the lock lets listeners add or remove themselves during a dispatch
     * without affecting the current loop.
     */
    private Object[] a() {
        synchronized (dl) {
            return dl.size() > 0 ? dl.toArray() : null;
        }
    }

    /**
     * Example: with m_3 at -1 and e() true, m_3 is cached as 1 and true is returned; later
     * callbacks overwrite it.
     */
    public boolean g() {
        int localState = m_3;
        if (localState == -1) {
            localState = e() ? 1 : 0;
            m_3 = localState;
        }
        return localState == 1;
    }

    /**
     * Returns false when the Application is not set, or when any Throwable is thrown, after
     * passing the Throwable to wp.z.
     */
    private boolean e() {
        try {
            if (z_4 == null) return false;
            z_4.getSystemService(Context.ACTIVITY_SERVICE);
            // Compares the package name with the string that m.a returns for the same Application.
            return TextUtils.equals(z_4.getPackageName(), m.a(z_4));
        } catch (Throwable ignore) {
            wp.z(ignore);
            return false;
        }
    }

    /**
     * True only while in the foreground and not paused; after onPause it stays false until a
     * start, resume or stop clears e.
     */
    public boolean dl() {
        return g() && !e;
    }

    /**
     * 注册应用；使用双重检查避免重复注册。
     */
    public void z(Context context) {
        /**
         * 判定是否已经初始化。
         */
        if (z_4 != null || !(context instanceof Application)) {
            return;
        }
        // The read outside the lock is a fast path, and the recheck inside it keeps the callbacks
        // from being registered twice by racing callers; non-Application contexts are ignored.
        synchronized (this) {
            if (z_4 == null) {
                z_4 = (Application) context;
                z_4.registerActivityLifecycleCallbacks(gz);
            }
        }
    }

    /**
     * 添加监听的方法存在相同监听的判定，这样在外部如果添加相同的监听对象，仅仅会被添加一次。
     */
    public void z(z_2 listener) {
        if (listener == null) {
            return;
        }
        synchronized (dl) {
            // contains uses equals, so adding an equal listener again has no effect.
            if (!dl.contains(listener)) {
                dl.add(listener);
            }
        }
    }

    public void g(z_2 listener) {
        synchronized (dl) {
            // Removing a listener that is absent, or null, leaves the list unchanged.
            dl.remove(listener);
        }
    }

    /**
     * 设置配置项。
     */
    public void z(dl config) {
        // Replaces any earlier config; null is accepted.
        this.g = config;
    }
}
