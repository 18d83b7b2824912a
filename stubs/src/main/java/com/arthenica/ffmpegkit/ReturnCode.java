// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, no longer served by the registries): a command's exit code.
package com.arthenica.ffmpegkit;

public final class ReturnCode {
    public static final int SUCCESS_VALUE = 0;
    static final ReturnCode FAILURE = new ReturnCode(1);

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isSuccess(ReturnCode code) {
        return code != null && code.value == SUCCESS_VALUE;
    }
}
