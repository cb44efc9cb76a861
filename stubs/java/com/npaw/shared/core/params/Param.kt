// Stand-in for the NPAW SDK's @Param (not the real SDK): marks a property whose value is sent under [key]; of two
// providers with the same key, the higher [priority] wins.
package com.npaw.shared.core.params

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Param(val key: String, val priority: Int = 0)
