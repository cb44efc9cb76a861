/*
 * Gathers stateless helpers that read device, package and process facts from Android services, and
 * build small strings such as query strings, stack traces and a user agent fallback. Each method
 * stands alone and nothing is cached, so every call asks the platform again. The package lookups
 * catch any exception and return null. The service checks return false when the system service is
 * missing.
 */
package resources

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.webkit.MimeTypeMap
import app.util.PackageCompat
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.net.URI
import java.util.Locale

object SystemUtils {

    /**
     * Copies by writing the object to a byte array and reading it back, so the result is a
     * separate object graph. A null input gives null, and any object in the graph that cannot be
     * serialized makes writeObject throw.
     */
    fun <T : Serializable?> deepCopy(serializable: T?): T? {
        if (serializable == null) return null
        val bos = ByteArrayOutputStream()
        return bos.use {
            // The object stream is closed before the bytes are read, so its buffered data is
            // flushed into bos first.
            ObjectOutputStream(bos).use { oos ->
                oos.writeObject(serializable)
            }
            ByteArrayInputStream(bos.toByteArray()).use { bis ->
                ObjectInputStream(bis).use { ois ->
                    ois.readObject() as? T
                }
            }
        }
    }

    fun getApiLevel(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getAppName(context: Context): String {
        return context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    }

    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    fun getHttpAgent(): String {
        // Falls back to "AdSDK" when the property is absent, when reading it throws, or when it is
        // empty.
        val httpAgent = try {
            System.getProperty("http.agent") ?: "AdSDK"
        } catch (e : Exception) {
            "AdSDK"
        }
        return if (httpAgent.isNotEmpty()) httpAgent else "AdSDK"
    }

    fun getMimeType(context: Context, uri: Uri): String? {
        // Content URIs are typed by the content resolver. Other URIs are typed by the extension
        // taken from the URL text, lowercased so "PNG" and "png" match.
        return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr = context.contentResolver
            cr.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
        }
    }

    fun getPackageName(context: Context): String? {
        // Any exception from the lookup, including a package that is not found, yields null.
        return try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val packageInfo = PackageCompat.getPackageInfoCompat(packageManager, packageName, PackageManager.GET_META_DATA)
            packageInfo.packageName
        } catch (e: Exception) {
            null
        }
    }

    fun getVersionCode(context: Context): Long? {
        return try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val info = PackageCompat.getPackageInfoCompat(packageManager, packageName, PackageManager.GET_META_DATA)
            // From P on, the full long version code is used; older levels widen the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getVersionName(context: Context): String? {
        return try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val info = PackageCompat.getPackageInfoCompat(packageManager, packageName, PackageManager.GET_META_DATA)
            info.versionName
        } catch (e: Exception) {
            null
        }
    }

    fun getUptimeMillis(): Long {
        return SystemClock.uptimeMillis()
    }

    fun hasForegroundService(context: Context): Boolean {
        val activityManager = context.getSystemService("activity") as? ActivityManager
        // Returns true at the first foreground service among all running services. A missing
        // ActivityManager, or no service in the foreground, gives false.
        activityManager?.getRunningServices(Integer.MAX_VALUE)?.forEach { runningService ->
            if (runningService.foreground) {
                return true
            }
        }
        return false
    }

    fun hasForegroundServiceType(context: Context): Boolean? {
        // Returns null below Q, so callers can tell "cannot check" apart from false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null
        }
        val activityManager = context.getSystemService("activity") as? ActivityManager
        activityManager?.getRunningServices(Integer.MAX_VALUE)?.forEach { runningService ->
            if (runningService.foreground) {
                try {
                    val serviceInfo = context.packageManager.getServiceInfo(
                        runningService.service,
                        0
                    )
                    // Only the microphone bit of the foreground service type counts. A lookup that
                    // throws skips that service, and the scan goes on.
                    if ((serviceInfo.foregroundServiceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE) != 0) {
                        return true
                    }
                } catch (ignored: Exception) { }
            }
        }
        return false
    }

    fun isLocalUri(uri: Uri): Boolean {
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT,
            "rawresource",
            "android.resource",
            "asset" -> true
            else -> false
        }
    }

    fun hasFastAccelerometer(context: Context): Boolean {
        val sensorManager = context.getSystemService("sensor") as? SensorManager
        val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return false
        // A minDelay of zero is treated as not fast, which also avoids dividing by zero below.
        if (accelerometer.minDelay == 0) {
            return false
        }
        // minDelay is in microseconds, so this gives events per second: 5000 gives 200, which
        // passes, and 10000 gives 100, which fails.
        val sensitivity = 1000000 / accelerometer.minDelay
        return sensitivity >= 180
    }

    fun isValidUri(uriStr: String): Boolean {
        return try {
            // Only checks that java.net.URI can parse the text, so a relative string with no
            // scheme also counts as valid.
            URI(uriStr)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun generateRandomId(): Int {
        val random = Math.random()
        // Math.random lies in [0, 1), so the result lies in 10000000..99999999 and always has
        // eight digits.
        return (random * 9.0E7).toInt() + 10000000
    }

    fun buildQueryString(queryParams: Map<String, String>): String {
        var queryString = ""
        for ((key, value) in queryParams) {
            queryString += "&$key=$value"
        }
        // Each pair adds "&key=value", and the first "&" is then swapped for "?". So {a=1, b=2}
        // gives "?a=1&b=2", and an empty map gives an empty string.
        if (queryString.length > 1) {
            queryString = "?" + queryString.substring(1)
        }
        return queryString
    }

    fun getStackTrace(e: Exception?): String {
        val stringWriter = StringWriter()
        // A null exception prints nothing, so the result is an empty string.
        return stringWriter.use {
            PrintWriter(stringWriter).use {
                e?.printStackTrace(it)
                stringWriter.toString()
            }
        }
    }

    const val sdkVersion = "8.0.1"
}
