package util

import java.io.File

object FileUtils {

    /** Copies [from] over [to], creating the target's folder when missing. */
    @JvmStatic
    fun copyFile(from: File, to: File) {
        to.parentFile?.mkdirs()
        from.copyTo(to, overwrite = true)
    }
}
