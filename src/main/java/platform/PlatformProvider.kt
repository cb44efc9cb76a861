/*
 * Functional interface, so a lambda returning a Platform can serve as the provider.
 */
package platform

import com.welredor.android.context.Platform

/**
 * Tells which platform the SDK runs on.
 */
fun interface PlatformProvider {
    fun getPlatform(): Platform
}
