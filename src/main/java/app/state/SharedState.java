package app.state;

import androidx.lifecycle.h0_2;

import java.util.concurrent.ConcurrentHashMap;

import control.StateController;

public abstract class SharedState {

    public static StateController controller;

    public static boolean enabled = true;

    public static final h0_2 primaryFlag = new h0_2(Boolean.FALSE);

    public static final h0_2 secondaryFlag = new h0_2(Boolean.FALSE);

    /**
     * Concurrent access is allowed, but a ConcurrentHashMap rejects null keys and values.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

}
