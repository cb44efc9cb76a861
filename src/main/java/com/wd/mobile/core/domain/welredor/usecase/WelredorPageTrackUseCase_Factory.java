/*
 * Builds WelredorPageTrackUseCase from a WelredorRepository, a UserPropertiesMapper, a
 * UserProfileRepository, a CredentialsRepository and a BrandMapper. Each dependency sits behind
 * its own provider field, set once by the constructor. get() resolves all five in a fixed order
 * and passes them to newInstance, which runs the use case constructor. create is a static alias
 * for the constructor, and newInstance lets callers skip providers entirely by passing ready
 * objects.
 */
package com.wd.mobile.core.domain.welredor.usecase;

import com.wd.mobile.core.domain.authentication.CredentialsRepository;
import com.wd.mobile.core.domain.common.BrandMapper;
import com.wd.mobile.core.domain.welredor.mapper.UserPropertiesMapper;
import com.wd.mobile.core.domain.welredor.repository.WelredorRepository;
import com.wd.mobile.core.domain.user.repository.UserProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Assembles WelredorPageTrackUseCase from five bindings. The singleton scope is only recorded
 * here: this factory builds a new instance on every get() and relies on the component to keep one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WelredorPageTrackUseCase_Factory implements Factory<WelredorPageTrackUseCase> {
  /**
   * All five provider fields are final and set only in the constructor, so a factory's sources
   * cannot change after it is made.
   */
  private final Provider<WelredorRepository> welredorRepositoryProvider;

  private final Provider<UserPropertiesMapper> userPropertiesMapperProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<CredentialsRepository> credentialsRepositoryProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  /**
   * Each parameter is stored as is. The factory resolves nothing here, which lets it be created
   * before any of the five dependencies exist.
   */
  public WelredorPageTrackUseCase_Factory(Provider<WelredorRepository> welredorRepositoryProvider,
      Provider<UserPropertiesMapper> userPropertiesMapperProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider) {
    this.welredorRepositoryProvider = welredorRepositoryProvider;
    this.userPropertiesMapperProvider = userPropertiesMapperProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.brandMapperProvider = brandMapperProvider;
  }

  @Override
  public WelredorPageTrackUseCase get() {
    // The order of the provider calls matches the use case constructor: welredor repository,
    // properties mapper, profile repository, credentials repository, brand mapper. Because all
    // five types differ, a reordering in newInstance would fail to compile, not fail at run time.
    return newInstance(welredorRepositoryProvider.get(), userPropertiesMapperProvider.get(), userProfileRepositoryProvider.get(), credentialsRepositoryProvider.get(), brandMapperProvider.get());
  }

  public static WelredorPageTrackUseCase_Factory create(
      Provider<WelredorRepository> welredorRepositoryProvider,
      Provider<UserPropertiesMapper> userPropertiesMapperProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<BrandMapper> brandMapperProvider) {
    // This makes the same object the public constructor would, with the arguments in the same five
    // positions.
    return new WelredorPageTrackUseCase_Factory(welredorRepositoryProvider, userPropertiesMapperProvider, userProfileRepositoryProvider, credentialsRepositoryProvider, brandMapperProvider);
  }

  /**
   * The method is static and holds no state, so it gives one new use case per call from whatever
   * objects are passed in.
   */
  public static WelredorPageTrackUseCase newInstance(WelredorRepository welredorRepository,
      UserPropertiesMapper userPropertiesMapper, UserProfileRepository userProfileRepository,
      CredentialsRepository credentialsRepository, BrandMapper brandMapper) {
    return new WelredorPageTrackUseCase(welredorRepository, userPropertiesMapper, userProfileRepository, credentialsRepository, brandMapper);
  }
}
