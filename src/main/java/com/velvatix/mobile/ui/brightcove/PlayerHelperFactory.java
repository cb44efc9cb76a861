/*
 * Supplies BrightcoveMediaTracker objects, which need no constructor inputs. create() returns one
 * shared factory held by InstanceHolder, while each get() or newInstance() call constructs a new
 * tracker.
 */
package com.velvatix.mobile.ui.brightcove;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerHelperFactory implements Factory<BrightcoveMediaTracker> {
  @Override
  public BrightcoveMediaTracker get() {
    return newInstance();
  }

  public static PlayerHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrightcoveMediaTracker newInstance() {
    return new BrightcoveMediaTracker();
  }

  public static final class InstanceHolder {
    public static final PlayerHelperFactory INSTANCE = new PlayerHelperFactory();
  }
}
