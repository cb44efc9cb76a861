/*
 * Tests whether text is null, empty or only whitespace.
 */
package com.ad.core.utils.common.extension;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class CharSequence_UtilsKt {

    @Keep
    public static final boolean isEmptyOrBlank(@Nullable CharSequence text) {
        // Null short-circuits before length or isBlank are called.
        return text == null || text.length() == 0 || StringsKt.isBlank(text); 
    }
}
