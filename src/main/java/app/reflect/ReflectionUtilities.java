/*
 * Final class with no declared members, so it cannot be subclassed.
 */
package app.reflect;

public final class ReflectionUtilities {}
