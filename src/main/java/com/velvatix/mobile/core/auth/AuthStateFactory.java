/*
 * Supplies IsoDateTimeParser objects: create() returns the single factory kept in InstanceHolder,
 * which the JVM creates lazily and thread-safely on first access, and get() calls newInstance(),
 * which builds a new parser every time.
 */
package com.velvatix.mobile.core.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthStateFactory implements Factory<IsoDateTimeParser> {
  @Override
  public IsoDateTimeParser get() {
    return newInstance();
  }

  public static AuthStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsoDateTimeParser newInstance() {
    return new IsoDateTimeParser();
  }

  public static final class InstanceHolder {
    public static final AuthStateFactory INSTANCE = new AuthStateFactory();
  }
}
