package com.velvatix.mobile.core.audio.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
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
public final class NotificationControllerFactory implements Factory<SessionCommandsUpdater> {
  @Override
  public SessionCommandsUpdater get() {
    return newInstance();
  }

  public static NotificationControllerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionCommandsUpdater newInstance() {
    return new SessionCommandsUpdater();
  }

  public static final class InstanceHolder {
    public static final NotificationControllerFactory INSTANCE = new NotificationControllerFactory();
  }
}
