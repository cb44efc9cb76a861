/*
 * Lists the purposes a friendly obstruction over ad video can declare, each pairing a fixed
 * integer code with a string name, readable through the public fields or through the getters.
 */
package com.ad.core.video;

import org.jetbrains.annotations.NotNull;

public enum AdVideoFriendlyObstructionPurpose {
    MEDIA_CONTROLS(1, "mediaControls"),
    CLOSE_AD(2, "closeAd"),
    NOT_VISIBLE(3, "notVisible"),
    OTHER(4, "other");
    
    public final int rawValue;
    public final String stringValue;

    private AdVideoFriendlyObstructionPurpose(int rawValue, String stringValue) {
        this.rawValue = rawValue;
        this.stringValue = stringValue;
    }

    public final int getRawValue() {
        return this.rawValue;
    }

    @NotNull
    public final String getStringValue() {
        return this.stringValue;
    }
}
