/*
 * Declares the app's dependency-injection graph as a tree of Dagger components.
 * ApplicationComponent, scoped @Singleton, is the root, with ActivityRetainedSubcomponent and
 * ServiceSubcomponent under it. ActivitySubcomponent and ViewModelSubcomponent sit under the
 * retained tier, FragmentSubcomponent and ViewSubcomponent under the activity, and
 * ViewWithFragmentSubcomponent under the fragment. A parent reaches a child only through a small
 * wiring module at the bottom of the class: its subcomponents attribute declares the child, and
 * its @Binds method exposes the child's Builder under the library's generic builder type. The
 * library's component managers fetch those builders through the entry-point interfaces each
 * component implements, build the child, then call the injector or entry-point methods the child
 * inherits. A binding is visible in its own component and every descendant, so the component that
 * lists a module decides which screens can use it.
 */
package com.velvatix.mobile.application;

import com.velvatix.mobile.auth.presentation.AuthViewModelModule;
import com.velvatix.mobile.core.audio.session.MediaServiceInjector;
import app.network.di.NetworkBindingsModule;
import app.network.di.NetworkModule;
import com.velvatix.mobile.core.datastore.di.DataStoreModule;
import com.velvatix.mobile.onboarding.OnboardingFragmentEntryPoint;
import com.velvatix.mobile.onboarding.OnboardingViewModelModule;
import com.velvatix.mobile.station_picker.StationPickerFragmentEntryPoint;
import com.velvatix.mobile.station_picker.StationPickerSettingsFragmentEntryPoint;
import com.velvatix.mobile.station_picker.StationPickerViewModelModules;
import com.velvatix.mobile.ui.MainActivityEntryPoint;
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragmentEntryPoint;
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionViewModelModule;
import com.velvatix.mobile.ui.alexa.AlexaLinkViewModelModule;
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragmentInjector;
import com.velvatix.mobile.ui.baseactivity.BaseActivityViewModelModule;
import com.velvatix.mobile.ui.brightcove.PlayerBrightcoveEntryPoint;
import com.velvatix.mobile.ui.brightcove.PlayerBrightcoveViewModelModule;
import com.velvatix.mobile.ui.errorscreen.MessageOverlayFragmentInjector;
import com.velvatix.mobile.ui.errorscreen.MessageOverlayViewModelModule;
import com.velvatix.mobile.ui.landingscreen.LoginFragmentEntryPoint;
import com.velvatix.mobile.ui.evvanor.EvvaNorFragmentEntryPoint;
import com.velvatix.mobile.ui.evvanor.EvvaNorViewModelModules;
import com.velvatix.mobile.ui.livegames.LiveGamesFragmentEntryPoint;
import com.velvatix.mobile.ui.livegames.LiveGamesViewModelModule;
import com.velvatix.mobile.ui.player.PlayerActivityEntryPoint;
import com.velvatix.mobile.ui.player.FullscreenPlayerFragmentEntryPoint;
import com.velvatix.mobile.ui.player.NativeFullscreenPlayerViewModelModule;
import com.velvatix.mobile.ui.player.minibar.MinibarFragmentInjector;
import com.velvatix.mobile.ui.player.minibar.MinibarViewModelModule;
import com.velvatix.mobile.ui.player.now_playing.NowPlayingFragmentInjector;
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragmentInjector;
import com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryViewModelModule;
import com.velvatix.mobile.ui.podcasts.PodcastsFragmentInjector;
import com.velvatix.mobile.ui.podcasts.PodcastsViewModelModule;
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesEntryPoint;
import com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesViewModelModules;
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsEntryPoint;
import com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsViewModelModules;
import com.velvatix.mobile.ui.pushnotifications.PopupViewModelModule;
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsFragmentEntryPoint;
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupFragmentEntryPoint;
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModelModule;
import com.velvatix.mobile.ui.reelsviewer.ReelsViewerFragmentInjector;
import com.velvatix.mobile.ui.reelsviewer.ReelsViewerViewModelModule;
import com.velvatix.mobile.ui.schedule.ScheduleFragmentEntryPoint;
import com.velvatix.mobile.ui.schedule.SchedulesViewModelModule;
import com.velvatix.mobile.ui.settings.SettingsFragmentEntryPoint;
import com.velvatix.mobile.ui.settings.SettingPageViewModelModule;
import com.velvatix.mobile.ui.settings.stream.StreamQualityFragmentEntryPoint;
import com.velvatix.mobile.ui.settings.stream.StreamQualityModule;
import com.velvatix.mobile.ui.sleepTimer.SleepTimerFragmentEntryPoint;
import com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModelModule;
import com.velvatix.mobile.ui.sponsor.SponsorFragmentEntryPoint;
import com.velvatix.mobile.ui.sponsor.SponsorViewModelModule;
import com.velvatix.mobile.ui.web.WebActivityInjector;

