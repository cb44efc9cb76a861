/*
 * A holder class that cannot be instantiated; its extension registration adds nothing to the given
 * registry.
 */
package com.wd.mobile.core.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class EmailVerificationStatus {
  private EmailVerificationStatus() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
