/*
 * Package-private Click implementation whose three values are fixed at construction and returned
 * unchanged. The id may be null, and the uri is stored as given.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URI;

class ClickBase implements Click {
    private final Type mType;
    private final String mId;
    private final URI mUri;

    ClickBase(@NonNull Type type, @Nullable String id, URI uri) {
        mType = type;
        mId = id;
        mUri = uri;
    }

    @Nullable
    @Override
    public String getId() {
        return mId;
    }

    @Override
    public Type getType() {
        return mType;
    }

    @Override
    public URI getURI() {
        return mUri;
    }
}
