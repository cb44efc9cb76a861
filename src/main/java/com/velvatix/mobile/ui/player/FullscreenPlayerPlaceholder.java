/*
 * Empty final class with no fields or methods beyond those of Object.
 */
package com.velvatix.mobile.ui.player;

public final class FullscreenPlayerPlaceholder {}
