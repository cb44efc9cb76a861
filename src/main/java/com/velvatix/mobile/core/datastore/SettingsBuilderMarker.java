package com.velvatix.mobile.core.datastore;

// Tag type for the UserSettings.Builder constructor.
public final class SettingsBuilderMarker {
}
