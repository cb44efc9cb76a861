/*
 * Qualifier annotation that separates same-typed bindings tagged with it.
 */
package com.zensario.tsliveen.di.modules

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SecuredAuthStorage
