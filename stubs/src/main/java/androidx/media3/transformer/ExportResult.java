// Stand-in for media3-transformer's ExportResult (media3-transformer is not served at a version matching media3 1.8): the figures of a finished export.
package androidx.media3.transformer;

public final class ExportResult {
    public final long durationMs;
    public final long fileSizeBytes;
    public final int width;
    public final int height;

    public ExportResult(long durationMs, long fileSizeBytes, int width, int height) {
        this.durationMs = durationMs;
        this.fileSizeBytes = fileSizeBytes;
        this.width = width;
        this.height = height;
    }
}
