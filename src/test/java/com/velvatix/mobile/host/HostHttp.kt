/*
 * Adds PATCH to the request methods the JDK's HttpURLConnection accepts by overwriting one entry
 * of its static methods array in place.
 */
package com.velvatix.mobile.host

import java.net.HttpURLConnection

/**
 * The device's HttpURLConnection sends PATCH (OneSignal sends its alias and tag updates with it); the JDK's, which
 * Robolectric leaves in place, refuses the method. [acceptPatch] makes the JDK's take it as the device does, in place of
 * TRACE, which nothing here sends.
 */
object HostHttp {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun acceptPatch() {
        // Loading with a null class loader resolves the bootstrap loader's copy, so the field is
        // that of the JDK's own class.
        val field = Class.forName(HttpURLConnection::class.java.name, true, null).getDeclaredField("methods")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // The array is fetched through Unsafe's static field base and offset, not through
        // Field.get, and only its contents change, so the class keeps the same array object.
        val methods = unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field)) as Array<String>
        // The membership check makes a second call do nothing. After the first call TRACE is no
        // longer in the list, because its slot now holds PATCH.
        if ("PATCH" !in methods) methods[methods.indexOf("TRACE")] = "PATCH"
    }
}
