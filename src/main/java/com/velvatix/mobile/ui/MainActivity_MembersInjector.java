/*
 * Fills the injectable fields of a MainActivity from eleven providers held by one injector
 * instance. The constructor or create() captures the providers. injectMembers() then walks them in
 * a fixed order and hands each value to a static inject method that writes exactly one field.
 * Eight fields receive an object resolved at injection time. lazyNavController, webActivityActions
 * and messageOverlayActions instead receive the provider itself, so those objects are fetched only
 * when the activity calls get(). The static methods can also be called on their own to set a
 * single field.
 */
package com.velvatix.mobile.ui;

import androidx.navigation.NavController;
import androidx.navigation.NavGraphBuilder;

import app.overlay.MessageOverlayActions;

import com.velvatix.mobile.core.notifications.NotificationManager2;
import com.velvatix.mobile.feature.navigation.DeeplinkHandler;
import com.velvatix.mobile.feature.navigation.NavigationEventHandler;
import com.velvatix.mobile.feature.navigation.NavigationEventBus;
import com.velvatix.mobile.ui.baseactivity.StartupRouter;
import com.velvatix.mobile.ui.reelsviewer.AudioStreamBroadcastReceiver;
import com.velvatix.mobile.ui.reelsviewer.DeviceVolumeController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import java.util.Set;

