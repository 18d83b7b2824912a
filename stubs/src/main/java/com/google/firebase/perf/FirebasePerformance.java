// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served by the registries): FirebasePerformance.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Hands out traces and keeps the stopped ones in memory; nothing is sent anywhere. */
public final class FirebasePerformance {
    private static FirebasePerformance instance;

    private final List<Trace> stopped = new ArrayList<>();

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName, this);
    }

    /** Called by Trace.stop(). */
    public synchronized void record(Trace trace) {
        stopped.add(trace);
    }

    /** The traces stopped so far, oldest first. */
    public synchronized List<Trace> getStoppedTraces() {
        return Collections.unmodifiableList(new ArrayList<>(stopped));
    }
}
