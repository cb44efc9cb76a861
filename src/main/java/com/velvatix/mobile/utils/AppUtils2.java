/*
 * Declares a final class that has no fields or methods.
 */
package com.velvatix.mobile.utils;

public final class AppUtils2 {

}
