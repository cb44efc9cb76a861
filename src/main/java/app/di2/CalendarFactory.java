/*
 * Supplies a Calendar by calling AppModule.provideCalendar on every get(); unlike the sibling
 * factories its scope metadata names no scope, so nothing here marks the result for reuse.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Calendar;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalendarFactory implements Factory<Calendar> {
  public final AppModule module;

  public CalendarFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Calendar get() {
    return provideCalendar(module);
  }

  public static CalendarFactory create(AppModule module) {
    return new CalendarFactory(module);
  }

  public static Calendar provideCalendar(AppModule instance) {
    // Null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendar());
  }
}
