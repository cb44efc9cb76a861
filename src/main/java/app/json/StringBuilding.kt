package app.json

object StringBuilding {
    fun concatWithCapacity(capacity: Int, s: String, expression: String): String {
        // Capacity only presizes the buffer, so the result always equals s. A negative capacity
        // throws.
        return checkNotNull(StringBuilder(capacity).append(s).toString()) { expression }
    }
}
