/*
 * Hilt supplies two app-wide services for the live-video backend. Each is made by its own Retrofit
 * instance, with Gson conversion, over a fresh OkHttp client.
 */
package app.simplestream.di

import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamAnalyticsService
import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamService
import com.velvatix.mobile.core.network.ApiHost
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services of the live-video (SimpleStream) service. They build their own client, so no token header is
 * sent. The service hangs under the app's API host ([ApiHost], on this machine).
 */
@Module
@InstallIn(SingletonComponent::class)
object BrightcoveNetworkModule {

    /** Retrofit rejects a base URL whose path does not end in '/'. */
    private val baseUrl: String
        get() = ApiHost.baseUrl + "simplestream/"

    /**
     * Every call builds a new client, so the two services share no connection pool or dispatcher.
     */
    private fun retrofit(): Retrofit {
        // OkHttp's default callTimeout is 0, meaning no limit. 30 s caps the whole call.
        val streamClient = OkHttpClient().newBuilder().callTimeout(30, TimeUnit.SECONDS).build()
        // baseUrl is read when this runs, so each service keeps the ApiHost value it had when
        // first provided.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(streamClient)
            .build()
    }

    /**
     * Singleton scope makes Hilt call each provider once, so retrofit() runs twice in all.
     */
    @Singleton
    @Provides
    fun provideStreamService(): SimpleStreamService = retrofit().create(SimpleStreamService::class.java)

    @Singleton
    @Provides
    fun provideAnalyticsService(): SimpleStreamAnalyticsService =
        retrofit().create(SimpleStreamAnalyticsService::class.java)
}
