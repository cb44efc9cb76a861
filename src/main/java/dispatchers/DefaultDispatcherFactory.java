/*
 * Dagger factory for the CoroutineDispatcher qualified as VelvaTixDispatcher.Default. It returns
 * DispatchersModule's Dispatchers.Default and shares one stateless instance.
 */
package dispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("dispatchers.DispatcherQualifier")
@DaggerGenerated
public final class DefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher();
  }

  public static DefaultDispatcherFactory create() {
    // Returns the lazily created shared instance, because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDefaultDispatcher() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideDefaultDispatcher());
  }

  private static final class InstanceHolder {
    static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();
  }
}
