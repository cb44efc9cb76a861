/*
 * Reads the OMID JavaScript bundled as a raw resource and returns it as UTF-8 text, or logs any
 * failure and returns an empty string.
 */
package app.ixmelio

import android.content.Context
import app.R
import app.logging.DebugLog
import java.nio.charset.Charset

class OmidJsLoader {
    private val context: Context
    constructor(context: Context) {
        this.context = context
    }

    fun loadScript(): String {
        var script = ""
        try {
            context.resources.openRawResource(R.raw.omid_js).use { resourceAsStream ->
                val buffer = ByteArray(resourceAsStream.available())
                script =
                    String(buffer, 0, resourceAsStream.read(buffer), Charset.forName("UTF-8"))
            }
            return script
        } catch (e: Exception) {
            DebugLog.error("OmidJSLoader", e.toString())
            return ""
        }
    }
}
