/*
 * Lazily builds a log message about a file's size in megabytes. The constructor's argument order
 * picks the format: (File, float) gives kind 0 with the full file and a MB suffix, (float, File)
 * gives kind 1 with only the base name.
 */
package log.upload;

import kotlin.jvm.functions.Function0;

import java.io.File;

public final class LogFileInfoMessage implements Function0 {
    public final int kind;
    public final File file;
    public final float sizeMb;

    public LogFileInfoMessage(File file, float sizeMb) {
        this.kind = 0;
        this.file = file;
        this.sizeMb = sizeMb;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return " current file: " + this.file + " size: " + this.sizeMb + " MB";
            default:
                String name = this.file.getName();
                return " current file size: " + this.sizeMb + " M, file name: " + name;
        }
    }

    public LogFileInfoMessage(float sizeMb, File file) {
        this.kind = 1;
        this.sizeMb = sizeMb;
        this.file = file;
    }
}
