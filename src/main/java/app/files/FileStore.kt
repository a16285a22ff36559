/*
 * Keeps files in the bridge's files directory: saveStream copies an input stream into a named file
 * there, fileFor builds the File for a name, and loadFont reads such a file as a Typeface. Every
 * path is that directory, a slash, then the name.
 */
package app.files

import android.graphics.Typeface
import app.bridge.ICBridge
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileStore {

    /** The store itself, and its other names, as the bridge code and the button styles call them. */
    val instance: FileStore get() = this

    fun getFile(fileName: String): File = fileFor(fileName)

    fun write(fileName: String, stream: InputStream) = saveStream(fileName, stream)

    fun saveStream(fileName: String, stream: InputStream) {

        // Opening the stream creates the file, or empties an existing one, before any byte is
        // copied.
        val outputStream = FileOutputStream(ICBridge.filesDir.toString() + "/" + fileName)

        outputStream.use {
            var count = 0;
            while (true) {
                val read = stream.read();
                if (read == -1) break;
                count+=1
                outputStream.write(read)
            }

            Logger.info("Downloaded $count bytes")
            }
    }

    fun fileFor(fileName: String) : File {
        return File(ICBridge.filesDir.toString() + "/" + fileName)
    }

    fun loadFont(fileName: String) : Typeface? {

        // Any exception while building the typeface is logged and turned into null.
        return try {
            val font = fileFor(fileName)
            Typeface.createFromFile(font)
        } catch (e: Exception) {
            Logger.warn("Could not load font - $fileName")
            null
        }
    }
}
