/*
 * A Dagger Factory for FirebaseInAppMessaging with no dependencies: create hands out one shared
 * factory, and each get asks AnalyticsModule.
 */
package thirdparty;

import app.analytics.AnalyticsModule;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded for the component; get() alone asks the module again on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FirebaseInAppMessagingFactory implements Factory<FirebaseInAppMessaging> {
  @Override
  public FirebaseInAppMessaging get() {
    return provideFirebaseInAppMessaging();
  }

  public static FirebaseInAppMessagingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseInAppMessaging provideFirebaseInAppMessaging() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideFirebaseInAppMessaging());
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class, and JVM class loading
   * keeps it to one.
   */
  private static final class InstanceHolder {
    private static final FirebaseInAppMessagingFactory INSTANCE = new FirebaseInAppMessagingFactory();
  }
}
