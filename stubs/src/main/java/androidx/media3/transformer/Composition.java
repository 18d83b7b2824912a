// Stand-in for media3-transformer's Composition (media3-transformer is not served at a version matching media3 1.8): the sequences of media items that one export combines.
package androidx.media3.transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Composition {

    public static final class Builder {
        private final List<EditedMediaItemSequence> sequences;
        private boolean transmuxVideo;

        public Builder(List<EditedMediaItemSequence> sequences) {
            if (sequences.isEmpty()) {
                throw new IllegalArgumentException("The composition must contain at least one EditedMediaItemSequence.");
            }
            this.sequences = new ArrayList<>(sequences);
        }

        /** Whether to copy the video samples as they are. The stand-in never re-encodes, so it always does. */
        public Builder setTransmuxVideo(boolean transmuxVideo) {
            this.transmuxVideo = transmuxVideo;
            return this;
        }

        public Composition build() {
            return new Composition(sequences, transmuxVideo);
        }
    }

    public final List<EditedMediaItemSequence> sequences;
    public final boolean transmuxVideo;

    private Composition(List<EditedMediaItemSequence> sequences, boolean transmuxVideo) {
        this.sequences = Collections.unmodifiableList(sequences);
        this.transmuxVideo = transmuxVideo;
    }
}
