/*
 * Lazily builds a log message reporting whether a file was deleted. Kind 0 names only the file's
 * base name; any other kind prints the whole File, which shows its path.
 */
package log.upload;

import kotlin.jvm.functions.Function0;

import java.io.File;

public final class DeleteFileMessage implements Function0 {
    public final int kind;
    public final boolean deleted;
    public final File file;

    public DeleteFileMessage(boolean deleted, File file, int kind) {
        this.kind = kind;
        this.deleted = deleted;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean deleted = this.deleted;
        File file = this.file;
        switch (kind) {
            case 0:
                String name = file.getName();
                return " delete file result: " + deleted + "  file name: " + name + " ";
            default:
                return "Delete file: " + deleted + ", " + file;
        }
    }
}
