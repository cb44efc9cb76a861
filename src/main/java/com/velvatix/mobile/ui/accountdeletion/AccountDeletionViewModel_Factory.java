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
  public final Provider<AccountRepository> accountRepository;

  public final Provider<AuthRepository> authRepository;

  // Each dependency is identified by its type, not its field name. The twelve are passed on in
  // exactly this order.
  public final Provider<UserProfileRepository> tokenProvider;

  public final Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase;

  public final Provider<AnalyticsPageParamsUseCase> clearDataUseCase;

  public final Provider<PageAnalytics> deleteAccountUseCase;

  public final Provider<WelredorEventUseCase> logoutUseCase;

  public final Provider<AudioPlayerController> secureStorage;

  public final Provider<TimeMapDao> userDao;

  public final Provider<MediaHistoryDao> settingsDao;

  public final Provider<UserPreferences> userProfileRepository;

  public final Provider<NotificationManager2> notificationsProvider;

  public AccountDeletionViewModel_Factory(Provider<AccountRepository> accountRepository,
      Provider<AuthRepository> authRepository, Provider<UserProfileRepository> tokenProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase,
      Provider<AnalyticsPageParamsUseCase> clearDataUseCase,
      Provider<PageAnalytics> deleteAccountUseCase,
      Provider<WelredorEventUseCase> logoutUseCase,
      Provider<AudioPlayerController> secureStorage, Provider<TimeMapDao> userDao,
      Provider<MediaHistoryDao> settingsDao, Provider<UserPreferences> userProfileRepository,
      Provider<NotificationManager2> notificationsProvider) {
    this.accountRepository = accountRepository;
    this.authRepository = authRepository;
    this.tokenProvider = tokenProvider;
    this.analyticsTrackingUseCase = analyticsTrackingUseCase;
    this.clearDataUseCase = clearDataUseCase;
    this.deleteAccountUseCase = deleteAccountUseCase;
    this.logoutUseCase = logoutUseCase;
    this.secureStorage = secureStorage;
    this.userDao = userDao;
    this.settingsDao = settingsDao;
    this.userProfileRepository = userProfileRepository;
    this.notificationsProvider = notificationsProvider;
  }

  // Resolves all twelve providers, in declaration order, on each call, then constructs.
  @Override
  public AccountDeletionViewModel get() {
    return newInstance(accountRepository.get(), authRepository.get(), tokenProvider.get(), analyticsTrackingUseCase.get(), clearDataUseCase.get(), deleteAccountUseCase.get(), logoutUseCase.get(), secureStorage.get(), userDao.get(), settingsDao.get(), userProfileRepository.get(), notificationsProvider.get());
  }

  // Returns a new factory each time because it captures the given providers.
  public static AccountDeletionViewModel_Factory create(
      Provider<AccountRepository> accountRepository, Provider<AuthRepository> authRepository,
      Provider<UserProfileRepository> tokenProvider,
      Provider<AnalyticsTrackingUseCase> analyticsTrackingUseCase,
      Provider<AnalyticsPageParamsUseCase> clearDataUseCase,
      Provider<PageAnalytics> deleteAccountUseCase,
      Provider<WelredorEventUseCase> logoutUseCase,
      Provider<AudioPlayerController> secureStorage, Provider<TimeMapDao> userDao,
      Provider<MediaHistoryDao> settingsDao, Provider<UserPreferences> userProfileRepository,
      Provider<NotificationManager2> notificationsProvider) {
    return new AccountDeletionViewModel_Factory(accountRepository, authRepository, tokenProvider, analyticsTrackingUseCase, clearDataUseCase, deleteAccountUseCase, logoutUseCase, secureStorage, userDao, settingsDao, userProfileRepository, notificationsProvider);
  }

  // Builds from already resolved values. Argument order must match the AccountDeletionViewModel
  // constructor, position for position.
  public static AccountDeletionViewModel newInstance(AccountRepository accountRepository,
      AuthRepository authRepository, UserProfileRepository tokenProvider,
      AnalyticsTrackingUseCase analyticsTrackingUseCase,
      AnalyticsPageParamsUseCase clearDataUseCase, PageAnalytics deleteAccountUseCase,
      WelredorEventUseCase logoutUseCase, AudioPlayerController secureStorage, TimeMapDao userDao,
      MediaHistoryDao settingsDao, UserPreferences userProfileRepository,
      NotificationManager2 notificationsProvider) {
    return new AccountDeletionViewModel(accountRepository, authRepository, tokenProvider, analyticsTrackingUseCase, clearDataUseCase, deleteAccountUseCase, logoutUseCase, secureStorage, userDao, settingsDao, userProfileRepository, notificationsProvider);
  }
}
