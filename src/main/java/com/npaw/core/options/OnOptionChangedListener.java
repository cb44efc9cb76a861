package com.npaw.core.options;

import annotations3.k_2;
import annotations3.l;

/**
 * Implemented by anything that must react when an option key takes a new value.
 */
public interface OnOptionChangedListener {
    /**
     * Callback to notify the option change
     * @param key the key of the changed option
     * @param value the value of the new value
     */
    void onOptionChanged(@k_2 String key, @l Object value);

}
