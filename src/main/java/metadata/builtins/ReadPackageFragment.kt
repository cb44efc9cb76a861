/*
 * Reads a version header from a stream, and parses the rest as a protobuf package fragment only
 * when that version is compatible; `use` closes the stream either way.
 */
package metadata.builtins

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, BuiltInsBinaryVersion> = use {
    val version = BuiltInsBinaryVersion.Companion.read(it)
    val packageFragment: ProtoBuf.PackageFragment? = if(version.isCompatibleWithCurrent()) {
        val extensionRegistry = ExtensionRegistryLite.newInstance()
        // Extensions are registered before parsing so that built-ins extension fields are read as
        // extensions.
        BuiltInsProtocol.registerExtensions(extensionRegistry)

        ProtoBuf.PackageFragment.parseFrom(it, extensionRegistry)
    } else {
        // Incompatible data is left unparsed, but the version is still returned.
        null
    }
    packageFragment to version
}
