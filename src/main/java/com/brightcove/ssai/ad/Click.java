/*
 * Read-only view of one creative click. The Type enum tells the click-through target apart from
 * tracking clicks and custom clicks.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.Nullable;

import java.net.URI;

/**
 * A click of a creative: its kind, optional id and URI.
 */
public interface Click {

    enum Type {
        CLICK_THROUGH,
        CLICK_TRACKING,
        CUSTOM_CLICK
    }

    @Nullable
    String getId();

    Type getType();

    URI getURI();
}
