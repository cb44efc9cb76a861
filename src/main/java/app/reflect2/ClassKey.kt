/*
 * Wraps a PlaybackSource class so that equality and hashing depend only on the wrapped KClass, and
 * toString gives its JVM name.
 */
package app.reflect2

import kotlin.reflect.KClass

class ClassKey(@JvmField val klass: KClass<out PlaybackSource>) {
    override fun equals(other: Any?): Boolean {
        return other is ClassKey && this.klass == other.klass
    }

    override fun hashCode(): Int = this.klass.hashCode()

    override fun toString(): String = this.klass.java.name
}
