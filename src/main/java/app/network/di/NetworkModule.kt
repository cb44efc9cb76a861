/*
 * Hilt singleton bindings for the HTTP layer on ApiHost.baseUrl. AlexaService gets the
 * token-stamping OkHttpClient and the Gson factory that carries StreamDto's adapter.
 * OptimizelyService builds its own default Gson converter without that adapter, so StreamDto would
 * not decode by its "type" there. Retrofit requires baseUrl to end in '/', and building either
 * service throws IllegalArgumentException otherwise. The Converter.Factory binding has no
 * qualifier, so any second Converter.Factory binding in the component would be a duplicate
 * binding.
 */
package app.network.di

import android.content.Context
import com.google.gson.GsonBuilder
import com.velvatix.mobile.core.feature_flags.OptimizelyService
import com.velvatix.mobile.core.network.ApiHost
import com.velvatix.mobile.core.network.alexa.AlexaService
import com.velvatix.mobile.core.network.di.PolymorphicJsonAdapter
import com.velvatix.mobile.core.network.model.config.StreamDto
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Name of the header that the shared OkHttpClient adds to every request.
 */
const val TOKEN_HEADER_KEY = "x-access-token"

/**
 * The shared client and converter of the content, profile and Alexa APIs. Every service built on
 * the client sends the token header.
 */
@InstallIn(SingletonComponent::class)
@Module
object NetworkModule {
    /**
     * This one instance is shared by the services, and so is its connection pool. Adding an
     * interceptor here affects all of them.
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
    ): OkHttpClient {
        // The token is read from resources on each request, not cached.
        val token = context.getString(com.velvatix.mobile.R.string.api_v1_token)
        // The token is read from resources once, in this provider, and the interceptor keeps that
        // string, so a changed resource reaches requests only through a new client. addHeader
        // appends rather than replaces, so a request that already carries x-access-token goes out
        // with both values.
        return OkHttpClient.Builder()
            .addInterceptor {
                // Proceeds with the rebuilt request; proceeding with it.request() would send the
                // call without the token.
                it.proceed(it.request().newBuilder().addHeader(TOKEN_HEADER_KEY, token).build())
            }
            .build()
    }

    /**
     * Gson with StreamDto registered to PolymorphicJsonAdapter, so a station's streams decode to
     * their subtypes by their "type" value.
     */
    @Singleton
    @Provides
    fun provideGsonConverterFactory(): Converter.Factory =
        GsonConverterFactory.create(
            GsonBuilder()
                .registerTypeAdapter(StreamDto::class.java, PolymorphicJsonAdapter(StreamDto::class))
                .create(),
        )

    /**
     * Uses the shared client, so the token header also goes to the Alexa service.
     */
    @Singleton
    @Provides
    fun provideAlexaService(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
    ): AlexaService =
        Retrofit
            .Builder()
            .baseUrl(ApiHost.baseUrl)
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(AlexaService::class.java)

    /**
     * Gets a plain client, so no token header is sent with the datafile request. Scalars answers
     * for String bodies first, Gson handles every other type.
     */
    @Singleton
    @Provides
    fun provideOptimizelyService(): OptimizelyService =
        Retrofit
            .Builder()
            .baseUrl(ApiHost.baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().build())
            .build()
            .create(OptimizelyService::class.java)
}
