/*
 * Provides one app-wide OblenoSDKConfig through Hilt, built from two string resources read with
 * the application context.
 */
package obleno

import android.content.Context
import com.obleno.sdk.OblenoSDKConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * This Hilt module initializes and provides the singleton [OblenoSDKConfig].
 */
@Module
@InstallIn(SingletonComponent::class)
internal class OblenoModule {
    /**
     * With Singleton scope, the resources are read once, when the config is first needed, and
     * every consumer shares that instance.
     */
    @Provides
    @Singleton
    fun provideOblenoSdkConfig(@ApplicationContext context: Context): OblenoSDKConfig =
        OblenoSDKConfig(
            context.getString(com.velvatix.mobile.R.string.obleno_id),
            context.getString(com.velvatix.mobile.R.string.obleno_key)
        )
}
