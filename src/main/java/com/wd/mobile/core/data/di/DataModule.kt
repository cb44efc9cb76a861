/*
 * Tells Hilt to supply UserPreferencesRepositoryImpl wherever UserPreferencesRepository is
 * injected, across the app-wide singleton component.
 */
package com.wd.mobile.core.data.di

import com.wd.mobile.core.data.sharepreferences.UserPreferencesRepositoryImpl
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule {

    @Binds
    abstract fun bindsUserPreferencesRepository(
        userPreferencesRepository: UserPreferencesRepositoryImpl,
    ): UserPreferencesRepository
}
