/*
 * Creates PushNotificationsPopupViewModel objects from six dependency providers. The constructor
 * or create() stores the providers, and get() reads one value from each and passes them to
 * newInstance(). newInstance() then calls the view model constructor. Whether each value is new or
 * shared is decided by the provider's own binding, not here.
 */
package com.velvatix.mobile.ui.pushnotifications;

import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.notifications.NotificationManager2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import session.UserPreferences;
import settings.PageAnalytics;

@ScopeMetadata 
@QualifierMetadata 

@DaggerGenerated
public final
class PushNotificationsPopupViewModelFactory implements
		Factory<PushNotificationsPopupViewModel> {
	/**
	 * Provider fields are read again on every get() call; no resolved value is kept.
	 */
	public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

	public final Provider<PageAnalytics> pageAnalyticsProvider;

	public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

	public final Provider<NotificationManager2> notificationManagerProvider;

	public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

	public final Provider<UserPreferences> userPreferencesProvider;

	/**
	 * All six parameter types differ, so passing providers in the wrong order fails to compile
	 * rather than swapping dependencies.
	 */
	public PushNotificationsPopupViewModelFactory(
			
			Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
			Provider<PageAnalytics> pageAnalyticsProvider,
			Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
			Provider<NotificationManager2> notificationManagerProvider,
			Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
			Provider<UserPreferences> userPreferencesProvider) {
		this.analyticsTrackingUseCaseProvider =
				analyticsTrackingUseCaseProvider;
		this.pageAnalyticsProvider = pageAnalyticsProvider;
		this.getPageTrackingMapProvider = getPageTrackingMapProvider;
		this.notificationManagerProvider = notificationManagerProvider;
		this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
		this.userPreferencesProvider = userPreferencesProvider;
	}

	/**
	 * Each call builds a new view model; this factory holds no instance.
	 */
	@Override
	public PushNotificationsPopupViewModel get() {
		// Argument order must match the view model constructor.
		return
				newInstance(analyticsTrackingUseCaseProvider.get(), pageAnalyticsProvider.get(), getPageTrackingMapProvider.get(), notificationManagerProvider.get(), welredorPageTrackUseCaseProvider.get(), userPreferencesProvider.get());
	}

	
	/**
	 * Static form of the constructor with the same parameter order.
	 */
	public 
	
	static 
	PushNotificationsPopupViewModelFactory
	create(Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
			Provider<PageAnalytics> pageAnalyticsProvider,
			Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
			Provider<NotificationManager2> notificationManagerProvider,
			Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
			Provider<UserPreferences> userPreferencesProvider) {
		return
				new PushNotificationsPopupViewModelFactory(analyticsTrackingUseCaseProvider, pageAnalyticsProvider, getPageTrackingMapProvider, notificationManagerProvider, welredorPageTrackUseCaseProvider, userPreferencesProvider);
	}

	
	/**
	 * Takes already resolved dependencies, so callers that hold them can build the view model
	 * without providers. Its parameter order differs from
	 * PushNotificationsViewModelFactory.newInstance() even though the types are the same.
	 */
	public 
	
	static 
	PushNotificationsPopupViewModel
	newInstance(AnalyticsTrackingUseCase analyticsTrackingUseCase,
			PageAnalytics pageAnalytics, AnalyticsPageParamsUseCase getPageTrackingMap,
			NotificationManager2 notificationManager,
			WelredorEventUseCase welredorPageTrackUseCase, UserPreferences userPreferences) {
		// Arguments go straight to the view model constructor in the order declared here.
		return
				new PushNotificationsPopupViewModel(analyticsTrackingUseCase, pageAnalytics, getPageTrackingMap, notificationManager, welredorPageTrackUseCase, userPreferences);
	}
}
