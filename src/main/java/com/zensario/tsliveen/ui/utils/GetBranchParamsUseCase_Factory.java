/*
 * Creates GetBranchParamsUseCase from an application Context, a ConsentInfoProvider and the
 * FeatureConfig: providers are stored at construction, resolved in get(), and passed to
 * newInstance.
 */
package com.zensario.tsliveen.ui.utils;

import android.content.Context;

import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope metadata means the component caches the use case, so this factory's get()
 * normally runs once per component even though each call would build a new instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetBranchParamsUseCase_Factory implements Factory<GetBranchParamsUseCase> {
  private final Provider<Context> contextProvider;

  // Named after the type it supplies; it holds a Provider of ConsentInfoProvider, not a
  // ConsentInfoProvider itself.
  private final Provider<ConsentInfoProvider> consentInfoProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  public GetBranchParamsUseCase_Factory(Provider<Context> contextProvider,
      Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    this.contextProvider = contextProvider;
    this.consentInfoProvider = consentInfoProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public GetBranchParamsUseCase get() {
    return newInstance(contextProvider.get(), consentInfoProvider.get(), featureConfigProvider.get());
  }

  public static GetBranchParamsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    return new GetBranchParamsUseCase_Factory(contextProvider, consentInfoProvider, featureConfigProvider);
  }

  public static GetBranchParamsUseCase newInstance(Context context,
      ConsentInfoProvider consentInfoProvider, FeatureConfig featureConfig) {
    return new GetBranchParamsUseCase(context, consentInfoProvider, featureConfig);
  }
}
