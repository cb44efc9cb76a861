/*
 * Holds a built-ins binary version as integer components, checks it against the fixed current
 * version 1, 0, 7, and parses versions from a stream.
 */
package metadata.builtins

import app.reader.BinaryVersion
import java.io.DataInputStream
import java.io.InputStream

class BuiltInsBinaryVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    fun isCompatibleWithCurrent(): Boolean = isCompatible(currentVersion)

    companion object {
        @JvmField
        val currentVersion = BuiltInsBinaryVersion(1, 0, 7)

        @JvmField
        val emptyVersion = BuiltInsBinaryVersion()

        // Reads a count followed by that many version components
        fun read(stream: InputStream): BuiltInsBinaryVersion {
            val dataInputStream = DataInputStream(stream)
            val count = dataInputStream.readInt()
            // A count of zero or less makes the range empty, so no components are read.
            val values = (1..count).map { dataInputStream.readInt() }.toIntArray()
            return BuiltInsBinaryVersion(*values)
        }
    }
}
