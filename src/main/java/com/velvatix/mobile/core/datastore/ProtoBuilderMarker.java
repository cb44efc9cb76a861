package com.velvatix.mobile.core.datastore;

// Tag type for the UpdateEpochs.Builder constructor.
public final class ProtoBuilderMarker {
}
