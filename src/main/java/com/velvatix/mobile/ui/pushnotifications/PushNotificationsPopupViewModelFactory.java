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

/**
 * Builds PushNotificationsPopupViewModel. It carries no scope, so every get() makes a new view
 * model from fresh provider values.
 */
@ScopeMetadata 
@QualifierMetadata 

@DaggerGenerated
public final
class PushNotificationsPopupViewModelFactory implements
		Factory<PushNotificationsPopupViewModel> {
	public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

	public final Provider<PageAnalytics> settingsProvider;

	public final Provider<AnalyticsPageParamsUseCase> permissionUseCaseProvider;

	public final Provider<NotificationManager2> notificationManagerProvider;

	public final Provider<WelredorEventUseCase> useCaseProvider;

	public final Provider<UserPreferences> sessionProvider;

	public PushNotificationsPopupViewModelFactory(
			
			Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
			Provider<PageAnalytics> settingsProvider,
			Provider<AnalyticsPageParamsUseCase> permissionUseCaseProvider,
			Provider<NotificationManager2> notificationManagerProvider,
			Provider<WelredorEventUseCase> useCaseProvider,
			Provider<UserPreferences> sessionProvider) {
		this.analyticsTrackingUseCaseProvider =
				analyticsTrackingUseCaseProvider;
		this.settingsProvider = settingsProvider;
		this.permissionUseCaseProvider = permissionUseCaseProvider;
		this.notificationManagerProvider = notificationManagerProvider;
		this.useCaseProvider = useCaseProvider;
		this.sessionProvider = sessionProvider;
	}

	@Override
	public PushNotificationsPopupViewModel get() {
		// Argument order must match the view model constructor. Field names do not match their
		// types: permissionUseCaseProvider yields AnalyticsPageParamsUseCase and useCaseProvider
		// yields WelredorEventUseCase. Reorder by type, not by name.
		return
				newInstance(analyticsTrackingUseCaseProvider.get(), settingsProvider.get(), permissionUseCaseProvider.get(), notificationManagerProvider.get(), useCaseProvider.get(), sessionProvider.get());
	}

	
	/**
	 * This only stores the six providers. Nothing is resolved until get() is called.
	 */
	public 
	
	static 
	PushNotificationsPopupViewModelFactory
	create(Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
			Provider<PageAnalytics> settingsProvider,
			Provider<AnalyticsPageParamsUseCase> permissionUseCaseProvider,
			Provider<NotificationManager2> notificationManagerProvider,
			Provider<WelredorEventUseCase> useCaseProvider,
			Provider<UserPreferences> sessionProvider) {
		return
				new PushNotificationsPopupViewModelFactory(analyticsTrackingUseCaseProvider, settingsProvider, permissionUseCaseProvider, notificationManagerProvider, useCaseProvider, sessionProvider);
	}

	
	/**
	 * Builds directly from resolved instances without touching any provider. Parameter order is
	 * the same as the constructor's.
	 */
	public 
	
	static 
	PushNotificationsPopupViewModel
	newInstance(AnalyticsTrackingUseCase analyticsTrackingUseCase,
			PageAnalytics settings, AnalyticsPageParamsUseCase permissionUseCase,
			NotificationManager2 notificationManager,
			WelredorEventUseCase useCase, UserPreferences session) {
		return
				new PushNotificationsPopupViewModel(analyticsTrackingUseCase, settings, permissionUseCase, notificationManager, useCase, session);
	}
}
