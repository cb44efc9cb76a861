/*
 * Dagger factory for the CoroutineDispatcher qualified as VelvaTixDispatcher.IO. It returns
 * DispatchersModule's Dispatchers.IO and shares one stateless instance.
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
public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static IoDispatcherFactory create() {
    // Returns the lazily created shared instance, because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideIoDispatcher());
  }

  private static final class InstanceHolder {
    static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
  }
}
