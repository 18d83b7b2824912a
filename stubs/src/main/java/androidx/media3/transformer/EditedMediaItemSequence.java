// Stand-in for media3-transformer's EditedMediaItemSequence (media3-transformer is not served at a version matching media3 1.8): media items played one after another in a composition.
package androidx.media3.transformer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EditedMediaItemSequence {

    public static final class Builder {
        private final List<EditedMediaItem> editedMediaItems;

        public Builder(EditedMediaItem... editedMediaItems) {
            this.editedMediaItems = Arrays.asList(editedMediaItems);
        }

        public EditedMediaItemSequence build() {
            if (editedMediaItems.isEmpty()) {
                throw new IllegalArgumentException("The sequence must contain at least one EditedMediaItem.");
            }
            return new EditedMediaItemSequence(editedMediaItems);
        }
    }

    public final List<EditedMediaItem> editedMediaItems;

    private EditedMediaItemSequence(List<EditedMediaItem> editedMediaItems) {
        this.editedMediaItems = Collections.unmodifiableList(editedMediaItems);
    }
}
