/*
 * Assembles the app's Dagger/Hilt component tree, with one nested class per Android scope.
 * SingletonC is the only root component; each other class is a subcomponent. Each one is reached
 * only because a small builder module that declares it sits in its parent's module list. The
 * resulting chain is SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC
 * and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. Each
 * injector interface a component extends decides which activities, fragments or services that
 * component can inject. Each module it lists decides which bindings are visible at that level and
 * in every child below it.
 */
package com.zensario.tsliveen.application;

import com.zensario.tsliveen.auth.presentation.AuthenticationViewModel_HiltModules;
import com.zensario.tsliveen.di.modules.AuthenticationModule;
import com.zensario.tsliveen.di.modules.ConsentLibModule;
import com.zensario.tsliveen.di.modules.NetworkModule;
import com.zensario.tsliveen.di.modules.RepositoryModule;
import com.zensario.tsliveen.di.modules.SecurityModule;
import com.zensario.tsliveen.di.modules.UtilBindingModule;
import com.zensario.tsliveen.di.modules.UtilProvidesModule;
import com.zensario.tsliveen.di.modules.WDAbstractModule;
import com.zensario.tsliveen.di.modules.WDAppModule;
import com.zensario.tsliveen.di.modules.WirelessDigitalDataModule;
import com.zensario.tsliveen.ui.MainActivity_GeneratedInjector;
import com.zensario.tsliveen.ui.accountdeletion.AccountDeletionFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.accountdeletion.AccountDeletionViewModel_HiltModules;
import com.zensario.tsliveen.ui.alexa.AlexaLinkViewModel_HiltModules;
import com.zensario.tsliveen.ui.alexa.AlexaLinkingFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.baseactivity.BaseActivityViewModel_HiltModules;
import com.zensario.tsliveen.ui.brightcove.PlayerBrightcoveActivity_GeneratedInjector;
import com.zensario.tsliveen.ui.brightcove.PlayerBrightcoveViewModel_HiltModules;
import com.zensario.tsliveen.ui.errorscreen.MessageOverlayFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.errorscreen.MessageOverlayViewModel_HiltModules;
import com.zensario.tsliveen.ui.external.ExternalAppFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.landingscreen.LandingFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.evvanor.EvvaNorFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.evvanor.EvvaNorViewModel_HiltModules;
import com.zensario.tsliveen.ui.livegames.LiveGamesFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.livegames.LiveGamesViewModel_HiltModules;
import com.zensario.tsliveen.ui.newssection.NewsSectionFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.newssection.NewsSectionViewModel_HiltModules;
import com.zensario.tsliveen.ui.player.NativeFullscreenPlayerFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.player.NativeFullscreenPlayerViewModel_HiltModules;
import com.zensario.tsliveen.ui.player.PlayerActivity_GeneratedInjector;
import com.zensario.tsliveen.ui.player.minibar.MinibarFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.player.minibar.MinibarViewModel_HiltModules;
import com.zensario.tsliveen.ui.player.now_playing.NowPlayingFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.podcasts.PodcastsDiscoveryFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.podcasts.PodcastsDiscoveryViewModel_HiltModules;
import com.zensario.tsliveen.ui.podcasts.PodcastsFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.podcasts.PodcastsViewModel_HiltModules;
import com.zensario.tsliveen.ui.podcasts.episodes.PodcastEpisodesFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.podcasts.episodes.PodcastEpisodesViewModel_HiltModules;
import com.zensario.tsliveen.ui.podcasts.episodes.details.PodcastEpisodeDetailsFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.podcasts.episodes.details.PodcastEpisodeDetailsViewModel_HiltModules;
import com.zensario.tsliveen.ui.pushnotifications.PushNotificationsFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.pushnotifications.PushNotificationsPopupFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.pushnotifications.PushNotificationsPopupViewModel_HiltModules;
import com.zensario.tsliveen.ui.pushnotifications.PushNotificationsViewModel_HiltModules;
import com.zensario.tsliveen.ui.schedule.SchedulesFragmentNative_GeneratedInjector;
import com.zensario.tsliveen.ui.schedule.SchedulesViewModel_HiltModules;
import com.zensario.tsliveen.ui.settings.SettingPageViewModel_HiltModules;
import com.zensario.tsliveen.ui.settings.SettingsFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.settings.stream.StreamQualityFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.settings.stream.StreamQualityViewModel_HiltModules;
import com.zensario.tsliveen.ui.sleepTimer.SleepTimerFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.sleepTimer.SleepTimerViewModel_HiltModules;
import com.zensario.tsliveen.ui.sponsor.SponsorFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.sponsor.SponsorViewModel_HiltModules;
import com.zensario.tsliveen.ui.videosection.VideoFragment_GeneratedInjector;
import com.zensario.tsliveen.ui.videosection.VideoSectionViewModel_HiltModules;
import com.zensario.tsliveen.ui.web.WDWebActivity_GeneratedInjector;
import com.wd.mobile.core.data.di.DataModule;
import com.wd.mobile.core.datastore.di.DataStoreModule;
import com.wd.mobile.core.di.CoroutinesModule;
import com.wd.mobile.core.di.HiltWrapper_CoroutineScopeModule;
import com.wd.mobile.core.di.HiltWrapper_ServiceScopeModule;
import com.wd.mobile.core.di.SharedPreferencesModule;
import com.wd.mobile.player.media.MediaService;
import com.wd.mobile.player.media.MediaServiceComponent;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import modules.SingletonBindingModule;
import modules.SingletonProvidesModule;
import modules.ViewModelKeyModule;

