@file:JvmName("TypeCasts")

package platform.util

import supportimpl.DefaultFactory

@JvmField
val factory: Factory = DefaultFactory()

/**
 * Casts the receiver to type [T]. If the cast fails and the receiver's class was loaded by a different
 * classloader than [T], a [ClassNotFoundException] naming both classloaders is thrown instead.
 */
@InlineOnly
inline fun <reified T : Any> Any.castTo(): T {
    return try {
        this as T
    } catch (e: ClassCastException) {
        // A class loaded by two classloaders is two distinct runtime types, so the cast fails even
        // when the class names match.
        val actualClass = this::class.java.classLoader
        val expectedClass = T::class.java.classLoader
        if (actualClass != expectedClass) {
            throw ClassNotFoundException(
                "Instance class was loaded from a different classloader: $actualClass, " +
                    "base type classloader: $expectedClass",
                e
            )
        } else {
            // With matching classloaders the original ClassCastException is rethrown unchanged.
            throw e
        }
    }
}

@SinceKotlin("1.2")
@PublishedApi
internal fun isVersionAtLeast(major: Int, minor: Int, patch: Int): Boolean =
    KotlinVersion.CURRENT.isAtLeast(major, minor, patch)
