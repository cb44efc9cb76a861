/*
 * Builds UserPreferences through a DSL, either from an empty builder or, in copy, from the
 * receiver's builder so that unspecified fields carry over.
 */
package com.velvatix.mobile.core.datastore

@kotlin.jvm.JvmName("-initializeuserPreferences")
inline fun userPreferences(block: UserPreferencesKt.Dsl.() -> kotlin.Unit): UserPreferences =
  UserPreferencesKt.Dsl._create(UserPreferences.newBuilder()).apply { block() }._build()

fun UserPreferences.copy(block: UserPreferencesKt.Dsl.() -> kotlin.Unit): UserPreferences {
  val dsl: UserPreferencesKt.Dsl = UserPreferencesKt.Dsl._create(this.toBuilder())
  dsl.block()
  return dsl._build()
}
