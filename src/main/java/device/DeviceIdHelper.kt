package device

import java.io.File
import java.util.UUID

/**
 * The installation's id: a random UUID written once to a file in the given folder, read back after.
 */
object DeviceIdHelper {
    private const val FILE_NAME = "INSTALLATION"

    @Synchronized
    fun getDeviceId(filesDir: File): String {
        val file = File(filesDir, FILE_NAME)
        if (!file.exists()) {
            filesDir.mkdirs()
            file.writeText(UUID.randomUUID().toString())
        }
        return file.readText().trim()
    }
}
