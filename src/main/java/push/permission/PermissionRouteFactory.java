/*
 * Supplies a new PermissionRoute on every get call while sharing one factory object. That object
 * lives in InstanceHolder, so it is created on the first call to create.
 */
package push.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PermissionRouteFactory implements Factory<PermissionRoute> {
  @Override
  public PermissionRoute get() {
    return newInstance();
  }

  public static PermissionRouteFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionRoute newInstance() {
    return new PermissionRoute();
  }

  public static final class InstanceHolder {
    public static final PermissionRouteFactory INSTANCE = new PermissionRouteFactory();
  }
}
