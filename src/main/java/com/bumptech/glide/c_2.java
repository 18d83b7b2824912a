package com.bumptech.glide;

import java.util.Map;

import okhttp3.Headers;

/**
 * Not Glide code: an obfuscated static holder of the compiled build. Each member forwards to the
 * library function its call sites mean.
 */
public final class c_2 {
    private c_2() {
    }

    /** okhttp3.Headers.of(map) (Kotlin: map.toHeaders()). */
    public static Headers B(Map<String, String> map) {
        return Headers.of(map);
    }
}
