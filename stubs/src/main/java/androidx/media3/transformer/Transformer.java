// Stand-in for media3-transformer's Transformer (media3-transformer is not served at a version matching media3 1.8):
// copies the kept audio and video samples of a composition into one MP4 with Android's MediaExtractor and
// MediaMuxer, without re-encoding. A track MediaMuxer cannot take, or a sequence of several items (which
// would need re-encoding), ends the export with an error through the listeners.
package androidx.media3.transformer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.C;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Transformer {

    /** Told on the thread that built the Transformer when an export ends. */
    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Transformer build() {
            Looper looper = Looper.myLooper();
            return new Transformer(context, looper != null ? looper : Looper.getMainLooper());
        }
    }

    private static final int DEFAULT_BUFFER_SIZE = 4 * 1024 * 1024;

    private final Context context;
    private final Handler handler;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile Thread exportThread;

    private Transformer(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Unlike media3's Transformer, which throws IllegalStateException when an export is already in
     * progress and must be called on its application thread, this stub checks neither: a second
     * call starts another thread and takes over exportThread, so the earlier export keeps writing
     * but its listeners are never told.
     */
    public void start(Composition composition, String path) {
        Thread thread = new Thread(() -> {
            try {
                ExportResult result = remux(composition, path);
                if (exportThread != Thread.currentThread()) {
                    return;
                }
                handler.post(() -> {
                    for (Listener listener : listeners) {
                        listener.onCompleted(composition, result);
                    }
                });
            } catch (Throwable e) {
                new File(path).delete();
                if (exportThread != Thread.currentThread()) {
                    return;
                }
                ExportException exception = e instanceof ExportException
                        ? (ExportException) e
                        : ExportException.createForMuxer(e, e instanceof IOException
                                ? ExportException.ERROR_CODE_IO_UNSPECIFIED
                                : ExportException.ERROR_CODE_MUXING_FAILED);
                ExportResult result = new ExportResult(C.TIME_UNSET, C.LENGTH_UNSET, C.LENGTH_UNSET, C.LENGTH_UNSET);
                handler.post(() -> {
                    for (Listener listener : listeners) {
                        listener.onError(composition, result, exception);
                    }
                });
            }
        }, "Transformer:Remux");
        exportThread = thread;
        thread.start();
    }

    /** Stops the running export; its listeners are not told. */
    public void cancel() {
        Thread thread = exportThread;
        exportThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private ExportResult remux(Composition composition, String path) throws Exception {
        List<MediaExtractor> extractors = new ArrayList<>();
        List<Map<Integer, Integer>> trackMaps = new ArrayList<>();
        MediaMuxer muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int width = C.LENGTH_UNSET;
        int height = C.LENGTH_UNSET;
        int bufferSize = DEFAULT_BUFFER_SIZE;
        long lastTimeUs = 0;
        try {
            for (EditedMediaItemSequence sequence : composition.sequences) {
                // Unlike media3, which can join several items of a sequence into one output, this
                // stub fails any sequence that does not hold exactly one item, reporting
                // ERROR_CODE_MUXING_FAILED through onError.
                if (sequence.editedMediaItems.size() != 1) {
                    throw ExportException.createForMuxer(
                            new UnsupportedOperationException("Joining several items needs re-encoding"),
                            ExportException.ERROR_CODE_MUXING_FAILED);
                }
                EditedMediaItem item = sequence.editedMediaItems.get(0);
                Uri uri = item.mediaItem.localConfiguration.uri;
                MediaExtractor extractor = new MediaExtractor();
                extractors.add(extractor);
                extractor.setDataSource(context, uri, null);
                Map<Integer, Integer> trackMap = new HashMap<>();
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    boolean isVideo = mime != null && mime.startsWith("video/");
                    boolean isAudio = mime != null && mime.startsWith("audio/");
                    if (!(isVideo || (isAudio && !item.removeAudio))) {
                        continue;
                    }
                    extractor.selectTrack(i);
                    trackMap.put(i, muxer.addTrack(format));
                    if (isVideo) {
                        width = format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : width;
                        height = format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : height;
                        if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                            muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                        }
                    }
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
                trackMaps.add(trackMap);
            }
            if (trackMaps.stream().allMatch(Map::isEmpty)) {
                throw ExportException.createForMuxer(
                        new IllegalStateException("No audio or video track to export"),
                        ExportException.ERROR_CODE_MUXING_FAILED);
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int e = 0; e < extractors.size(); e++) {
                MediaExtractor extractor = extractors.get(e);
                Map<Integer, Integer> trackMap = trackMaps.get(e);
                while (true) {
                    if (Thread.interrupted()) {
                        throw new InterruptedIOException("Export cancelled");
                    }
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        break;
                    }
                    Integer outTrack = trackMap.get(extractor.getSampleTrackIndex());
                    if (outTrack != null) {
                        info.offset = 0;
                        info.size = size;
                        info.presentationTimeUs = extractor.getSampleTime();
                        info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                        muxer.writeSampleData(outTrack, buffer, info);
                        lastTimeUs = Math.max(lastTimeUs, info.presentationTimeUs);
                    }
                    extractor.advance();
                }
            }
            muxer.stop();
        } finally {
            for (MediaExtractor extractor : extractors) {
                extractor.release();
            }
            try {
                muxer.release();
            } catch (IllegalStateException ignored) {
                // release after a failed start
            }
        }
        return new ExportResult(lastTimeUs / 1000, new File(path).length(), width, height);
    }
}
