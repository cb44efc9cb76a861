package com.ad.core.cache;

import org.jetbrains.annotations.NotNull;

/**
 * This enum is used to choose the asset content to cache.
 *
 * -[AssetQuality.HIGH] for high quality. - [AssetQuality.MEDIUM] for medium quality.
 * -[AssetQuality.LOW] for low quality.
 * -[AssetQuality.AUTO] to indicate that no specific quality should be chosen.
 */
public enum AssetQuality {
    
    LOW("LOW"),
    MEDIUM("MEDIUM"),
    HIGH("HIGH"),
    /**
     * AUTO sits outside the LOW to HIGH scale.
     */
    AUTO("AUTO");

    /**
     * rawValue equals the constant name, so name() and rawValue give the same string.
     */
    public final String rawValue;

    AssetQuality(String rawValue) {
        this.rawValue = rawValue;
    }

    @NotNull
    public final String getRawValue() {
        return rawValue;
    }
}
