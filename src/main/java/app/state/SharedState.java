/*
 * Holds process-wide mutable statics: a FamilyAdCallback that is null until assigned, an enabled
 * flag starting true, two LiveData booleans starting false and a concurrent map.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ConcurrentHashMap;

import p0.FamilyAdCallback;

public abstract class SharedState {

    public static FamilyAdCallback controller;

    public static boolean enabled = true;

    public static final MutableLiveData<Boolean> primaryFlag = new MutableLiveData<>(Boolean.FALSE);

    public static final MutableLiveData<Boolean> secondaryFlag = new MutableLiveData<>(Boolean.FALSE);

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

}
