package com.ad.core.utils.common.extension;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class CharSequence_UtilsKt {

    @Keep
    public static final boolean isEmptyOrBlank(@Nullable CharSequence $this$isEmptyOrBlank) {
        // True for null, empty or whitespace-only text; the length check skips the blank scan.
        return $this$isEmptyOrBlank == null || $this$isEmptyOrBlank.length() == 0 || StringsKt.isBlank($this$isEmptyOrBlank); 
    }
}
