/*
 * A holder class that cannot be instantiated; registerAllExtensions leaves the registry unchanged.
 */
package com.wd.mobile.core.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class StreamQuality {
  private StreamQuality() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
