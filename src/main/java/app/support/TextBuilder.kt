/*
 * Concatenates prefix and suffix; capacity only presizes the builder.
 */
package app.support

object TextBuilder {
    fun build(prefix: String, capacity: Int, suffix: String): String {
        val sb = StringBuilder(capacity)
        sb.append(prefix)
        sb.append(suffix)
        return sb.toString()
    }
}
