// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, no longer served by the registries): probed properties as ffprobe's JSON.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public final class MediaInformation {
    private final JSONObject allProperties;

    MediaInformation(JSONObject allProperties) {
        this.allProperties = allProperties;
    }

    public JSONObject getAllProperties() {
        return allProperties;
    }
}
