/*
 * Sets the three injectable fields of an AccountDeletionFragment from providers captured at
 * construction. injectMembers() resolves each provider and passes the value to a static method
 * that assigns one field, in the order build info, web actions, login actions. Unlike the
 * MainActivity injector, every dependency here, web actions included, is resolved to a concrete
 * object at injection time rather than stored as a provider.
 */
package com.velvatix.mobile.ui.accountdeletion;

import app.keys.BuildInfoProvider;
import login.navigation.LoginActions;
import feature.web.WebActivityActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountDeletionFragment_MembersInjector implements MembersInjector<AccountDeletionFragment> {
  public final Provider<BuildInfoProvider> buildInfoProvider;

  public final Provider<WebActivityActions> webActivityActions;

  public final Provider<LoginActions> loginActions;

  // Only stores the providers, so creating the injector resolves nothing.
  public AccountDeletionFragment_MembersInjector(Provider<BuildInfoProvider> buildInfoProvider,
      Provider<WebActivityActions> webActivityActions, Provider<LoginActions> loginActions) {
    this.buildInfoProvider = buildInfoProvider;
    this.webActivityActions = webActivityActions;
    this.loginActions = loginActions;
  }

  public static MembersInjector<AccountDeletionFragment> create(
      Provider<BuildInfoProvider> buildInfoProvider, Provider<WebActivityActions> webActivityActions,
      Provider<LoginActions> loginActions) {
    return new AccountDeletionFragment_MembersInjector(buildInfoProvider, webActivityActions, loginActions);
  }

  // A provider that throws aborts the call, leaving any fields already assigned in place and the
  // later ones unset.
  @Override
  public void injectMembers(AccountDeletionFragment instance) {
    injectBuildInfoProvider(instance, buildInfoProvider.get());
    injectWebActivityActions(instance, webActivityActions.get());
    injectLoginActions(instance, loginActions.get());
  }

  // Each static setter assigns its field directly, with no checks. The annotation names the exact
  // field it targets.
  @InjectedFieldSignature("com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragment.buildInfoProvider")
  public static void injectBuildInfoProvider(AccountDeletionFragment instance,
      BuildInfoProvider buildInfoProvider) {
    instance.buildInfoProvider = buildInfoProvider;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragment.webActivityActions")
  public static void injectWebActivityActions(AccountDeletionFragment instance,
      WebActivityActions webActivityActions) {
    instance.webActivityActions = webActivityActions;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragment.loginActions")
  public static void injectLoginActions(AccountDeletionFragment instance,
      LoginActions loginActions) {
    instance.loginActions = loginActions;
  }
}
