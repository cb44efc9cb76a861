/*
 * Provides two app-wide singletons to Hilt's singleton component: an OptimizelyService built with
 * Retrofit, and a private SharedPreferences file named FeatureFlags. The two providers are
 * independent of each other.
 */
package feature.flags

import android.content.Context
import android.content.SharedPreferences
import com.velvatix.mobile.core.feature_flags.OptimizelyService
import com.velvatix.mobile.core.network.ApiHost
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object FeatureFlagsModule {

    @Provides
    @Singleton
    fun provideOptimizelyService(): OptimizelyService {
        // Builds a separate Retrofit instance with its own default OkHttpClient. The scalars
        // converter is added before Gson, and Retrofit tries converters in that order, so
        // plain-string bodies are handled by scalars before Gson is tried.
        return Retrofit.Builder()
            .baseUrl(ApiHost.baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().build())
            .build()
            .create(OptimizelyService::class.java)
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences("FeatureFlags", Context.MODE_PRIVATE)
    }
}
