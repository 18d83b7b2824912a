/*
 * A Function0 that runs one of three jobs, picked by the constructor that built it. Each
 * constructor sets kind and fills the shared fields target, result and startTime, whose meaning
 * depends on kind. Kind 1 logs the load time, marks the AdManager as initialized and resets the
 * cached plugin modules that the given predicate accepts. Any other kind passes its source,
 * context and long on to q_2.a.
 */
package app.parser;

import android.content.Context;
import android.os.SystemClock;

import com.inmobi.media.m9_2;
import com.inmobi.media.q_2;

import app.ads.core.AdManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import plugin.PluginModule;

import model.SpiderResult;

public final class ParserTask implements Function0 {
    public final int kind;
    public final long startTime;
    public final Object target;
    public final Object result;

    public ParserTask(long j, AdManager adManager, Function1 function1) {
        this.kind = 1;
        this.startTime = j;
        this.target = adManager;
        this.result = function1;
    }

    public ParserTask(m9_2 source, Context context, long j) {
        this.kind = 2;
        this.target = source;
        this.result = context;
        this.startTime = j;
    }

    public ParserTask(String str, long j, SpiderResult parseResult) {
        this.kind = 0;
        this.target = str;
        this.startTime = j;
        this.result = parseResult;
    }

    // kind 0: result log text, 1: finishes an ad load, 2: builds an ad request.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Here startTime is printed as passed in, as a cost, and kind 1 instead subtracts
                // its startTime from the clock.
                return "SpiderParser(" + ((String) this.target) + ") Mutex finish result <<<<<< \ncost time: " + this.startTime + "\ndata = \n" + ((SpiderResult) this.result).data;
            case 1:
                // startTime must come from SystemClock.elapsedRealtime for this to give
                // milliseconds: started at 10000 and now at 12500, it logs 2500.
                long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
                AdManager adManager = (AdManager) this.target;
                adManager.getTracker().logLoadTime(adManager.getPlatform().name(), elapsedRealtime);
                adManager.isInitialized().setValue(Boolean.TRUE);
                Map cachedAds = adManager.getAds();
                // When the ads map or its values is null, the reset step is skipped and only the
                // logging and the initialized flag take effect.
                if (cachedAds != null) {
                    Collection values = cachedAds.values();
                    if (values != null) {
                        Iterator it = values.iterator();
                        while (it.hasNext()) {
                            PluginModule pluginModule = (PluginModule) it.next();
                            // The predicate runs on every module, active or not, and a reset
                            // happens only when it returns true and the module is active.
                            if (((Boolean) ((Function1) this.result).invoke(pluginModule.info)).booleanValue() && pluginModule.active) {
                                PluginModule.reset(pluginModule, null, 3);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                return q_2.a((m9_2) this.target, (Context) this.result, this.startTime);
        }
    }
}
