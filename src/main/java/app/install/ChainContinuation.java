/*
 * One object plays two roles, and its four untyped fields mean different things in each. As the
 * continuation InstallChain hands to a handler, finish() moves the chain on to the next handler.
 * For that role, chain must be an InstallChain, download a dl and callback the caller's
 * ListDefaults. As an observer, onResult treats chain as a DownloadManager, download as a Session
 * and callback as a DownloadTaskInfo, and uses index as an action code. The fields must be filled
 * to match the role the object will play, or the casts fail.
 */
package app.install;

import com.ss.android.socialbase.downloader.e.dl;

import java.util.concurrent.ConcurrentHashMap;

import g6.Observer;

import p6.ListDefaults;

import v5.ThreadHelper;

import xc.EventLogger;

import x6.DownloadTaskInfo;

import m6.DownloadInfoImpl;

import y5.DownloadManager;

import y5.Session;

public final class ChainContinuation implements ListDefaults, Observer {
    public Object chain;
    public int index;
    public Object callback;
    public Object download;

    /**
     * Resumes the chain at the following handler; for example, finishing a continuation with index
     * 2 dispatches to handler 3. Past the last handler, dispatchFrom finishes the original
     * callback instead.
     */
    @Override
    public void finish() {
        int i = this.index;
        ((InstallChain) this.chain).dispatchFrom((dl) this.download, i + 1, (ListDefaults) this.callback);
    }

    @Override
    public void onResult(boolean success) {
        DownloadManager manager = (DownloadManager) this.chain;
        Session session = (Session) this.download;
        DownloadTaskInfo info = (DownloadTaskInfo) this.callback;
        if (info instanceof DownloadInfoImpl) {
            ((DownloadInfoImpl) info).state = 3;
        }
        long id = ((DownloadInfoImpl) info).id;
        // Index values other than 4, 5 and 7 do nothing beyond the state change above.
        switch (this.index) {
            // Case 4 reports failure with code 2 and calls onResume(false), while case 5 uses code
            // 1 and onPause(false). On success each records the state with its own code.
            case 4:
                if (!success) {
                    EventLogger.logResult(id, false, 2);
                    session.onResume(false);
                } else {
                    DownloadManager.setState(id, true, 2);
                }
                break;
            case 5:
                if (!success) {
                    EventLogger.logResult(id, false, 1);
                    session.onPause(false);
                } else {
                    DownloadManager.setState(id, true, 1);
                }
                break;
            case 7:
                // The pending runnable for this id is removed whatever the outcome, so it is taken
                // at most once. On failure it is posted to ThreadHelper's handler rather than
                // being dropped.
                Runnable runnable = (Runnable) ((ConcurrentHashMap) manager.pendingRunnables).remove(Long.valueOf(id));
                if (!success) {
                    if (runnable != null) {
                        ThreadHelper.get().handler.post(runnable);
                    }
                    EventLogger.logResult(id, false, 1);
                } else {
                    EventLogger.logEvent(id, 1);
                    DownloadManager.setState(id, true, 1);
                }
                break;
        }
    }
}
