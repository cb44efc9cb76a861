/*
 * Dagger factory that asks ClockModule for the java.time Clock. The factory has no state, so one
 * shared instance serves every caller.
 */
package dispatchers;

import app.di7.ClockModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static ClockFactory create() {
    // Returns the lazily created shared instance, because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    // Throws a NullPointerException if ClockModule returns null.
    return Preconditions.checkNotNullFromProvides(ClockModule.INSTANCE.provideClock());
  }

  private static final class InstanceHolder {
    static final ClockFactory INSTANCE = new ClockFactory();
  }
}
