/*
 * Provides shared third-party and platform objects: a Gson with a fixed date pattern, the SDK
 * provider, a configured Tealium instance, Firebase singletons, review prompt thresholds and a
 * Calendar. Every provider except the Calendar one is @Singleton, so each object is created on
 * first request and then shared.
 */
package com.zensario.tsliveen.di.modules

import android.app.Application

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zensario.tsliveen.R
import com.zensario.tsliveen.review.ReviewConfig
import com.zensario.tsliveen.service.sdkprovider.SdkProvider
import com.zensario.tsliveen.service.sdkprovider.SdkProviderImpl
import com.zensario.tsliveen.ui.utils.GetBranchParamsUseCase
import com.tealium.library.Tealium
import com.tealium.lifecycle.LifeCycle

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.Calendar

import javax.inject.Singleton

import kb.b_2

import kotlin.time.Duration.Companion.minutes

@Module
@InstallIn(SingletonComponent::class)
class WDAppModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // The pattern applies to Date values Gson reads or writes. A literal T separates date and
        // time, and Z expects a numeric zone offset such as +0000; input outside this shape fails
        // to parse.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()
    }

    @Provides
    @Singleton
    fun providesSdkProvider(
        getBranchParamsUseCase: GetBranchParamsUseCase
    ): SdkProvider {
        return SdkProviderImpl(getBranchParamsUseCase)
    }

    @Provides
    @Singleton
    fun provideTealiumInstance(context: Application): Tealium {
        val tealiumConfig: Tealium.Config = Tealium.Config.create(
            context,
            context.getString(R.string.tealium_account),
            context.getString(R.string.tealium_profile),
            context.getString(R.string.tealium_environment)
        )

        // The log level is forced from the same environment string that was passed to the config
        // above.
        tealiumConfig.setForceOverrideLogLevel(context.getString(R.string.tealium_environment))

        val instance = context.getString(R.string.tealium_instance)
        //Create the lifecycle tracker to make sure that the instance is established before the lifecycle is tracked
        LifeCycle.setupInstance(instance, tealiumConfig, true)
        //Create the instance of Tealium
        val tealium: Tealium = com.tealium.library.Tealium.createInstance(instance, tealiumConfig)

        return tealium
    }

    /**
     * Unscoped: every injection gets a new Calendar set to the moment of injection in the default
     * time zone and locale, not the moment it is later read.
     */
    @Provides
    fun provideCalendar(): Calendar {
        return Calendar.getInstance()
    }

    @Provides
    @Singleton
    fun provideFirebaseInstallations(): FirebaseInstallations {
        return FirebaseInstallations.getInstance()
    }

    @Provides
    @Singleton
    fun provideReviewPromptConfig(): ReviewConfig {
        // The save timings are in milliseconds: 5 minutes gives 300000 and 1 minute gives 60000.
        return ReviewConfig(
            eventThreshold = 10,
            visitThreshold = b_2.c(121.66666666666667),
            visitSaveTiming = 5.minutes.inWholeMilliseconds,
            eventSaveTiming = 1.minutes.inWholeMilliseconds,
        )
    }

    @Provides
    @Singleton
    fun provideFireBaseMessaging(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }
}