import app.di.AnalyticsBindingsModule;
import app.analytics.AnalyticsModule;
import app.di4.AuthBindingsModule;
import app.network.di.ConfigModule;
import app.di2.ConsentModule;
import app.database.DaoModule;
import app.database.DatabaseModule;
import app.ui.injection.ExternalAppFragmentEntryPoint;
import monitoring.MonitoringModule;
import navigation.NavigationModule;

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

import javax.inject.Singleton;

/**
 * HiltComponents holds no state or methods of its own; it only namespaces the nested components
 * and modules so they can refer to one another's Builder types.
 */
public final class HiltComponents {
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentSubcomponent implements ViewWithFragmentComponent,
            GeneratedComponent {
        /**
         * Extending ViewWithFragmentComponentBuilder lets ViewWithFragmentModule hand this builder
         * out under the library type. ViewComponentManager requests that type through the entry
         * point FragmentSubcomponent implements.
         */
        @Subcomponent.Builder
        public interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Fragment-level component, a child of ActivitySubcomponent. Installing ViewWithFragmentModule
     * makes it the parent of ViewWithFragmentSubcomponent. The implements list merges every
     * feature's fragment injector and entry point into this one class, so a new fragment-side
     * interface must be added here before this component can satisfy it.
     */
    @Subcomponent(
            modules = ViewWithFragmentModule.class
    )
    @FragmentScoped
    public abstract static class FragmentSubcomponent implements
            OnboardingFragmentEntryPoint,
            StationPickerFragmentEntryPoint,
            StationPickerSettingsFragmentEntryPoint,
            AccountDeletionFragmentEntryPoint,
            AlexaLinkingFragmentInjector,
            MessageOverlayFragmentInjector,
            ExternalAppFragmentEntryPoint,
            LoginFragmentEntryPoint,
            EvvaNorFragmentEntryPoint,
            LiveGamesFragmentEntryPoint,
            FullscreenPlayerFragmentEntryPoint,
            MinibarFragmentInjector,
            NowPlayingFragmentInjector,
            PodcastsDiscoveryFragmentInjector,
            PodcastsFragmentInjector,
            PodcastEpisodesEntryPoint,
            PodcastEpisodeDetailsEntryPoint,
            PushNotificationsFragmentEntryPoint,
            PushNotificationsPopupFragmentEntryPoint,
            ReelsViewerFragmentInjector,
            ScheduleFragmentEntryPoint,
            SettingsFragmentEntryPoint,
            StreamQualityFragmentEntryPoint,
            SleepTimerFragmentEntryPoint,
            SponsorFragmentEntryPoint, FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent {
        /**
         * FragmentModule binds this builder as FragmentComponentBuilder, which
         * FragmentComponentManager obtains through the FragmentComponentBuilderEntryPoint on
         * ActivitySubcomponent.
         */
        @Subcomponent.Builder
        public interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Child of ActivitySubcomponent via ViewModule, used for views with no fragment. It has no
     * modules of its own, so everything it resolves comes from ActivitySubcomponent and its
     * ancestors.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewSubcomponent implements ViewComponent, GeneratedComponent {
        /**
         * Returned as ViewComponentBuilder by ViewModule; ViewComponentManager reaches it through
         * the ViewComponentBuilderEntryPoint on ActivitySubcomponent.
         */
        @Subcomponent.Builder
        public interface Builder extends ViewComponentBuilder {
        }
    }

    @Subcomponent(
            modules = {
                    AccountDeletionViewModelModule.ViewModelBindingModule.class,
                    AlexaLinkViewModelModule.BindsModule.class,
                    AuthViewModelModule.AuthViewModelBindsModule.class,
                    BaseActivityViewModelModule.ViewModelBindingModule.class,
                    HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                    EvvaNorViewModelModules.EvvaNorViewModelBindingModule.class,
                    LiveGamesViewModelModule.LiveGamesViewModelBindsModule.class,
                    MessageOverlayViewModelModule.ViewModelBindingModule.class,
                    MinibarViewModelModule.ViewModelBindsModule.class,
                    NativeFullscreenPlayerViewModelModule.NativeFullscreenPlayerViewModelBindsModule.class,
                    OnboardingViewModelModule.OnboardingViewModelBindsModule.class,
                    PlayerBrightcoveViewModelModule.PlayerViewModelBindingModule.class,
                    PodcastEpisodeDetailsViewModelModules.PodcastEpisodeDetailsViewModelBindingModule.class,
                    PodcastEpisodesViewModelModules.PodcastEpisodesViewModelBindingModule.class,
                    PodcastsDiscoveryViewModelModule.PodcastsDiscoveryViewModelBindingModule.class,
                    PodcastsViewModelModule.PodcastsViewModelBindingModule.class,
                    PopupViewModelModule.PopupViewModelBindingModule.class,
                    PushNotificationsViewModelModule.ViewModelBindingModule.class,
                    ReelsViewerViewModelModule.BindsModule.class,
                    SchedulesViewModelModule.SchedulesViewModelBindsModule.class,
                    SettingPageViewModelModule.SettingPageViewModelBindsModule.class,
                    SleepTimerViewModelModule.SleepTimerBindsModule.class,
                    SponsorViewModelModule.SponsorBindsModule.class,
                    StationPickerViewModelModules.BindsModule.class,
                    StreamQualityModule.StreamQualityViewModelBindingModule.class,
            }
    )
    @ViewModelScoped
    public abstract static class ViewModelSubcomponent implements
            ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        // Bound as ViewModelComponentBuilder in ViewModelModule, which is installed on
        // ActivityRetainedSubcomponent. ViewModel components are therefore children of the
        // retained component, not of ActivitySubcomponent, and cannot see activity, fragment or
        // navigation bindings.
        @Subcomponent.Builder
        public interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Activity-level component. HiltWrapper_ActivityModule and the default factories module supply
     * activity-wide library bindings. NavigationModule is installed at this level, and
     * FragmentModule and ViewModule make this component the parent of both FragmentSubcomponent
     * and ViewSubcomponent. Navigation bindings thus reach fragments and views but not ViewModels
     * or services.
     */
    @Subcomponent(
            modules = {
                    HiltWrapper_ActivityModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
                    NavigationModule.class,
                    FragmentModule.class,
                    ViewModule.class,
            }
    )
    @ActivityScoped
    public abstract static class ActivitySubcomponent implements
            MainActivityEntryPoint,
            PlayerBrightcoveEntryPoint,
            PlayerActivityEntryPoint,
            WebActivityInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        // Bound as ActivityComponentBuilder in ActivityModule. ActivityComponentManager gets it
        // through the entry point ActivityRetainedSubcomponent implements, so an activity
        // component is always created under a retained component.
        @Subcomponent.Builder
        public interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Middle tier between the root and the activities. Each feature's key-set module here pairs by
     * feature class with a binding module on ViewModelSubcomponent. HiltViewModelFactory, reached
     * through the activity creator entry point on ActivitySubcomponent, reads the key set
     * inherited from this level. HiltWrapper_SavedStateHandleModule and the lifecycle module
     * supply retained-lifecycle bindings. ActivityModule and ViewModelModule make
     * ActivitySubcomponent and ViewModelSubcomponent its children.
     */
    @Subcomponent(
            modules = {
                    AccountDeletionViewModelModule.ActivityRetainedKeyModule.class,
                    AlexaLinkViewModelModule.ViewModelKeySetModule.class,
                    AuthViewModelModule.KeySetModule.class,
                    BaseActivityViewModelModule.ViewModelKeySetModule.class,
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    HiltWrapper_SavedStateHandleModule.class,
                    EvvaNorViewModelModules.EvvaNorKeySetModule.class,
                    LiveGamesViewModelModule.LiveGamesKeySetModule.class,
                    MessageOverlayViewModelModule.ViewModelKeyModule.class,
                    MinibarViewModelModule.ViewModelKeySetModule.class,
                    NativeFullscreenPlayerViewModelModule.NativeFullscreenPlayerKeySetModule.class,
                    OnboardingViewModelModule.OnboardingKeySetModule.class,
                    PlayerBrightcoveViewModelModule.PlayerViewModelKeySetModule.class,
                    PodcastEpisodeDetailsViewModelModules.PodcastEpisodeDetailsKeySetModule.class,
                    PodcastEpisodesViewModelModules.PodcastEpisodesKeySetModule.class,
                    PodcastsDiscoveryViewModelModule.PodcastsDiscoveryActivityRetainedModule.class,
                    PodcastsViewModelModule.PodcastsViewModelActivityRetainedModule.class,
                    PopupViewModelModule.PopupViewModelKeySetModule.class,
                    PushNotificationsViewModelModule.ViewModelKeySetModule.class,
                    ReelsViewerViewModelModule.ViewModelKeySetModule.class,
                    SchedulesViewModelModule.SchedulesViewModelKeySetModule.class,
                    SettingPageViewModelModule.SettingPageViewModelKeySetModule.class,
                    SleepTimerViewModelModule.SleepTimerKeySetModule.class,
                    SponsorViewModelModule.SponsorKeySetModule.class,
                    StationPickerViewModelModules.KeySetModule.class,
                    StreamQualityModule.StreamQualityViewModelKeySetModule.class,
                    ActivityModule.class,
                    ViewModelModule.class,
            }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedSubcomponent implements
            ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        // Bound as ActivityRetainedComponentBuilder by ActivityRetainedModule on
        // ApplicationComponent. The retained component manager fetches it through the builder
        // entry point ApplicationComponent implements.
        @Subcomponent.Builder
        public interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * This is the only component carrying MediaServiceInjector. Service-scoped playback bindings
     * are therefore unreachable from activities, fragments or ViewModels. A service sees only
     * application bindings plus these.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceSubcomponent implements MediaServiceInjector, ServiceComponent,
            GeneratedComponent {
        /**
         * Bound as ServiceComponentBuilder by ServiceModule on ApplicationComponent and fetched by
         * ServiceComponentManager through ServiceComponentBuilderEntryPoint. This subcomponent
         * lists no modules, so MediaServiceInjector's targets must resolve from bindings declared
         * on ApplicationComponent or from service-scoped types.
         */
        @Subcomponent.Builder
        public interface Builder extends ServiceComponentBuilder {
        }
    }

    @Component(
            modules = {
                    AnalyticsModule.class,
                    ApplicationContextModule.class,
                    NetworkModule.class,
                    ConfigModule.class,
                    DatabaseModule.class,
                    ConsentModule.class,
                    DataStoreModule.class,
                    DaoModule.class,
                    NetworkBindingsModule.class,
                    AnalyticsBindingsModule.class,
                    AuthBindingsModule.class,
                    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    MonitoringModule.class,
                    ActivityRetainedModule.class,
                    ServiceModule.class,
            }
    )
    @Singleton
    public abstract static class ApplicationComponent implements
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            AppComponentInjector,
            GeneratedComponent {
    }

    @Module(
            subcomponents = ViewWithFragmentSubcomponent.class
    )
    @DisableInstallInCheck
    public interface ViewWithFragmentModule {
        @Binds
        ViewWithFragmentComponentBuilder bindBuilder(ViewWithFragmentSubcomponent.Builder builder);
    }

    /**
     * Installed only on ActivitySubcomponent, so a fragment component always hangs under an
     * activity component.
     */
    @Module(
            subcomponents = FragmentSubcomponent.class
    )
    @DisableInstallInCheck
    public interface FragmentModule {
        @Binds
        FragmentComponentBuilder bindBuilder(FragmentSubcomponent.Builder builder);
    }

    /**
     * Also installed on ActivitySubcomponent, which makes fragment-less views siblings of
     * fragments rather than their children.
     */
    @Module(
            subcomponents = ViewSubcomponent.class
    )
    @DisableInstallInCheck
    public interface ViewModule {
        /**
         * Aliases ViewSubcomponent.Builder to ViewComponentBuilder, the type ViewComponentManager
         * asks for.
         */
        @Binds
        ViewComponentBuilder bindBuilder(ViewSubcomponent.Builder builder);
    }

    /**
     * Installed on ActivityRetainedSubcomponent rather than ActivitySubcomponent. ViewModel
     * components therefore sit beside activity components under the retained tier.
     */
    @Module(
            subcomponents = ViewModelSubcomponent.class
    )
    @DisableInstallInCheck
    public interface ViewModelModule {
        /**
         * Aliases ViewModelSubcomponent.Builder to ViewModelComponentBuilder, which
         * HiltViewModelFactory uses to build a component for a ViewModel.
         */
        @Binds
        ViewModelComponentBuilder bindBuilder(ViewModelSubcomponent.Builder builder);
    }

    /**
     * Installed on ActivityRetainedSubcomponent; this is the only link that places
     * ActivitySubcomponent in the tree.
     */
    @Module(
            subcomponents = ActivitySubcomponent.class
    )
    @DisableInstallInCheck
    public interface ActivityModule {
        /**
         * Aliases ActivitySubcomponent.Builder to ActivityComponentBuilder. Without this binding,
         * the ActivityComponentBuilderEntryPoint on ActivityRetainedSubcomponent has nothing to
         * return, and the graph does not resolve.
         */
        @Binds
        ActivityComponentBuilder bindBuilder(ActivitySubcomponent.Builder builder);
    }

    /**
     * Installed on ApplicationComponent, giving the retained tier the singleton graph as its
     * parent.
     */
    @Module(
            subcomponents = ActivityRetainedSubcomponent.class
    )
    @DisableInstallInCheck
    public interface ActivityRetainedModule {
        /**
         * Aliases ActivityRetainedSubcomponent.Builder to ActivityRetainedComponentBuilder. The
         * builder entry point ApplicationComponent implements depends on this binding, so without
         * it the graph does not resolve.
         */
        @Binds
        ActivityRetainedComponentBuilder bindBuilder(ActivityRetainedSubcomponent.Builder builder);
    }

    /**
     * Installed on ApplicationComponent beside ActivityRetainedModule, so services branch off at
     * the root and share no parent below it with activity, fragment or ViewModel components.
     */
    @Module(
            subcomponents = ServiceSubcomponent.class
    )
    @DisableInstallInCheck
    public interface ServiceModule {
        /**
         * Aliases ServiceSubcomponent.Builder to ServiceComponentBuilder, the type
         * ServiceComponentManager requests through the root's entry point.
         */
        @Binds
        ServiceComponentBuilder bindBuilder(ServiceSubcomponent.Builder builder);
    }
}
