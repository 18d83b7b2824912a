/*
 * Builds a log message about one file only when invoke is called, choosing the text by kind.
 * Several kinds add the file size, which is read at that moment.
 */
package app.log.message;

import java.io.File;
import kotlin.jvm.functions.Function0;

public final class FileLogMessage implements Function0 {

    public final int kind;

    public final File file;


    public FileLogMessage(File file, int i) {
        this.kind = i;
        this.file = file;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                File file = this.file;
                // File.length returns 0 for a file that does not exist, so a missing file shows as
                // (0).
                return "Video to gif: " + file + "(" + file.length() + ")";
            case 1:
                return "Start clean " + this.file;
            case 2:
                return "Finish clean " + this.file;
            case 3:
                File file2 = this.file;
                return "Start upload " + file2 + "(" + file2.length() + ")";
            case 4:
                // listFiles gives null when the path is not a directory or cannot be read, and the
                // message then says null instead of a count.
                File[] files = this.file.listFiles();
              return "Upload finish, remain " + (files != null ? Integer.valueOf(files.length) : null) + " files";
            case 5:
                File file3 = this.file;
                return "Audio file downloaded to " + file3 + "(" + file3.length() + "), start mux...";
            case 6:
                File file4 = this.file;
                return "Mux successfully to " + file4 + "(" + file4.length() + ")";
            case 7:
                return "Scan: " + this.file + " ...";
            case 8:
                return "Create outputFile: " + this.file;
            default:
                return this.file;
        }
    }
}
