// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, no longer served by the registries): the result of a probe.
package com.arthenica.ffmpegkit;

public final class MediaInformationSession {
    private final MediaInformation mediaInformation;

    MediaInformationSession(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
