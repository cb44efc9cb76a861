/*
 * Supplies RegistrationTracker instances for Dagger: get() pulls a fresh BranchEventUseCase from
 * the injected provider and passes it through newInstance to the constructor.
 */
package app.factory;

import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UseCaseProviderFactory implements Factory<RegistrationTracker> {
  public final Provider<BranchEventUseCase> useCaseProvider;

  public UseCaseProviderFactory(Provider<BranchEventUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RegistrationTracker get() {
    // Asks the provider again on each call, so the provider's own scoping decides whether trackers
    // share a use case.
    return newInstance(useCaseProvider.get());
  }

  public static UseCaseProviderFactory create(Provider<BranchEventUseCase> useCaseProvider) {
    return new UseCaseProviderFactory(useCaseProvider);
  }

  /**
   * Lets callers build a tracker directly from a use case, without any provider.
   */
  public static RegistrationTracker newInstance(BranchEventUseCase useCase) {
    return new RegistrationTracker(useCase);
  }
}
