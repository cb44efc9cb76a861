/*
 * Dagger factory for the session's Player. get() takes the ExoPlayer, the application Context and
 * the cast item converter from their providers and hands them to PlayerModule.providePlayer, which
 * must not return null. Each get() calls the module again, so sharing one instance for each
 * service depends on the service-scoped component that uses this factory.
 */
package mediaservice;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.cast.CastMediaItemConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import player.di.PlayerModule;

/**
 * The session's player from {@link PlayerModule#providePlayer}: it wraps the service's ExoPlayer.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PlayerFactory implements Factory<Player> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CastMediaItemConverter> converterProvider;

  public PlayerFactory(Provider<ExoPlayer> exoPlayerProvider, Provider<Context> contextProvider,
      Provider<CastMediaItemConverter> converterProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.contextProvider = contextProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Player get() {
    // The providers are read in argument order, ExoPlayer first, so getting the player may first
    // cause the ExoPlayer to be built.
    return providePlayer(exoPlayerProvider.get(), contextProvider.get(), converterProvider.get());
  }

  public static PlayerFactory create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<Context> contextProvider, Provider<CastMediaItemConverter> converterProvider) {
    return new PlayerFactory(exoPlayerProvider, contextProvider, converterProvider);
  }

  public static Player providePlayer(ExoPlayer exoPlayer, Context context,
      CastMediaItemConverter converter) {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providePlayer(exoPlayer, context, converter));
  }
}
