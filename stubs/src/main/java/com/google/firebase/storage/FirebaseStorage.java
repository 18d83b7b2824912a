// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served by the registries): FirebaseStorage.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * No storage server is reachable from this build: the bucket is a folder in the app's private
 * files (files/firebase-storage/BUCKET), and an upload copies the file there.
 */
public final class FirebaseStorage {
    private static FirebaseStorage instance;

    private final FirebaseApp app;
    private final String bucket;

    private FirebaseStorage(FirebaseApp app, String bucket) {
        this.app = app;
        this.bucket = bucket;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            FirebaseApp app = FirebaseApp.getInstance();
            String bucket = app.getOptions().getStorageBucket();
            instance = new FirebaseStorage(app, bucket == null || bucket.isEmpty() ? "default" : bucket);
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** Accepts gs://BUCKET/PATH (the bucket must be this one's) or an http(s) URL whose path is taken. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        String scheme = uri.getScheme();
        if ("gs".equalsIgnoreCase(scheme)) {
            if (!bucket.equals(uri.getAuthority())) {
                throw new IllegalArgumentException("The supplied bucketname does not match the storage bucket of the current instance.");
            }
            String path = uri.getPath();
            return new StorageReference(this, path == null ? "" : path);
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            String path = uri.getPath();
            return new StorageReference(this, path == null ? "" : path);
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed.");
    }

    String getBucket() {
        return bucket;
    }

    /** The bucket's folder: under the system property storage.dir when it is set (a run's folder to look in). */
    File getRoot() {
        String dir = System.getProperty("storage.dir");
        return new File(dir != null ? new File(dir) : new File(app.getApplicationContext().getFilesDir(), "firebase-storage"), bucket);
    }
}
