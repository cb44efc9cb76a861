/*
 * Builds StationPickerViewModel objects from ten providers, covering preference, notification,
 * favourite-station, analytics and profile sources plus a SavedStateHandle. create only stores the
 * providers, get reads each one, and newInstance hands the ten values to the view-model
 * constructor in one fixed order. Field names follow the constructor parameters rather than the
 * provided types.
 */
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
  /**
   * Supplies UserPreferences, passed as the userPreferencesRepository argument.
   */
  public final Provider<UserPreferences> userPreferencesRepositoryProvider;

  /**
   * Supplies NotificationManager2, passed as the notificationSettings argument.
   */
  public final Provider<NotificationManager2> notificationSettingsProvider;

  public final Provider<FavoriteStationRepository> favoriteRepositoryProvider;

  /**
   * Supplies PageAnalytics, passed as the analyticsRepository argument.
   */
  public final Provider<PageAnalytics> analyticsRepositoryProvider;

  /**
   * Supplies AnalyticsPageParamsUseCase, passed as the getPageTrackingMap argument.
   */
  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider;

  /**
   * Supplies AccountRepository, passed as profileRepository; it is a different type from the
   * UserProfileRepository supplied by the next field.
   */
  public final Provider<AccountRepository> profileRepositoryProvider;

  public final Provider<UserProfileRepository> userProfileRepositoryProvider;

  /**
   * Read on every get like the others, so each new view model receives whatever handle this
   * provider returns at that moment.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public StationPickerViewModelFactory(Provider<UserPreferences> userPreferencesRepositoryProvider,
      Provider<NotificationManager2> notificationSettingsProvider,
      Provider<FavoriteStationRepository> favoriteRepositoryProvider,
      Provider<PageAnalytics> analyticsRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AccountRepository> profileRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getPageTrackingMapProvider = getPageTrackingMapProvider;
    this.analyticsTrackingUseCaseProvider = analyticsTrackingUseCaseProvider;
    this.welredorPageTrackUseCaseProvider = welredorPageTrackUseCaseProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StationPickerViewModel get() {
    // Reads all ten providers in constructor order on each call and returns a new view model; if
    // any provider throws, the exception propagates and no view model is built.
    return newInstance(userPreferencesRepositoryProvider.get(), notificationSettingsProvider.get(), favoriteRepositoryProvider.get(), analyticsRepositoryProvider.get(), getPageTrackingMapProvider.get(), analyticsTrackingUseCaseProvider.get(), welredorPageTrackUseCaseProvider.get(), profileRepositoryProvider.get(), userProfileRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static StationPickerViewModelFactory create(
      Provider<UserPreferences> userPreferencesRepositoryProvider,
      Provider<NotificationManager2> notificationSettingsProvider,
      Provider<FavoriteStationRepository> favoriteRepositoryProvider,
      Provider<PageAnalytics> analyticsRepositoryProvider,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMapProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCaseProvider,
      Provider<WelredorEventUseCase> welredorPageTrackUseCaseProvider,
      Provider<AccountRepository> profileRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only stores the providers; nothing is read from them until get is called.
    return new StationPickerViewModelFactory(userPreferencesRepositoryProvider, notificationSettingsProvider, favoriteRepositoryProvider, analyticsRepositoryProvider, getPageTrackingMapProvider, analyticsTrackingUseCaseProvider, welredorPageTrackUseCaseProvider, profileRepositoryProvider, userProfileRepositoryProvider, savedStateHandleProvider);
  }

  public static StationPickerViewModel newInstance(UserPreferences userPreferencesRepository,
      NotificationManager2 notificationSettings, FavoriteStationRepository favoriteRepository,
      PageAnalytics analyticsRepository, AnalyticsPageParamsUseCase getPageTrackingMap,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      WelredorEventUseCase welredorPageTrackUseCase, AccountRepository profileRepository,
      UserProfileRepository userProfileRepository, SavedStateHandle savedStateHandle) {
    // Every argument has a distinct type, so reordering them here fails to compile rather than
    // passing wrong values to the constructor.
    return new StationPickerViewModel(userPreferencesRepository, notificationSettings, favoriteRepository, analyticsRepository, getPageTrackingMap, analyticsTrackingUseCase, welredorPageTrackUseCase, profileRepository, userProfileRepository, savedStateHandle);
  }
}
