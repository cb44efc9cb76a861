/*
 * Supplies the Obleno SDK configuration as one app-wide instance.
 */
package com.zensario.tsliveen.di.modules

import android.content.Context

import com.obleno.sdk.OblenoSDKConfig
import com.zensario.tsliveen.R

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UtilProvidesModule {

    @Provides
    @Singleton
    fun provideOblenoConfig(
        @ApplicationContext context: Context,
    ): OblenoSDKConfig {
        // Both ids are read from string resources through the application context, so they can
        // vary by resource set without code changes. @Singleton means they are read only once.
        val installationId = context.getString(R.string.obleno_installation_id)
        val playerId = context.getString(R.string.obleno_player_id)
        return OblenoSDKConfig(installationId, playerId)
    }
}
