/*
 * Injects a single BranchEventUseCase into ExternalAppFragment. The provider is stored at
 * construction, resolved by injectMembers, and written by the static setter. Because the setter is
 * public, it can also set the field without an injector.
 */
package com.velvatix.mobile.ui.external;

import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase;
import com.velvatix.mobile.ui.external.ExternalAppFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Writes straight to the fragment field, so branchTrackingUseCase must not be private.
 */
@QualifierMetadata
@DaggerGenerated
public final class ExternalAppFragment_MembersInjector implements MembersInjector<ExternalAppFragment> {
  /**
   * Named after the fragment field branchTrackingUseCase, not after the BranchEventUseCase type it
   * supplies.
   */
  public final Provider<BranchEventUseCase> branchTrackingUseCaseProvider;

  /**
   * Stores the provider without checking it; a null provider fails only when injectMembers calls
   * get().
   */
  public ExternalAppFragment_MembersInjector(
      Provider<BranchEventUseCase> branchTrackingUseCaseProvider) {
    this.branchTrackingUseCaseProvider = branchTrackingUseCaseProvider;
  }

  /**
   * Does nothing beyond the constructor, so create and new can be used interchangeably.
   */
  public static MembersInjector<ExternalAppFragment> create(
      Provider<BranchEventUseCase> branchTrackingUseCaseProvider) {
    return new ExternalAppFragment_MembersInjector(branchTrackingUseCaseProvider);
  }

  @Override
  public void injectMembers(ExternalAppFragment instance) {
    // Fetches a use case from the provider on every injection; whether it is shared depends on
    // that provider's scope.
    injectBranchTrackingUseCase(instance, branchTrackingUseCaseProvider.get());
  }

  /**
   * The signature string has to match the fully qualified field name.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.external.ExternalAppFragment.branchTrackingUseCase")
  public static void injectBranchTrackingUseCase(ExternalAppFragment instance,
      BranchEventUseCase branchTrackingUseCase) {
    // Overwrites any value already in the field.
    instance.branchTrackingUseCase = branchTrackingUseCase;
  }
}
