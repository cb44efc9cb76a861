package com.velvatix.mobile.station_picker;

import androidx.lifecycle.SavedStateHandle;

import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;
import com.velvatix.mobile.core.notifications.NotificationManager2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import repository.AccountRepository;
import storage.UserProfileRepository;

import session.FavoriteStationRepository;
import session.UserPreferences;

import settings.PageAnalytics;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StationPickerViewModelFactory implements Factory<StationPickerViewModel> {
  public final Provider<UserPreferences> stationRepositoryProvider;

  public final Provider<NotificationManager2> notificationSettingsProvider;

  public final Provider<FavoriteStationRepository> favoriteRepositoryProvider;

  public final Provider<PageAnalytics> analyticsRepositoryProvider;

  public final Provider<AnalyticsPageParamsUseCase> getStationsUseCaseProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<WelredorEventUseCase> selectStationUseCaseProvider;

  public final Provider<AccountRepository> preferencesStoreProvider;

  public final Provider<UserProfileRepository> locationProviderProvider;

  /**
   * The SavedStateHandle comes from the ViewModelComponent binding, one per view model instance.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public StationPickerViewModelFactory(Provider<UserPreferences> stationRepositoryProvider,
      Provider<NotificationManager2> notificationSettingsProvider,
      Provider<FavoriteStationRepository> favoriteRepositoryProvider,
      Provider<PageAnalytics> analyticsRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getStationsUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> selectStationUseCaseProvider,
      Provider<AccountRepository> preferencesStoreProvider,
      Provider<UserProfileRepository> locationProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getStationsUseCaseProvider = getStationsUseCaseProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.selectStationUseCaseProvider = selectStationUseCaseProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StationPickerViewModel get() {
    // All ten providers are queried on every call, in constructor order, and each call yields a
    // new view model.
    return newInstance(stationRepositoryProvider.get(), notificationSettingsProvider.get(), favoriteRepositoryProvider.get(), analyticsRepositoryProvider.get(), getStationsUseCaseProvider.get(), analyticsTrackingUseCaseProvider.get(), selectStationUseCaseProvider.get(), preferencesStoreProvider.get(), locationProviderProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static StationPickerViewModelFactory create(
      Provider<UserPreferences> stationRepositoryProvider,
      Provider<NotificationManager2> notificationSettingsProvider,
      Provider<FavoriteStationRepository> favoriteRepositoryProvider,
      Provider<PageAnalytics> analyticsRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getStationsUseCaseProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> selectStationUseCaseProvider,
      Provider<AccountRepository> preferencesStoreProvider,
      Provider<UserProfileRepository> locationProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StationPickerViewModelFactory(stationRepositoryProvider, notificationSettingsProvider, favoriteRepositoryProvider, analyticsRepositoryProvider, getStationsUseCaseProvider, analyticsTrackingUseCaseProvider, selectStationUseCaseProvider, preferencesStoreProvider, locationProviderProvider, savedStateHandleProvider);
  }

  public static StationPickerViewModel newInstance(UserPreferences stationRepository,
      NotificationManager2 notificationSettings, FavoriteStationRepository favoriteRepository,
      PageAnalytics analyticsRepository, AnalyticsPageParamsUseCase getStationsUseCase,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      WelredorEventUseCase selectStationUseCase, AccountRepository preferencesStore,
      UserProfileRepository locationProvider, SavedStateHandle savedStateHandle) {
    return new StationPickerViewModel(stationRepository, notificationSettings, favoriteRepository, analyticsRepository, getStationsUseCase, analyticsTrackingUseCase, selectStationUseCase, preferencesStore, locationProvider, savedStateHandle);
  }
}
