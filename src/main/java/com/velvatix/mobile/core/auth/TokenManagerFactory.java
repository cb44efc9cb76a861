/*
 * Builds IdTokenSessionMapper from Gson and an AppLogger: create() stores both providers, and each
 * get() fetches a value from each and passes them through newInstance() to the constructor,
 * returning a new mapper on every call with no caching here.
 */
package com.velvatix.mobile.core.auth;

import app.services.AppLogger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TokenManagerFactory implements Factory<IdTokenSessionMapper> {
    public final Provider<Gson> gsonProvider;

    public final Provider<AppLogger> monitoringServiceProvider;

    public TokenManagerFactory(Provider<Gson> gsonProvider,
                               Provider<AppLogger> monitoringServiceProvider) {
        this.gsonProvider = gsonProvider;
        this.monitoringServiceProvider = monitoringServiceProvider;
    }

    public static TokenManagerFactory create(Provider<Gson> gsonProvider,
                                             Provider<AppLogger> monitoringServiceProvider) {
        return new TokenManagerFactory(gsonProvider, monitoringServiceProvider);
    }

    /**
     * Lets callers that already hold a Gson and an AppLogger build the mapper directly; the
     * argument order follows the constructor.
     */
    public static IdTokenSessionMapper newInstance(Gson gson, AppLogger monitoringService) {
        return new IdTokenSessionMapper(gson, monitoringService);
    }

    @Override
    public IdTokenSessionMapper get() {
        return newInstance(gsonProvider.get(), monitoringServiceProvider.get());
    }
}
