/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package com.velvatix.mobile.core.alexa;

public final class AlexaModule {
}
