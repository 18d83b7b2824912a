// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served by the registries): UploadTask.TaskSnapshot.
package com.google.firebase.storage;

/** Holds the result type of StorageReference.putFile. */
public final class UploadTask {
    private UploadTask() {
    }

    public static final class TaskSnapshot {
        private final StorageReference storage;
        private final StorageMetadata metadata;
        private final long bytes;

        TaskSnapshot(StorageReference storage, StorageMetadata metadata, long bytes) {
            this.storage = storage;
            this.metadata = metadata;
            this.bytes = bytes;
        }

        public StorageReference getStorage() {
            return storage;
        }

        /**
         * Returns the metadata given to putFile, unlike Firebase, where it is the stored object's
         * metadata.
         */
        public StorageMetadata getMetadata() {
            return metadata;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }

        @Override
        public String toString() {
            return "TaskSnapshot{" + storage + ", " + bytes + " bytes}";
        }
    }
}
