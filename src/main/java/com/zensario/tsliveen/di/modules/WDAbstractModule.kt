/*
 * Provides two fixed configuration objects as singletons. The first is the Acast app info, built
 * from the companion's app id and a hard-coded version string. The second is the authentication
 * URLs object for a default tenant and environment.
 */
package com.zensario.tsliveen.di.modules

import com.wd.mobile.core.domain.authUrls.AuthenticationUrls

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import acast.AcastAppInfo

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class WDAbstractModule {

    @Provides
    @Singleton
    fun provideAcastAppInfo(): AcastAppInfo {
        return AcastAppInfo(APP_ID, "55.2.8.31973")
    }

    @Provides
    @Singleton
    fun provideAuthenticationUrls(): AuthenticationUrls {
        val defaultTenant = "talkradio"
        return AuthenticationUrls(defaultTenant, "prod")
    }

    /**
     * Acast app id.
     */

    companion object {
        private const val APP_ID = "talkradio"
    }

}
