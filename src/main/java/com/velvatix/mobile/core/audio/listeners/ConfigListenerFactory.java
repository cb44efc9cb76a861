/*
 * Supplies PlaybackStateListener instances built from a single ConfigProvider. get() asks the
 * stored provider for a ConfigProvider and passes it through newInstance, so each call constructs
 * a fresh listener; create() only wraps the provider without resolving it.
 */
package com.velvatix.mobile.core.audio.listeners;

import playback.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata
@DaggerGenerated
public final class ConfigListenerFactory implements Factory<PlaybackStateListener> {
  public final Provider<ConfigProvider> configProvider;

  public ConfigListenerFactory(Provider<ConfigProvider> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public PlaybackStateListener get() {
    return newInstance(configProvider.get());
  }

  public static ConfigListenerFactory create(Provider<ConfigProvider> configProvider) {
    return new ConfigListenerFactory(configProvider);
  }

  public static PlaybackStateListener newInstance(ConfigProvider configProvider) {
    // There is no null check, so the argument reaches the constructor exactly as given.
    return new PlaybackStateListener(configProvider);
  }
}
