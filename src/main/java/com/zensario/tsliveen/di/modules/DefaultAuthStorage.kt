/*
 * Runtime-retained qualifier selecting the CredentialsStorage from provideAuthenticationStorage.
 */
package com.zensario.tsliveen.di.modules

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultAuthStorage
