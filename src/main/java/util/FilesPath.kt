package util

import java.io.File

object FilesPath {
    fun pathOf(dir: File): String = dir.absolutePath
}
