/*
 * Declares an empty final class that has no fields or methods.
 */
package com.velvatix.mobile.application;

public final class AppPlaceholder {
}
