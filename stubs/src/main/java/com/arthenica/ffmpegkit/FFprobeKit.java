// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, no longer served by the registries): FFprobeKit.
// It probes with Android's MediaMetadataRetriever instead of ffprobe and reports the container's
// duration in seconds as format.duration, the one property the app reads.
package com.arthenica.ffmpegkit;

import android.media.MediaMetadataRetriever;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    public static MediaInformationSession getMediaInformation(String path) {
        JSONObject all = new JSONObject();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            JSONObject format = new JSONObject();
            format.put("filename", path);
            if (ms != null) {
                format.put("duration", String.format(Locale.ROOT, "%.6f", Long.parseLong(ms) / 1000.0));
            }
            all.put("format", format);
        } catch (RuntimeException | JSONException e) {
            // Not a readable media file: no format properties.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new MediaInformationSession(new MediaInformation(all));
    }
}
