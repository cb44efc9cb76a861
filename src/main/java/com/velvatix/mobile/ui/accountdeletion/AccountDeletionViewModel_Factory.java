/*
 * Builds AccountDeletionViewModel instances from twelve providers held in fields. The constructor
 * or create() captures the providers. Each get() call resolves all twelve and forwards the values
 * to newInstance(), which calls the view-model constructor directly. newInstance() can also be
 * called with ready-made dependencies, bypassing the providers. Nothing is cached here, so every
 * get() produces a new view model.
 */
package com.velvatix.mobile.ui.accountdeletion;

import com.velvatix.mobile.auth.AuthRepository;
import com.velvatix.mobile.core.database.dao.MediaHistoryDao;
import com.velvatix.mobile.core.database.dao.TimeMapDao;
import com.velvatix.mobile.core.domain.usecase.AnalyticsPageParamsUseCase;
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase;
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.player.AudioPlayerController;
import repository.AccountRepository;
import storage.UserProfileRepository;
import session.UserPreferences;
import settings.PageAnalytics;

import com.velvatix.mobile.core.notifications.NotificationManager2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountDeletionViewModel_Factory implements Factory<AccountDeletionViewModel> {
  // Providers are read only inside get(). The fields are public and final, so they can be read but
  // not replaced after construction.
  public final Provider<AccountRepository> accountRepository;

  public final Provider<AuthRepository> authRepository;

  // The twelve dependencies are passed on in exactly this order.
  public final Provider<UserProfileRepository> userProfileRepository;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase;

  public final Provider<AnalyticsPageParamsUseCase> getPageTrackingMap;

  public final Provider<PageAnalytics> pageAnalytics;

  public final Provider<WelredorEventUseCase> welredorPageTrackUseCase;

  public final Provider<AudioPlayerController> audioPlayerController;

  // Field names differ from their types here: the TimeMapDao provider sits in mediaPlaybackDao and
  // the MediaHistoryDao provider in lastPlayedMediaDao. Both are assigned by constructor position.
  public final Provider<TimeMapDao> mediaPlaybackDao;

  public final Provider<MediaHistoryDao> lastPlayedMediaDao;

  public final Provider<UserPreferences> userPreferences;

  public final Provider<NotificationManager2> notificationProvider;

  // Stores the providers without resolving them, so constructing the factory never triggers
  // creation of any dependency.
  public AccountDeletionViewModel_Factory(Provider<AccountRepository> accountRepository,
      Provider<AuthRepository> authRepository, Provider<UserProfileRepository> userProfileRepository,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMap,
      Provider<PageAnalytics> pageAnalytics,
      Provider<WelredorEventUseCase> welredorPageTrackUseCase,
      Provider<AudioPlayerController> audioPlayerController, Provider<TimeMapDao> mediaPlaybackDao,
      Provider<MediaHistoryDao> lastPlayedMediaDao, Provider<UserPreferences> userPreferences,
      Provider<NotificationManager2> notificationProvider) {
    this.accountRepository = accountRepository;
    this.authRepository = authRepository;
    this.userProfileRepository = userProfileRepository;
    this.analyticsTrackingUseCase = analyticsTrackingUseCase;
    this.getPageTrackingMap = getPageTrackingMap;
    this.pageAnalytics = pageAnalytics;
    this.welredorPageTrackUseCase = welredorPageTrackUseCase;
    this.audioPlayerController = audioPlayerController;
    this.mediaPlaybackDao = mediaPlaybackDao;
    this.lastPlayedMediaDao = lastPlayedMediaDao;
    this.userPreferences = userPreferences;
    this.notificationProvider = notificationProvider;
  }

  // Resolves the providers left to right, matching the constructor's parameter list. If one
  // throws, the ones after it are never resolved and no view model is built.
  @Override
  public AccountDeletionViewModel get() {
    return newInstance(accountRepository.get(), authRepository.get(), userProfileRepository.get(), analyticsTrackingUseCase.get(), getPageTrackingMap.get(), pageAnalytics.get(), welredorPageTrackUseCase.get(), audioPlayerController.get(), mediaPlaybackDao.get(), lastPlayedMediaDao.get(), userPreferences.get(), notificationProvider.get());
  }

  // Returns a fresh factory on every call, unlike HiltViewModelKeySetFactory.create(), which hands
  // back one shared instance.
  public static AccountDeletionViewModel_Factory create(
      Provider<AccountRepository> accountRepository, Provider<AuthRepository> authRepository,
      Provider<UserProfileRepository> userProfileRepository,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase,
      Provider<AnalyticsPageParamsUseCase> getPageTrackingMap,
      Provider<PageAnalytics> pageAnalytics,
      Provider<WelredorEventUseCase> welredorPageTrackUseCase,
      Provider<AudioPlayerController> audioPlayerController, Provider<TimeMapDao> mediaPlaybackDao,
      Provider<MediaHistoryDao> lastPlayedMediaDao, Provider<UserPreferences> userPreferences,
      Provider<NotificationManager2> notificationProvider) {
    return new AccountDeletionViewModel_Factory(accountRepository, authRepository, userProfileRepository, analyticsTrackingUseCase, getPageTrackingMap, pageAnalytics, welredorPageTrackUseCase, audioPlayerController, mediaPlaybackDao, lastPlayedMediaDao, userPreferences, notificationProvider);
  }

  // A plain constructor call with no checks, so callers can build the view model from explicit
  // arguments. Any null passed reaches the constructor as is.
  public static AccountDeletionViewModel newInstance(AccountRepository accountRepository,
      AuthRepository authRepository, UserProfileRepository userProfileRepository,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase getPageTrackingMap, PageAnalytics pageAnalytics,
      WelredorEventUseCase welredorPageTrackUseCase, AudioPlayerController audioPlayerController, TimeMapDao mediaPlaybackDao,
      MediaHistoryDao lastPlayedMediaDao, UserPreferences userPreferences,
      NotificationManager2 notificationProvider) {
    return new AccountDeletionViewModel(accountRepository, authRepository, userProfileRepository, analyticsTrackingUseCase, getPageTrackingMap, pageAnalytics, welredorPageTrackUseCase, audioPlayerController, mediaPlaybackDao, lastPlayedMediaDao, userPreferences, notificationProvider);
  }
}
