/*
 * Supplies Hilt singleton-component bindings for an Android for Cars CarConnection and a Tealium
 * analytics instance. The Tealium instance is built once. Its lifecycle tracking is registered
 * under the same instance name before the instance itself is created.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.car.app.connection.CarConnection
import com.tealium.library.Tealium
import com.tealium.lifecycle.LifeCycle
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binding for Tealium variables
 */
@Module
@InstallIn(SingletonComponent::class)
object TealiumModule {

    /**
     * This binding is unscoped, so each injection gets a new CarConnection built on the
     * application context.
     */
    @Provides
    fun provideCarConnection(@ApplicationContext context: Context) =
        CarConnection(context)

    @Provides
    @Singleton
    fun provideTealium(context: Application): Tealium {
        val account = "TEALIUM_ACCOUNT"
        val profile = "TEALIUM_PROFILE"
        val environment = "prod"
        val config =
            Tealium.Config.create(
                context,
                account,
                profile,
                environment,
            )
        config.setForceOverrideLogLevel("prod")
        // Uses the same name and config as createInstance below, which keeps the two tied
        // together. Rename both at the same time.
        LifeCycle.setupInstance(
            "wd_instance",
            config,
            true
        ) // Initialize Tealium Lifecycle with Config instance.
        return Tealium.createInstance("wd_instance", config)
    }
}
