package com.velvatix.mobile.core.audio.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

/**
 * Factory for creating instances of [PlayerStateHolder].
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class PlayerControllerFactory implements Factory<PlayerStateHolder> {
  @Override
  public PlayerStateHolder get() {
    return newInstance();
  }

  public static PlayerControllerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerStateHolder newInstance() {
    return new PlayerStateHolder();
  }

  public static final class InstanceHolder {
    public static final PlayerControllerFactory INSTANCE = new PlayerControllerFactory();
  }
}
