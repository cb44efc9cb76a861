/*
 * Supplies AppInstance objects for injection: get reads the Application from the stored provider
 * on each call and passes it to provideInstance, which wraps it in a new AppInstance. Nothing is
 * cached, so each get returns a fresh wrapper.
 */
package application;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationFactory implements Factory<AppInstance> {
  public final Provider<Application> applicationProvider;

  public ApplicationFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppInstance get() {
    return provideInstance(applicationProvider.get());
  }

  public static ApplicationFactory create(Provider<Application> applicationProvider) {
    return new ApplicationFactory(applicationProvider);
  }

  public static AppInstance provideInstance(Application application) {
    return new AppInstance(application);
  }
}
