// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served by the registries): StorageReference.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A path in the local bucket folder (see FirebaseStorage). */
public final class StorageReference {
    private static final Executor UPLOADS = Executors.newSingleThreadExecutor();

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        String trimmed = path;
        while (trimmed.startsWith("/")) trimmed = trimmed.substring(1);
        while (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        this.path = trimmed;
    }

    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public String getBucket() {
        return storage.getBucket();
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        return putFile(uri, new StorageMetadata());
    }

    /** Copies the file (a file: Uri) into the bucket folder on a background thread. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri, StorageMetadata metadata) {
        // Gives a plain Task run on one shared thread, so uploads happen one at a time with no
        // progress, pause or cancel, unlike Firebase, whose putFile returns an UploadTask with
        // those.
        return Tasks.call(UPLOADS, () -> {
            File source = new File(uri.getPath());
            File target = new File(storage.getRoot(), path);
            File parent = target.getParentFile();
            if (parent != null) parent.mkdirs();
            long copied = 0;
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                }
            }
            // The snapshot holds the metadata as passed in, unlike Firebase, which reports what
            // the server stored.
            return new UploadTask.TaskSnapshot(this, metadata, copied);
        });
    }

    @Override
    public String toString() {
        return "gs://" + storage.getBucket() + "/" + path;
    }
}