import database.DaoModule;
import database.DatabaseModule;

import marketing.WirelessDigitalMarketingModule;

import javax.inject.Singleton;

/**
 * Serves only as a namespace that groups the components and builder modules under one name; the
 * static nested types are what Dagger processes and what Hilt's component managers look up.
 */
public final class WDApp_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated, since only its nested types
   * are ever used.
   */
  private WDApp_HiltComponents() {}

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger implements this builder; ViewWithFragmentCBuilderModule exposes it to Hilt as the
     * generic ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    public abstract static interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level subcomponent whose children are built through ViewWithFragmentCBuilderModule.
   * Every fragment injector listed here must be present, or that fragment class cannot get its
   * fields filled by this component. The FragmentEntryPoint and
   * ViewWithFragmentComponentBuilderEntryPoint interfaces let Hilt read the fragment's view-model
   * factory and child-view builder from an existing instance.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
  })
  @FragmentScoped
  public abstract static class FragmentC implements AccountDeletionFragment_GeneratedInjector, AlexaLinkingFragment_GeneratedInjector, MessageOverlayFragment_GeneratedInjector, ExternalAppFragment_GeneratedInjector, LandingFragment_GeneratedInjector, LiveGamesFragment_GeneratedInjector, NewsSectionFragment_GeneratedInjector, NativeFullscreenPlayerFragment_GeneratedInjector, MinibarFragment_GeneratedInjector, NowPlayingFragment_GeneratedInjector, EvvaNorFragment_GeneratedInjector, PodcastsDiscoveryFragment_GeneratedInjector, PodcastsFragment_GeneratedInjector, PodcastEpisodesFragment_GeneratedInjector, PodcastEpisodeDetailsFragment_GeneratedInjector, PushNotificationsFragment_GeneratedInjector, PushNotificationsPopupFragment_GeneratedInjector, SchedulesFragmentNative_GeneratedInjector, SettingsFragment_GeneratedInjector, StreamQualityFragment_GeneratedInjector, SleepTimerFragment_GeneratedInjector, SponsorFragment_GeneratedInjector, VideoFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Obtained by ActivityC through FragmentCBuilderModule, so a FragmentC can only exist under an
    // ActivityC and inherits all activity, retained and singleton bindings.
    @Subcomponent.Builder
    public abstract static interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level subcomponent for views attached directly to an activity, as opposed to
   * ViewWithFragmentC, which sits under a fragment. Like that sibling it adds no modules and
   * relies on inherited bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached from ActivityC through ViewCBuilderModule and the ViewComponentBuilderEntryPoint
     * that ActivityC implements.
     */
    @Subcomponent.Builder
    public abstract static interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AccountDeletionViewModel_HiltModules.BindsModule.class,
          AlexaLinkViewModel_HiltModules.BindsModule.class,
          AuthenticationViewModel_HiltModules.BindsModule.class,
          BaseActivityViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LiveGamesViewModel_HiltModules.BindsModule.class,
          MessageOverlayViewModel_HiltModules.BindsModule.class,
          MinibarViewModel_HiltModules.BindsModule.class,
          NativeFullscreenPlayerViewModel_HiltModules.BindsModule.class,
          NewsSectionViewModel_HiltModules.BindsModule.class,
          EvvaNorViewModel_HiltModules.BindsModule.class,
          PlayerBrightcoveViewModel_HiltModules.BindsModule.class,
          PodcastEpisodeDetailsViewModel_HiltModules.BindsModule.class,
          PodcastEpisodesViewModel_HiltModules.BindsModule.class,
          PodcastsDiscoveryViewModel_HiltModules.BindsModule.class,
          PodcastsViewModel_HiltModules.BindsModule.class,
          PushNotificationsPopupViewModel_HiltModules.BindsModule.class,
          PushNotificationsViewModel_HiltModules.BindsModule.class,
          SchedulesViewModel_HiltModules.BindsModule.class,
          SettingPageViewModel_HiltModules.BindsModule.class,
          SleepTimerViewModel_HiltModules.BindsModule.class,
          SponsorViewModel_HiltModules.BindsModule.class,
          StreamQualityViewModel_HiltModules.BindsModule.class,
          VideoSectionViewModel_HiltModules.BindsModule.class
  })
  @ViewModelScoped
  public abstract static class ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which lives in
    // ActivityRetainedC, so view models see retained and singleton bindings but nothing activity-
    // or fragment-scoped.
    @Subcomponent.Builder
    public abstract static interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level subcomponent that injects the four listed activities. It can build FragmentC
   * and ViewC through the two builder modules in its module list. The creator and builder entry
   * points let Hilt's managers pull the view-model factory and child builders out of this
   * component after it has been created for an activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
  })
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, PlayerBrightcoveActivity_GeneratedInjector, PlayerActivity_GeneratedInjector, WDWebActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityRetainedC hands this builder out through ActivityCBuilderModule, so each ActivityC
    // is created beneath a retained component.
    @Subcomponent.Builder
    public abstract static interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AccountDeletionViewModel_HiltModules.KeyModule.class,
          AlexaLinkViewModel_HiltModules.KeyModule.class,
          AuthenticationViewModel_HiltModules.KeyModule.class,
          LiveGamesViewModel_HiltModules.KeyModule.class,
          BaseActivityViewModel_HiltModules.KeyModule.class,
          EvvaNorViewModel_HiltModules.KeyModule.class,
          ViewModelKeyModule.class,
          MessageOverlayViewModel_HiltModules.KeyModule.class,
          MinibarViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          NativeFullscreenPlayerViewModel_HiltModules.KeyModule.class,
          NewsSectionViewModel_HiltModules.KeyModule.class,
          PlayerBrightcoveViewModel_HiltModules.KeyModule.class,
          PodcastEpisodeDetailsViewModel_HiltModules.KeyModule.class,
          PodcastEpisodesViewModel_HiltModules.KeyModule.class,
          PodcastsDiscoveryViewModel_HiltModules.KeyModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          PodcastsViewModel_HiltModules.KeyModule.class,
          PushNotificationsPopupViewModel_HiltModules.KeyModule.class,
          PushNotificationsViewModel_HiltModules.KeyModule.class,
          SchedulesViewModel_HiltModules.KeyModule.class,
          SettingPageViewModel_HiltModules.KeyModule.class,
          SleepTimerViewModel_HiltModules.KeyModule.class,
          SponsorViewModel_HiltModules.KeyModule.class,
          StreamQualityViewModel_HiltModules.KeyModule.class,
          VideoSectionViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Created from SingletonC through ActivityRetainedCBuilderModule; the builder entry point on
    // SingletonC is how Hilt reaches it.
    @Subcomponent.Builder
    public abstract static interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level subcomponent, the second child of SingletonC, built through
   * ServiceCBuilderModule. Beyond Hilt's ServiceComponent it also implements
   * MediaServiceComponent, which is how MediaService gets its fields injected.
   * HiltWrapper_ServiceScopeModule is its only extra module, so apart from what that adds, it
   * works from singleton bindings.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ServiceScopeModule.class
  })
  @ServiceScoped
  public abstract static class ServiceC implements MediaServiceComponent, ServiceComponent, GeneratedComponent {
    // Dagger implements this members-injection method. Calling it with a MediaService fills that
    // service's injectable fields from this component's bindings, and @ServiceScoped objects are
    // shared for the life of this component instance.
    @Override
    public abstract void injectMediaService(MediaService service);

    // Obtained from SingletonC via ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    // which Hilt uses when a service starts.
    @Subcomponent.Builder
    public abstract static interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AuthenticationModule.class,
          CoroutinesModule.class,
          DataModule.class,
          DataStoreModule.class,
          HiltWrapper_CoroutineScopeModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          SingletonBindingModule.class,
          SingletonProvidesModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          SecurityModule.class,
          SharedPreferencesModule.class,
          UtilBindingModule.class,
          UtilProvidesModule.class,
          WDAbstractModule.class,
          WDAppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          WirelessDigitalDataModule.class,
          WirelessDigitalMarketingModule.class,
          DaoModule.class,
          DatabaseModule.class,
          ConsentLibModule.class
  })
  @Singleton
  public abstract static class SingletonC implements WDApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public abstract static interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the abstract builder type to the concrete subcomponent builder, so any code asking
     * for a ViewWithFragmentComponentBuilder gets ViewWithFragmentC.Builder without knowing this
     * class.
     */
    @Binds
    public abstract ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Included by ActivityC, which is what places FragmentC under the activity level; moving it to
   * another component's list would change FragmentC's parent and the bindings it inherits.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  public abstract static interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager ask for the generic FragmentComponentBuilder through
     * ActivityC's FragmentComponentBuilderEntryPoint and receive FragmentC.Builder.
     */
    @Binds
    public abstract FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Included by ActivityC, making ViewC a direct child of the activity rather than of a fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  public abstract static interface ViewCBuilderModule {
    /**
     * Satisfies ActivityC's ViewComponentBuilderEntryPoint by exposing ViewC.Builder under the
     * generic ViewComponentBuilder type.
     */
    @Binds
    public abstract ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, so each ViewModelC hangs from the retained component and not
   * from an activity.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  public abstract static interface ViewModelCBuilderModule {
    /**
     * Hilt's view-model factory requests ViewModelComponentBuilder and receives ViewModelC.Builder
     * through this alias, then builds one ViewModelC per view model.
     */
    @Binds
    public abstract ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, so one retained component can build a fresh ActivityC each time
   * its activity is recreated.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  public abstract static interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC.Builder as ActivityComponentBuilder for ActivityComponentManager through
     * the entry point on ActivityRetainedC.
     */
    @Binds
    public abstract ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Included by SingletonC; this is what makes the retained component a direct child of the
   * application root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public abstract static interface ActivityRetainedCBuilderModule {
    /**
     * Hilt reaches this builder through SingletonC's retained-component builder entry point and
     * uses it to build ActivityRetainedC.
     */
    @Binds
    public abstract ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Included by SingletonC, giving services their own branch of the tree that does not pass
   * through any activity-level component.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  public abstract static interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder as ServiceComponentBuilder for ServiceComponentManager; the
     * ServiceC it builds also carries the MediaService injector.
     */
    @Binds
    public abstract ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
