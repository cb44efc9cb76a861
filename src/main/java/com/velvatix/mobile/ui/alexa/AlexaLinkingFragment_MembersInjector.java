/*
 * Fills the two injected fields of AlexaLinkingFragment. injectMembers asks each stored provider
 * for a value and passes it to a static setter that writes the fragment field directly, so those
 * fields must be reachable from this package. The static setters can also be called individually
 * with explicit values.
 */
package com.velvatix.mobile.ui.alexa;

import app.overlay.MessageOverlayActions;
import feature.web.WebActivityActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlexaLinkingFragment_MembersInjector implements MembersInjector<AlexaLinkingFragment> {
  public final Provider<MessageOverlayActions> messageOverlayActionsProvider;

  public final Provider<WebActivityActions> webActivityActionsProvider;

  public AlexaLinkingFragment_MembersInjector(
      Provider<MessageOverlayActions> messageOverlayActionsProvider,
      Provider<WebActivityActions> webActivityActionsProvider) {
    this.messageOverlayActionsProvider = messageOverlayActionsProvider;
    this.webActivityActionsProvider = webActivityActionsProvider;
  }

  public static MembersInjector<AlexaLinkingFragment> create(
      Provider<MessageOverlayActions> messageOverlayActionsProvider,
      Provider<WebActivityActions> webActivityActionsProvider) {
    return new AlexaLinkingFragment_MembersInjector(messageOverlayActionsProvider, webActivityActionsProvider);
  }

  @Override
  public void injectMembers(AlexaLinkingFragment instance) {
    // The two assignments are independent. Each provider is asked once per injectMembers call, so
    // a second injection replaces both fields with whatever the providers return at that time.
    injectMessageOverlayActions(instance, messageOverlayActionsProvider.get());
    injectWebActivityActions(instance, webActivityActionsProvider.get());
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.alexa.AlexaLinkingFragment.messageOverlayActions")
  public static void injectMessageOverlayActions(AlexaLinkingFragment instance,
      MessageOverlayActions messageOverlayActions) {
    // This is a plain field write with no null check, so a null argument leaves the field null.
    instance.messageOverlayActions = messageOverlayActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.alexa.AlexaLinkingFragment.webActivityActions")
  public static void injectWebActivityActions(AlexaLinkingFragment instance,
      WebActivityActions webActivityActions) {
    instance.webActivityActions = webActivityActions;
  }
}
