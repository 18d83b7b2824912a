// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served by the registries): StorageMetadata.
package com.google.firebase.storage;

/** Upload metadata; the local bucket keeps none of it apart from the content type. */
public class StorageMetadata {
    private String contentType;

    public StorageMetadata() {
    }

    public String getContentType() {
        return contentType;
    }

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata();

        public Builder setContentType(String contentType) {
            metadata.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return metadata;
        }
    }
}