import navigation2.Configurator;
import feature.web.WebActivityActions;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Providers are kept for the injector's lifetime and read only in injectMembers. The fields are
  // final, so none can be swapped after construction.
  public final Provider<NotificationManager2> notificationsProvider;

  public final Provider<AudioStreamBroadcastReceiver> audioStreamBroadcastReceiver;

  public final Provider<DeviceVolumeController> systemVolumeListener;

  // The whole set is resolved by one get() during injectMembers and stored as a single field.
  public final Provider<Set<Configurator<NavGraphBuilder>>> nestedGraphs;

  public final Provider<NavController> lazyNavController;

  public final Provider<StartupRouter> startupRouter;

  public final Provider<WebActivityActions> webActivityActions;

  public final Provider<NavigationEventBus> navigator;

  public final Provider<NavigationEventHandler> navigationEventHandler;

  public final Provider<DeeplinkHandler> deeplinkHandler;

  public final Provider<MessageOverlayActions> messageOverlayActions;

  // Only stores the providers. Constructing the injector resolves nothing, so no dependency is
  // created until injectMembers runs.
  public MainActivity_MembersInjector(
      Provider<NotificationManager2> notificationsProvider,
      Provider<AudioStreamBroadcastReceiver> audioStreamBroadcastReceiver,
      Provider<DeviceVolumeController> systemVolumeListener,
      Provider<Set<Configurator<NavGraphBuilder>>> nestedGraphs,
      Provider<NavController> lazyNavController, Provider<StartupRouter> startupRouter,
      Provider<WebActivityActions> webActivityActions, Provider<NavigationEventBus> navigator,
      Provider<NavigationEventHandler> navigationEventHandler,
      Provider<DeeplinkHandler> deeplinkHandler,
      Provider<MessageOverlayActions> messageOverlayActions) {
    this.notificationsProvider = notificationsProvider;
    this.audioStreamBroadcastReceiver = audioStreamBroadcastReceiver;
    this.systemVolumeListener = systemVolumeListener;
    this.nestedGraphs = nestedGraphs;
    this.lazyNavController = lazyNavController;
    this.startupRouter = startupRouter;
    this.webActivityActions = webActivityActions;
    this.navigator = navigator;
    this.navigationEventHandler = navigationEventHandler;
    this.deeplinkHandler = deeplinkHandler;
    this.messageOverlayActions = messageOverlayActions;
  }

  // Returns a new injector on each call, taking the same arguments in the same order as the
  // constructor.
  public static MembersInjector<MainActivity> create(
      Provider<NotificationManager2> notificationsProvider,
      Provider<AudioStreamBroadcastReceiver> audioStreamBroadcastReceiver,
      Provider<DeviceVolumeController> systemVolumeListener,
      Provider<Set<Configurator<NavGraphBuilder>>> nestedGraphs,
      Provider<NavController> lazyNavController, Provider<StartupRouter> startupRouter,
      Provider<WebActivityActions> webActivityActions, Provider<NavigationEventBus> navigator,
      Provider<NavigationEventHandler> navigationEventHandler,
      Provider<DeeplinkHandler> deeplinkHandler,
      Provider<MessageOverlayActions> messageOverlayActions) {
    return new MainActivity_MembersInjector(notificationsProvider, audioStreamBroadcastReceiver, systemVolumeListener, nestedGraphs, lazyNavController, startupRouter, webActivityActions, navigator, navigationEventHandler, deeplinkHandler, messageOverlayActions);
  }

  // Fields are set one at a time in declaration order. If a provider's get() throws, the earlier
  // fields are already written and the ones after it stay unset.
  @Override
  public void injectMembers(MainActivity instance) {
    injectNotificationsProvider(instance, notificationsProvider.get());
    injectAudioStreamBroadcastReceiver(instance, audioStreamBroadcastReceiver.get());
    injectSystemVolumeListener(instance, systemVolumeListener.get());
    injectNestedGraphs(instance, nestedGraphs.get());
    // The activity field then holds this very provider object, so each later get() on it is
    // answered by the binding rather than by a value captured here.
    injectLazyNavController(instance, lazyNavController);
    injectStartupRouter(instance, startupRouter.get());
    injectWebActivityActions(instance, webActivityActions);
    injectNavigator(instance, navigator.get());
    injectNavigationEventHandler(instance, navigationEventHandler.get());
    injectDeeplinkHandler(instance, deeplinkHandler.get());
    injectMessageOverlayActions(instance, messageOverlayActions);
  }

  // Each static setter assigns one field directly, with no null check. The annotation records the
  // fully qualified name of the field it writes, so the injection can be matched to that field.
  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.notificationsProvider")
  public static void injectNotificationsProvider(MainActivity instance,
      NotificationManager2 notificationsProvider) {
    instance.notificationsProvider = notificationsProvider;
  }

  // Receives the already resolved object, not a provider.
  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.audioStreamBroadcastReceiver")
  public static void injectAudioStreamBroadcastReceiver(MainActivity instance,
      AudioStreamBroadcastReceiver audioStreamBroadcastReceiver) {
    instance.audioStreamBroadcastReceiver = audioStreamBroadcastReceiver;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.systemVolumeListener")
  public static void injectSystemVolumeListener(MainActivity instance,
      DeviceVolumeController systemVolumeListener) {
    instance.systemVolumeListener = systemVolumeListener;
  }

  // Replaces the set reference on the activity outright; nothing is merged with a set already
  // there.
  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.nestedGraphs")
  public static void injectNestedGraphs(MainActivity instance,
      Set<Configurator<NavGraphBuilder>> nestedGraphs) {
    instance.nestedGraphs = nestedGraphs;
  }

  // Takes a javax.inject.Provider, and the dagger.internal.Provider field is passed in that form.
  // The activity therefore holds a deferred source rather than a NavController.
  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.lazyNavController")
  public static void injectLazyNavController(MainActivity instance,
      javax.inject.Provider<NavController> lazyNavController) {
    instance.lazyNavController = lazyNavController;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.startupRouter")
  public static void injectStartupRouter(MainActivity instance, StartupRouter startupRouter) {
    instance.startupRouter = startupRouter;
  }

  // Like the NavController setter, this stores a provider. The activity must call get() to obtain
  // WebActivityActions.
  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.webActivityActions")
  public static void injectWebActivityActions(MainActivity instance,
      javax.inject.Provider<WebActivityActions> webActivityActions) {
    instance.webActivityActions = webActivityActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.navigator")
  public static void injectNavigator(MainActivity instance, NavigationEventBus navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.navigationEventHandler")
  public static void injectNavigationEventHandler(MainActivity instance,
      NavigationEventHandler navigationEventHandler) {
    instance.navigationEventHandler = navigationEventHandler;
  }

  // Ordinary resolved-value setter. injectMembers calls it after the navigation event handler has
  // been set.
  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.deeplinkHandler")
  public static void injectDeeplinkHandler(MainActivity instance,
      DeeplinkHandler deeplinkHandler) {
    instance.deeplinkHandler = deeplinkHandler;
  }

  // Uses the same deferred form as the other provider setters, so MessageOverlayActions is
  // resolved only on the activity side.
  @InjectedFieldSignature("com.velvatix.mobile.ui.MainActivity.messageOverlayActions")
  public static void injectMessageOverlayActions(MainActivity instance,
      javax.inject.Provider<MessageOverlayActions> messageOverlayActions) {
    instance.messageOverlayActions = messageOverlayActions;
  }
}
