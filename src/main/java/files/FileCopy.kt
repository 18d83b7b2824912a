package files

import java.io.File
import util.FileUtils

/** Copies this file over dest, creating dest's folder when missing. */
fun File.copyFile(dest: File) = FileUtils.copyFile(this, dest)
