/*
 * Runtime-retained qualifier that tells apart bindings sharing the same type.
 */
package com.zensario.tsliveen.di.modules

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class InitialVector
