/*
 * Protobuf extension hook whose body adds nothing to the given registry.
 */
package com.velvatix.mobile.core.datastore;

public final class EmailVerificationOuterClass {
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
