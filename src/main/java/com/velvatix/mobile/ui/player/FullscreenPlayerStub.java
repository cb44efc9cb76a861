/*
 * Final class with an empty body; it holds no state and adds no behavior.
 */
package com.velvatix.mobile.ui.player;

public final class FullscreenPlayerStub {}
