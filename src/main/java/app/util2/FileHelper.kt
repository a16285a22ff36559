package app.util2

import java.io.File
import java.util.UUID

/**
 * The installation id: made once, kept in a file of the app's files directory, and read back
 * from then on.
 */
object FileHelper {
    private const val INSTALLATION = "INSTALLATION"

    @Synchronized
    fun getDeviceId(dir: File): String {
        val file = File(dir, INSTALLATION)
        if (!file.exists()) file.writeText(UUID.randomUUID().toString())
        return file.readText()
    }
}

object FileUtils {
    /** The directory's absolute path, where the tracker keeps its installation id. */
    fun path(dir: File): String = dir.absolutePath
}
