/*
 * Declares how a VMAP is fetched from a URI and handed back through an SSAICallback, with an
 * overload that also takes connect and read timeouts.
 */
package com.brightcove.ssai.data.source;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.vmap.VMAP;

import java.net.URI;

/**
 * Gets the content of a VMAP
 */
public interface VMAPDataSource {

    void getVMAP(@NonNull URI uri, @NonNull SSAICallback<VMAP> callback);
    void getVMAP(@NonNull URI uri, @NonNull SSAICallback<VMAP> callback, int connectTimeout, int readTimeout);

}
