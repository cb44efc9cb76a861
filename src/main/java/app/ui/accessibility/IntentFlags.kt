package app.ui.accessibility

import android.content.Intent

/**
 * Returns, as a bracketed list string, the names of Intent's FLAG_ constants found by reflection
 * whose bits overlap the given flags.
 */
fun getFlagNames(flags: Int): String {
    val names: MutableList<String?> = ArrayList()
    for (field in Intent::class.java.declaredFields) {
        if (field.name.startsWith("FLAG_")) {
            try {
                val value = field.getInt(null)
                // Any shared bit is a match, so one bit can list several names; fields that fail
                // to read are printed and skipped.
                if (value and flags != 0) names.add(field.name)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
    return names.toString()
}
