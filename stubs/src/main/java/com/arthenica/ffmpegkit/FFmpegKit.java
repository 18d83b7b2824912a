// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, no longer served by the registries): FFmpegKit.
// There is no FFmpeg engine here, so a command runs nothing, writes no output and ends with a
// failure return code; callers that convert media keep their input.
package com.arthenica.ffmpegkit;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession execute(String command) {
        return new FFmpegSession(command, ReturnCode.FAILURE);
    }
}
