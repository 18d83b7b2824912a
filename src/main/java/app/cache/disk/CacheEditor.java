/*
 * Holds the per-key edit state for a DiskCache entry that stores valueCount values. Each value
 * index i gets a clean file named key.i and a dirty file named key.i.tmp, both in the cache
 * directory. For example, key "abc" with two values gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
 * lengths keeps one size per value, and formatLengths renders them each with a leading space, so
 * {12, 0} becomes " 12 0".
 */
package app.cache.disk;

import androidx.room.b0_2;

import java.io.File;

public final class CacheEditor {
    public final DiskCache cache;
    public final File[] cleanFiles;
    public boolean dirty;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public b0_2 writer;

    public CacheEditor(DiskCache diskCache, String str) {
        this.cache = diskCache;
        this.key = str;
        this.lengths = new long[diskCache.valueCount];
        this.cleanFiles = new File[diskCache.valueCount];
        this.dirtyFiles = new File[diskCache.valueCount];
        StringBuilder builder = new StringBuilder(str);
        builder.append('.');
        // length marks the end of "key.". Truncating back to it after each pass keeps the index
        // and the ".tmp" suffix from piling up across iterations.
        int length = builder.length();
        for (int i = 0; i < diskCache.valueCount; i++) {
            builder.append(i);
            String name = builder.toString();
            File[] files = this.cleanFiles;
            File file = diskCache.directory;
            files[i] = new File(file, name);
            builder.append(".tmp");
            this.dirtyFiles[i] = new File(file, builder.toString());
            builder.setLength(length);
        }
    }

    public final String formatLengths() {
        StringBuilder builder = new StringBuilder();
        for (long size : this.lengths) {
            builder.append(' ');
            builder.append(size);
        }
        return builder.toString();
    }
}
