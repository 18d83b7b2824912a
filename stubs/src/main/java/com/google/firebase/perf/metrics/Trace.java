// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served by the registries): Trace.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.Map;

/** A named timing with counters; stop() hands it to FirebasePerformance's local record. */
public final class Trace {
    private final String name;
    private final FirebasePerformance owner;
    private final Map<String, Long> metrics = new HashMap<>();
    private long startMillis = -1L;
    private long durationMillis = -1L;

    public Trace(String name, FirebasePerformance owner) {
        this.name = name;
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startMillis < 0L) {
            startMillis = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {
        if (startMillis >= 0L && durationMillis < 0L) {
            durationMillis = SystemClock.elapsedRealtime() - startMillis;
            owner.record(this);
        }
    }

    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0L : value;
    }

    /** Milliseconds between start and stop, or -1 while not stopped. */
    public synchronized long getDurationMillis() {
        return durationMillis;
    }
}
