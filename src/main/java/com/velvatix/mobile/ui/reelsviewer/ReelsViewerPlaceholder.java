/*
 * Declares an empty final class with no members or behavior.
 */
package com.velvatix.mobile.ui.reelsviewer;

public final class ReelsViewerPlaceholder {
}
