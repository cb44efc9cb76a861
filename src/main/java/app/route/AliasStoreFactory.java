/*
 * Dagger factory for AliasStore, which has no dependencies. get and newInstance build a new
 * AliasStore on every call, while create hands out one shared factory.
 */
package app.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AliasStoreFactory implements Factory<AliasStore> {
  @Override
  public AliasStore get() {
    return newInstance();
  }

  public static AliasStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AliasStore newInstance() {
    return new AliasStore();
  }

  // Holder class, so the single factory instance is created on the first use of create.
  public static final class InstanceHolder {
    public static final AliasStoreFactory INSTANCE = new AliasStoreFactory();
  }
}
