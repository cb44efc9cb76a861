/*
 * Provides the app's Retrofit services as singletons. provideOkHttpClient builds a shared
 * OkHttpClient that adds the x-access-token header to each request, and most services take that
 * client and resolve against api_base_url, api_host or alexa_base_url. The Optimizely and
 * SimpleStream services build their own clients, so their requests carry no token header. Most
 * services use the default Gson converter. Brand config registers a StreamDto adapter, and
 * Optimizely places a scalars converter ahead of Gson.
 */
package com.zensario.tsliveen.di.modules

import android.content.Context
import com.google.gson.GsonBuilder
import com.zensario.tsliveen.R
import com.zensario.tsliveen.user.ProfileService
import com.wd.mobile.core.data.brand.network.StreamDto
import com.wd.mobile.core.domain.alexa.service.AlexaService
import com.wd.mobile.core.domain.api.BrandConfigService
import com.wd.mobile.core.domain.api.LiveGamesService
import com.wd.mobile.core.domain.api.DrateNiaService
import com.wd.mobile.core.domain.api.NewsService
import com.wd.mobile.core.domain.api.NowPlayingService
import com.wd.mobile.core.domain.api.OptimizelyService
import com.wd.mobile.core.domain.api.PodcastsService
import com.wd.mobile.core.domain.api.SchedulesService
import com.wd.mobile.core.domain.api.VideoService
import com.wd.mobile.core.domain.simplestream.SimpleStreamService
import com.wd.mobile.core.ext.logDebug
import com.wd.mobile.core.util.gson.PolymorphicJsonAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Header name that the shared client's interceptor sends; its value is the api_v1_token string
 * resource.
 */
const val TOKEN_HEADER_KEY = "x-access-token"

@InstallIn(SingletonComponent::class)
@Module
class NetworkModule {
    /**
     * Retrofit requires each base URL to end with "/" and throws when building otherwise, so every
     * URL resource used here must keep that slash.
     */
    @Singleton
    @Provides
    fun provideAlexaService(
        @ApplicationContext context: Context,
        client: OkHttpClient,
    ): AlexaService =
        Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.alexa_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(AlexaService::class.java)

    @Singleton
    @Provides
    fun provideConfigService(
        client: OkHttpClient,
        @ApplicationContext context: Context,
    ): BrandConfigService {
        // Only this service's Gson reads StreamDto through PolymorphicJsonAdapter; the other
        // services' default Gson instances have no such adapter.
        val brandGson =
            GsonBuilder()
                .registerTypeAdapter(
                    StreamDto::class.java,
                    PolymorphicJsonAdapter(StreamDto::class),
                ).create()

        return Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create(brandGson))
            .client(client)
            .build()
            .create(BrandConfigService::class.java)
    }

    @Singleton
    @Provides
    fun provideLiveGamesService(
        client: OkHttpClient,
        @ApplicationContext context: Context,
    ): LiveGamesService =
        Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(LiveGamesService::class.java)

    /**
     * The provider name and the returned type differ; Dagger binds by return type, so this
     * supplies DrateNiaService on the common base URL with the token client.
     */
    @Singleton
    @Provides
    fun provideLiveService(
        client: OkHttpClient,
        @ApplicationContext context: Context,
    ): DrateNiaService =
        Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(DrateNiaService::class.java)

    @Singleton
    @Provides
    fun provideNewsService(
        client: OkHttpClient,
        @ApplicationContext context: Context,
    ): NewsService =
        Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(NewsService::class.java)

    @Singleton
    @Provides
    fun provideNowPlayingService(
        client: OkHttpClient,
        @ApplicationContext context: Context,
    ): NowPlayingService =
        Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(NowPlayingService::class.java)

    @Singleton
    @Provides
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
    ): OkHttpClient {
        // The interceptor is registered once and runs for every request sent by each service that
        // injects this client.
        val builder = OkHttpClient.Builder()

        try {
            builder.addInterceptor {
                // OkHttp requests are immutable, so a copy with the header is built, and only this
                // copy proceeds. addHeader appends, so a request that already carried the header
                // would send two values.
                val newRequest =
                    it
                        .request()
                        .newBuilder()
                        .addHeader(
                            TOKEN_HEADER_KEY,
                            context.getString(R.string.api_v1_token),
                        ).build()

                // Only header names are logged so the access token stays out of the logs
                logDebug("okhttp.OkHttpClient", "headers: ${newRequest.headers.names()}")
                // Prints the headers of the incoming request, from before the token was added.
                logDebug("okhttp.OkHttpClient", "chain: ${it.request().headers}")

                // proceed passes the modified request down the rest of the chain and returns its
                // response.
                return@addInterceptor it.proceed(newRequest)
            }
        } catch (e: UnknownHostException) {
            logDebug("Okhttp", "Unable to resolve host \"api.radio.example\": No address associated with hostname, e: ${e.message}")
            logDebug("OkHttp: UnknownHostException: ${e.message}")
        } catch (e: Exception) {
            logDebug("Okhttp", "unknown exception for okhttp client: ${e.message}")
        }

        // This line is also reached after either catch, so the provider returns a client even when
        // setup logged an error.
        return builder.build()
    }

    /**
     * Uses a fresh OkHttpClient instead of the injected one, so there is no token header and no
     * shared connection pool. Retrofit tries converters in order: String and primitive response
     * types are read as raw text by scalars, and other types fall through to Gson.
     */
    @Singleton
    @Provides
    fun provideOptimizelyService(
        @ApplicationContext context: Context,
    ): OptimizelyService =
        Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.api_optimizely_url))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().build())
            .build()
            .create(OptimizelyService::class.java)

    @Singleton
    @Provides
    fun providePodcastsService(
        client: OkHttpClient,
        @ApplicationContext context: Context,
    ): PodcastsService =
        Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(PodcastsService::class.java)

    /**
     * Resolved against api_host rather than api_base_url, but it still uses the shared token
     * client.
     */
    @Singleton
    @Provides
    fun provideProfileService(
        @ApplicationContext context: Context,
        client: OkHttpClient,
    ): ProfileService =
        Retrofit
            .Builder()
            .baseUrl(
                context.resources
                    .getString(R.string.api_host),
            ).addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(ProfileService::class.java)

    @Provides
    @Singleton
    fun provideSchedulesService(
        client: OkHttpClient,
        @ApplicationContext context: Context,
    ): SchedulesService =
        Retrofit
            .Builder()
            .baseUrl(
                context.getString(R.string.api_base_url),
            ).addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(SchedulesService::class.java)

    @Provides
    @Singleton
    fun provideSimpleStreamService(
        @ApplicationContext context: Context,
    ): SimpleStreamService {
        // callTimeout caps each whole call, from connecting to reading the body, at 30 seconds.
        // The shared client sets none, and OkHttp's default of zero means no limit. This client
        // also has no token interceptor.
        val streamClient =
            OkHttpClient()
                .newBuilder()
                .callTimeout(30, TimeUnit.SECONDS)
                .build()

        return Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.simple_stream_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(streamClient)
            .build()
            .create(SimpleStreamService::class.java)
    }

    /**
     * Follows the same pattern as the other api_base_url services: default Gson and the shared
     * token client.
     */
    @Singleton
    @Provides
    fun provideVideoService(
        client: OkHttpClient,
        @ApplicationContext context: Context,
    ): VideoService =
        Retrofit
            .Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(VideoService::class.java)
}
