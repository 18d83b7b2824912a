// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, no longer served by the registries): one finished command.
package com.arthenica.ffmpegkit;

public final class FFmpegSession {
    private final String command;
    private final ReturnCode returnCode;

    FFmpegSession(String command, ReturnCode returnCode) {
        this.command = command;
        this.returnCode = returnCode;
    }

    public String getCommand() {
        return command;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
