package app.simplestream.di

import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamAnalyticsService
import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamService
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
 * sent. [baseUrl] is the service's address; Retrofit rejects a base URL whose path does not end in '/'.
 */
@Module
@InstallIn(SingletonComponent::class)
object BrightcoveNetworkModule {

    /** The live-video service; it is served on this machine. */
    @JvmStatic
    var baseUrl: String = System.getProperty("simplestream.base.url", "http://127.0.0.1:8080/simplestream/")

    private fun retrofit(): Retrofit {
        // OkHttp's default callTimeout is 0, meaning no limit. 30 s caps the whole call.
        val streamClient = OkHttpClient().newBuilder().callTimeout(30, TimeUnit.SECONDS).build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(streamClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideStreamService(): SimpleStreamService = retrofit().create(SimpleStreamService::class.java)

    @Singleton
    @Provides
    fun provideAnalyticsService(): SimpleStreamAnalyticsService =
        retrofit().create(SimpleStreamAnalyticsService::class.java)
}
