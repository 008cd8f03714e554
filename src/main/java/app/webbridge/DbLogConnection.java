/*
 * Runs log work on its own HandlerThread: the constructor opens the LogDatabase for the file,
 * starts the thread, builds a DbLogHandler on its looper and queues message 2001 there.
 * queryRecent either hands a ConfigTask straight to the caller's callback when no day range is
 * wanted, or posts a LogQueryTask over the computed range to that thread.
 */
package app.webbridge;

import android.os.HandlerThread;

import com.zenrerio.pegasus.mobile.sdk.foundation.LogManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class DbLogConnection {
    public final AtomicLong maxBytes = new AtomicLong(104857600L);
    public static final HashMap cache = new HashMap();
    public final DbLogHandler handler;
    public LogDatabase database;

    public DbLogConnection(File file) {
        this.database = new LogDatabase(file);
        HandlerThread handlerThread = new HandlerThread("DBLogConnection");
        handlerThread.setUncaughtExceptionHandler(new UncaughtHandler());
        handlerThread.start();
        this.handler = new DbLogHandler(this, handlerThread.getLooper(), 0);
        this.handler.sendEmptyMessage(2001);
    }

    public final void queryRecent(File file, int i, dispatch.Callback callback, LogManager logManager) {
        DateRange dateRange;
        if (i < 0) {
            dateRange = null;
        } else {
            // range from the start of the day i days ago up to the end of today
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            // Calendar fields 11, 12, 13 and 5 are HOUR_OF_DAY, MINUTE, SECOND and DAY_OF_MONTH;
            // hour 24 rolls over to the next midnight. With i = 0 the range runs from today's
            // midnight to tomorrow's plus 1 ms; with i = 2 it starts two days earlier.
            instance.set(11, 24);
            instance.set(12, 0);
            instance.set(13, 0);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(instance.getTimeInMillis());
            instance2.add(5, -(i + 1));
            dateRange = new DateRange(instance2.getTimeInMillis(), instance.getTimeInMillis() + 1);
        }
        if (dateRange == null) {
            callback.post(new ConfigTask(logManager, file));
            return;
        }
        LogQueryTask logQueryTask = new LogQueryTask(this, file, dateRange, callback, logManager, 0);
        this.handler.post(logQueryTask);
    }
}
