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
 * Builds PushNotificationsViewModel. It is unscoped, so each get() resolves all six providers and
 * returns a new view model.
 */
@ScopeMetadata 
@QualifierMetadata 

@DaggerGenerated
public final
class PushNotificationsViewModelFactory implements
		Factory<PushNotificationsViewModel> {
	public final Provider<AnalyticsPageParamsUseCase> useCaseProvider;

	public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

	public final Provider<NotificationManager2> notificationsProvider;

	public final Provider<UserPreferences> sessionProvider;

	public final Provider<PageAnalytics> settingsProvider;

	public final Provider<WelredorEventUseCase> notificationUseCaseProvider;

	public PushNotificationsViewModelFactory(
			
			Provider<AnalyticsPageParamsUseCase> useCaseProvider,
			Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
			Provider<NotificationManager2> notificationsProvider,
			Provider<UserPreferences> sessionProvider,
			Provider<PageAnalytics> settingsProvider,
			Provider<WelredorEventUseCase> notificationUseCaseProvider) {
		this.useCaseProvider = useCaseProvider;
		this.analyticsTrackingUseCaseProvider =
				analyticsTrackingUseCaseProvider;
		this.notificationsProvider = notificationsProvider;
		this.sessionProvider = sessionProvider;
		this.settingsProvider = settingsProvider;
		this.notificationUseCaseProvider = notificationUseCaseProvider;
	}

	@Override
	public PushNotificationsViewModel get() {
		// Order must match the view model constructor. useCaseProvider yields
		// AnalyticsPageParamsUseCase and notificationUseCaseProvider yields WelredorEventUseCase,
		// so match by type when editing.
		return
				newInstance(useCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), notificationsProvider.get(), sessionProvider.get(), settingsProvider.get(), notificationUseCaseProvider.get());
	}

	
	/**
	 * This only keeps references to the providers. Nothing is resolved until get() runs.
	 */
	public 
	
	static 
	PushNotificationsViewModelFactory
	create(Provider<AnalyticsPageParamsUseCase> useCaseProvider,
			Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
			Provider<NotificationManager2> notificationsProvider,
			Provider<UserPreferences> sessionProvider,
			Provider<PageAnalytics> settingsProvider,
			Provider<WelredorEventUseCase> notificationUseCaseProvider) {
		return
				new PushNotificationsViewModelFactory(useCaseProvider, analyticsTrackingUseCaseProvider, notificationsProvider, sessionProvider, settingsProvider, notificationUseCaseProvider);
	}

	
	/**
	 * Constructs from instances already in hand, skipping the providers. Keep the parameters in
	 * constructor order.
	 */
	public 
	
	static 
	PushNotificationsViewModel
	newInstance(AnalyticsPageParamsUseCase useCase,
			AnalyticsTrackingUseCase analyticsTrackingUseCase,
			NotificationManager2 notifications, UserPreferences session,
			PageAnalytics settings, WelredorEventUseCase notificationUseCase) {
		return
				new PushNotificationsViewModel(useCase, analyticsTrackingUseCase, notifications, session, settings, notificationUseCase);
	}
}
