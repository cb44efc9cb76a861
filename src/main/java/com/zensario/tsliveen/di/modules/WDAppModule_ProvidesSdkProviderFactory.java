/*
 * Dagger factory that builds the SdkProvider binding from a GetBranchParamsUseCase using
 * WDAppModule.providesSdkProvider. create() stores the module and the use-case provider. get()
 * then asks that provider for a use case and passes it to the static providesSdkProvider. Because
 * the dependency is pulled lazily, the use case is resolved only when an SdkProvider is requested.
 */
package com.zensario.tsliveen.di.modules;

import com.zensario.tsliveen.service.sdkprovider.SdkProvider;
import com.zensario.tsliveen.ui.utils.GetBranchParamsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WDAppModule_ProvidesSdkProviderFactory implements Factory<SdkProvider> {
  private final WDAppModule module;

  private final Provider<GetBranchParamsUseCase> getBranchParamsUseCaseProvider;

  public WDAppModule_ProvidesSdkProviderFactory(WDAppModule module,
      Provider<GetBranchParamsUseCase> getBranchParamsUseCaseProvider) {
    this.module = module;
    this.getBranchParamsUseCaseProvider = getBranchParamsUseCaseProvider;
  }

  @Override
  public SdkProvider get() {
    return providesSdkProvider(module, getBranchParamsUseCaseProvider.get());
  }

  public static WDAppModule_ProvidesSdkProviderFactory create(WDAppModule module,
      Provider<GetBranchParamsUseCase> getBranchParamsUseCaseProvider) {
    return new WDAppModule_ProvidesSdkProviderFactory(module, getBranchParamsUseCaseProvider);
  }

  public static SdkProvider providesSdkProvider(WDAppModule instance,
      GetBranchParamsUseCase getBranchParamsUseCase) {
    // A null from providesSdkProvider raises NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesSdkProvider(getBranchParamsUseCase));
  }
}
