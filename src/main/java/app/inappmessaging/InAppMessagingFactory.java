/*
 * Dagger factory that builds an InAppMessagingTrigger around a FirebaseInAppMessaging instance.
 * get() takes the messaging object from its provider and passes it to newInstance, which calls the
 * constructor, so every get() returns a new trigger. The Singleton scope in the annotations is not
 * enforced here, and the empty @QualifierMetadata means the binding has no qualifier.
 */
package app.inappmessaging;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class InAppMessagingFactory implements Factory<InAppMessagingTrigger> {
  /**
   * The provider is read on each get(), not at construction, so the messaging instance is
   * requested only when a trigger is built.
   */
  public final Provider<FirebaseInAppMessaging> messagingProvider;

  public InAppMessagingFactory(Provider<FirebaseInAppMessaging> messagingProvider) {
    this.messagingProvider = messagingProvider;
  }

  @Override
  public InAppMessagingTrigger get() {
    return newInstance(messagingProvider.get());
  }

  public static InAppMessagingFactory create(Provider<FirebaseInAppMessaging> messagingProvider) {
    return new InAppMessagingFactory(messagingProvider);
  }

  /**
   * Builds directly from a messaging instance the caller already holds, without a provider.
   */
  public static InAppMessagingTrigger newInstance(FirebaseInAppMessaging messaging) {
    return new InAppMessagingTrigger(messaging);
  }
}
