/*
 * Dagger factory that exposes BranchRepositoryImpl as the BranchRepository interface through
 * WirelessDigitalDataModule.provideBranchRepo. The empty ScopeMetadata marks the binding as
 * unscoped, so each get() pulls an implementation from its provider and asks the module again.
 * Whether those calls yield one shared object depends on how BranchRepositoryImpl itself is
 * provided.
 */
package com.zensario.tsliveen.di.modules;

import com.wd.mobile.core.data.branch.BranchRepositoryImpl;
import com.wd.mobile.core.domain.branch.BranchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WirelessDigitalDataModule_ProvideBranchRepoFactory implements Factory<BranchRepository> {
  private final WirelessDigitalDataModule module;

  private final Provider<BranchRepositoryImpl> branchRepositoryImplProvider;

  public WirelessDigitalDataModule_ProvideBranchRepoFactory(WirelessDigitalDataModule module,
      Provider<BranchRepositoryImpl> branchRepositoryImplProvider) {
    this.module = module;
    this.branchRepositoryImplProvider = branchRepositoryImplProvider;
  }

  @Override
  public BranchRepository get() {
    // The implementation is resolved on each call, never at construction, so building this factory
    // does not build the repository.
    return provideBranchRepo(module, branchRepositoryImplProvider.get());
  }

  public static WirelessDigitalDataModule_ProvideBranchRepoFactory create(
      WirelessDigitalDataModule module, Provider<BranchRepositoryImpl> branchRepositoryImplProvider) {
    return new WirelessDigitalDataModule_ProvideBranchRepoFactory(module, branchRepositoryImplProvider);
  }

  public static BranchRepository provideBranchRepo(WirelessDigitalDataModule instance,
      BranchRepositoryImpl branchRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideBranchRepo(branchRepositoryImpl));
  }
}
