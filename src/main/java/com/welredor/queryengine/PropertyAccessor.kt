/*
 * Contracts through which the query engine reads values. PropertyAccessor converts a raw value to
 * a string, number, boolean or object, and PropertyObject resolves a path within one object.
 * asNumber and read both default to asDouble, so one implementation of asDouble serves all three.
 */
package com.welredor.queryengine

/**
 * Reads the engine's property values of type P (event properties, nested objects and arrays).
 * Every read gives null where the value is missing or of another kind.
 */
interface PropertyAccessor<P> {
    fun asString(property: P): String?

    fun asDouble(property: P): Double?

    fun asLong(property: P): Long?

    fun asBoolean(property: P): Boolean?

    fun asNumber(property: P): Double? = asDouble(property)

    /**
     * Returns asDouble's result typed as Number, so a whole-number value still comes back as a
     * Double.
     */
    fun read(property: P): Number? = asDouble(property)

    fun asPropertyObject(property: P): PropertyObject<P>?

    /** The value at path below root; an empty path gives root. */
    fun resolve(root: P, path: List<String>): P?

    /** The element count of an array, null for anything else. */
    fun size(property: P?): Int?

    fun elementAt(property: P?, index: Int): P?
}

/**
 * An object among the properties, read by path.
 */
interface PropertyObject<P> {
    /**
     * valueAt defaults to this, so implementations supply only resolve.
     */
    fun resolve(path: List<String>): P?

    fun valueAt(path: List<String>): P? = resolve(path)
}
