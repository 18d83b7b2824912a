package com.bumptech.glide;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Not Glide code: an obfuscated static holder of the compiled build. Each member forwards to the
 * library function its call sites mean.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * The url-encoded form body of the fields in map, in the map's order: what HttpProbe posts
     * (Request.Builder.post, the builder member after headers and method).
     */
    public static RequestBody B(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> field : map.entrySet()) {
            builder.add(field.getKey(), field.getValue());
        }
        return builder.build();
    }
}
