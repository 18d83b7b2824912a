package com.tradplus.ads.common.serialization.parser.deserializer;

/**
 * Static holder of string-building helpers that the app's classes call under this name (they
 * belong to no ad SDK). Only the members that built code calls are here.
 */
public final class a_2 {

    private a_2() {
    }

    /** prefix followed by value, as a string concatenation. */
    public static String m(String prefix, String value) {
        return prefix + value;
    }
}
