/*
 * Builds a KoinAppHolder and loads modules into it. The constructor fills the holder's logger,
 * reference registry, context and helper fields, passing the holder itself wherever a constructor
 * takes it. start wraps the given MappingRegistry in a list and loads it eagerly, timing the load
 * only when the logger's level allows INFO.
 */
package app.engine;

import app.zendezo.download.ImageLoader;
import app.device.DeviceHelper;
import app.http.DialogHolder;
import app.mapping.MappingRegistry;
import availableLanguages.AdTypeUtils;
import core.KoinAppHolder;
import logging.HeaderMap;
import logging.KoinLevelLogger;
import logging.KoinLogLevel;
import registry.ReferenceRegistry;
import scope.KoinContext;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import timing.ElapsedTime;
import timing.MonotonicTime;
import timing.TimeSpan;
import timing.TimeSpanUnit;

public final class KoinScope {
    public final KoinAppHolder registry;
    public final boolean eager = true;

    public KoinScope() {
        KoinAppHolder obj = new KoinAppHolder();
        // The level set here is the one start compares with INFO.
        obj.eager = new KoinLevelLogger(KoinLogLevel.NONE, 0);
        obj.refs = new ReferenceRegistry(obj);
        obj.extra = new KoinContext(obj);
        obj.extra1 = new ImageLoader(obj);
        obj.extra2 = new DeviceHelper(obj, 5);
        obj.extra3 = new DeviceHelper(obj, 2);
        obj.extra4 = new DialogHolder(2);
        this.registry = obj;
    }

    public final void start(MappingRegistry logger) {
        List modules = AdTypeUtils.listOf(logger);
        KoinAppHolder koinAppHolder = this.registry;
        // A level ordered after INFO loads without timing or logging.
        if (((KoinLogLevel) ((HeaderMap) koinAppHolder.eager).level).compareTo(KoinLogLevel.INFO) > 0) {
            koinAppHolder.loadModules(modules, this.eager);
            return;
        }
        // Time the loading and report the definition count at INFO level
        long startTime = MonotonicTime.now();
        koinAppHolder.loadModules(modules, this.eager);
        long elapsed = ElapsedTime.since(startTime);
        // The definition count is the size of the map in extra1's extra1 field.
        int size = ((ConcurrentHashMap) ((ImageLoader) koinAppHolder.extra1).extra1).size();
        HeaderMap headerMap = (HeaderMap) koinAppHolder.eager;
        StringBuilder message = androidx.activity.c.o(size, "Started ", " definitions in ");
        // Elapsed time in microseconds divided by 1000 gives fractional milliseconds: 2500 µs logs
        // as 2.5 ms.
        message.append(TimeSpan.toDouble(elapsed, TimeSpanUnit.MICROSECONDS) / 1000.0d);
        message.append(" ms");
        headerMap.log(KoinLogLevel.INFO, message.toString());
    }
}
