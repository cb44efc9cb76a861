/*
 * Creates PushNotificationsViewModel objects. Each stored provider is asked once per get() call,
 * and the six values are handed to newInstance(), which runs the view model constructor. Compared
 * with the popup factory, the same six dependency types appear in a different order, starting with
 * the page tracking map provider.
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
class PushNotificationsViewModelFactory implements
		Factory<PushNotificationsViewModel> {
	/**
	 * Each provider is read on every get() call; this class stores no resolved dependency.
	 */
	public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

	public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

	/**
	 * Supplies the NotificationManager2 passed to the view model as its notification provider
	 * argument.
	 */
	public final Provider<NotificationManager2> notificationProviderProvider;

	public final Provider<UserPreferences> userPreferencesProvider;

	public final Provider<PageAnalytics> pageAnalyticsProvider;

	public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

	/**
	 * Each parameter type is distinct, so a misordered call does not compile.
	 */
	public PushNotificationsViewModelFactory(
			
			Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
			Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
			Provider<NotificationManager2> notificationProviderProvider,
			Provider<UserPreferences> userPreferencesProvider,
			Provider<PageAnalytics> pageAnalyticsProvider,
			Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider) {
		this.getPageTrackingMapProvider = getPageTrackingMapProvider;
		this.analyticsTrackingUseCaseProvider =
				analyticsTrackingUseCaseProvider;
		this.notificationProviderProvider = notificationProviderProvider;
		this.userPreferencesProvider = userPreferencesProvider;
		this.pageAnalyticsProvider = pageAnalyticsProvider;
		this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
	}

	/**
	 * A new view model is built on every call; nothing is cached between calls.
	 */
	@Override
	public PushNotificationsViewModel get() {
		// Order must match the view model constructor.
		return
				newInstance(getPageTrackingMapProvider.get(), analyticsTrackingUseCaseProvider.get(), notificationProviderProvider.get(), userPreferencesProvider.get(), pageAnalyticsProvider.get(), welredorPageTrackUseCaseProvider.get());
	}

	
	/**
	 * Static equivalent of the constructor, with the same parameter order.
	 */
	public 
	
	static 
	PushNotificationsViewModelFactory
	create(Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
			Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
			Provider<NotificationManager2> notificationProviderProvider,
			Provider<UserPreferences> userPreferencesProvider,
			Provider<PageAnalytics> pageAnalyticsProvider,
			Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider) {
		return
				new PushNotificationsViewModelFactory(getPageTrackingMapProvider, analyticsTrackingUseCaseProvider, notificationProviderProvider, userPreferencesProvider, pageAnalyticsProvider, welredorPageTrackUseCaseProvider);
	}

	
	/**
	 * Builds the view model from resolved values with no providers involved; get() calls it after
	 * resolving each provider.
	 */
	public 
	
	static 
	PushNotificationsViewModel
	newInstance(AnalyticsPageParamsUseCase getPageTrackingMap,
			AnalyticsTrackingUseCase analyticsTrackingUseCase,
			NotificationManager2 notificationProvider, UserPreferences userPreferences,
			PageAnalytics pageAnalytics, WelredorEventUseCase welredorPageTrackUseCase) {
		return
				new PushNotificationsViewModel(getPageTrackingMap, analyticsTrackingUseCase, notificationProvider, userPreferences, pageAnalytics, welredorPageTrackUseCase);
	}
}
