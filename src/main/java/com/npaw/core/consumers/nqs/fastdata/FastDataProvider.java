/*
 * Supplies the fast-data Config; callers must handle a null result.
 */
package com.npaw.core.consumers.nqs.fastdata;

import org.jetbrains.annotations.Nullable;

import com.npaw.shared.core.nqs.Config;

public interface FastDataProvider {
    @Nullable
    Config getFastDataConfig();
}
