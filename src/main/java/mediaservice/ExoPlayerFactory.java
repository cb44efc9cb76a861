/*
 * Dagger factory for the media service's ExoPlayer. get() takes the application Context from its
 * provider and passes it to PlayerModule.provideExoPlayer, and it fails if the module returns
 * null. Nothing is cached here, so every get() calls the module again; keeping one player for each
 * service is left to the service-scoped component.
 */
package mediaservice;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import player.di.PlayerModule;

/**
 * The service's ExoPlayer from {@link PlayerModule#provideExoPlayer}.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ExoPlayerFactory implements Factory<ExoPlayer> {
  private final Provider<Context> contextProvider;

  public ExoPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayer get() {
    return provideExoPlayer(contextProvider.get());
  }

  public static ExoPlayerFactory create(Provider<Context> contextProvider) {
    return new ExoPlayerFactory(contextProvider);
  }

  public static ExoPlayer provideExoPlayer(Context context) {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.provideExoPlayer(context));
  }
}
