/*
 * Returns s unchanged, copied through a StringBuilder presized to capacity.
 */
package app.json

fun concatWithCapacity(capacity: Int, s: String): String {
    return StringBuilder(capacity).append(s).toString()
}
