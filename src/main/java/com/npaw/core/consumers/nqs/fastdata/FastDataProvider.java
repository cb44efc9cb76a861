package com.npaw.core.consumers.nqs.fastdata;

import annotations3.l;

import com.npaw.shared.core.nqs.Config;

/**
 * Implementers hand out the Config through this single accessor.
 */
public interface FastDataProvider {
    @l
    Config getFastDataConfig();
}
