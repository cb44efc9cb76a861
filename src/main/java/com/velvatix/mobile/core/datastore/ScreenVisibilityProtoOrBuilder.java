package com.velvatix.mobile.core.datastore;

/**
 * Read access shared by ScreenVisibilityProto and its builder. In both, a null key throws
 * NullPointerException. getScreenVisibilityOrThrow throws IllegalArgumentException for an absent
 * key rather than returning false.
 */
public interface ScreenVisibilityProtoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */
  int getScreenVisibilityCount();
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */
  boolean containsScreenVisibility(
      java.lang.String key);
  /**
   * Use {@link #getScreenVisibilityMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.Boolean>
  getScreenVisibility();
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */
  java.util.Map<java.lang.String, java.lang.Boolean>
  getScreenVisibilityMap();
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */

  boolean getScreenVisibilityOrDefault(
      java.lang.String key,
      boolean defaultValue);
  /**
   * <code>map&lt;string, bool&gt; screen_visibility = 1;</code>
   */

  boolean getScreenVisibilityOrThrow(
      java.lang.String key);
}
