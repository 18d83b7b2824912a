package app.cache;

import java.io.File;

import app.options.KeyContext;

/**
 * KeyFactory implementation for File objects.
 * When includeTimestamp is set, the file modification time is part of the key.
 */
public final class FileKeyFactory implements KeyFactory {
    
    public final boolean includeTimestamp;
    
    public FileKeyFactory(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }
    
    @Override
    public final String toKey(Object key, KeyContext context) {
        // Any key that is not a File makes this cast throw ClassCastException; the context
        // argument is never read.
        File file = (File) key;
        if (includeTimestamp) {
            // lastModified() is 0 for a missing file, so a key such as "a.txt:0" is still
            // produced.
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
