package com.npaw.core.options;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implemented by anything that must react when an option key takes a new value.
 */
public interface OnOptionChangedListener {
    /**
     * Callback to notify the option change
     * @param key the key of the changed option
     * @param value the value of the new value
     */
    void onOptionChanged(@NotNull String key, @Nullable Object value);

}
