/*
 * Declares a condition identified by a string ID that can be checked against, and read from, a map
 * of string keys to maps from RywKey to RywData.
 */
package app.albevia;

import app.rywdata.RywData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public interface AlbeVia {

    /**
     * Get Unique ID associated with the [AlbeVia].
     */
    @NotNull
    String getId();

    boolean isMet(@NotNull Map<String, ? extends Map<RywKey, RywData>> map);
    @Nullable
    RywData getRywData(@NotNull Map<String, ? extends Map<RywKey, RywData>> map);
}
