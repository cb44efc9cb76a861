/*
 * Lists three tracker kinds: page, media and ad.
 */
package com.welredor.android.event;

public enum TrackerType {
    PAGE,
    MEDIA,
    AD;

    private TrackerType() {
    }
}
