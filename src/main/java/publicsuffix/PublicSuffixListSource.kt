package publicsuffix

import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.Source

/**
 * A [ResourceSource] that reads the public-suffix list from [fileSystem] at [path],
 * by default the list bundled as a classpath resource.
 */
class PublicSuffixListSource(
    override val path: Path = DEFAULT_PATH,
    val fileSystem: FileSystem = FileSystem.RESOURCES,
) : ResourceSource() {

    /**
     * Each call opens a fresh source, which the caller must close.
     */
    override fun openSource(): Source = fileSystem.source(path)

    companion object {
        // The resource name follows the class's simple name, so renaming PublicSuffixDatabase
        // moves the expected path under okhttp3/internal/publicsuffix.
        @JvmField
        val DEFAULT_PATH: Path =
            "okhttp3/internal/publicsuffix/${PublicSuffixDatabase::class.java.simpleName}.list".toPath()
    }
}
