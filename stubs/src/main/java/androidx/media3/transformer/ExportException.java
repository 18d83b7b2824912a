// Stand-in for media3-transformer's ExportException (media3-transformer is not served at a version matching media3 1.8): why an export failed, with media3's error codes.
package androidx.media3.transformer;

public final class ExportException extends Exception {

    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public static final int ERROR_CODE_MUXING_FAILED = 7001;

    public final int errorCode;

    private ExportException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public static ExportException createForMuxer(Throwable cause, int errorCode) {
        return new ExportException("Muxer error", cause, errorCode);
    }

    public static ExportException createForUnexpected(Throwable cause) {
        return new ExportException("Unexpected error", cause, ERROR_CODE_UNSPECIFIED);
    }
}
