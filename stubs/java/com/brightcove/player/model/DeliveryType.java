// Stand-in for the Brightcove player SDK's DeliveryType (not the real SDK): how a source is delivered.
package com.brightcove.player.model;

public enum DeliveryType {
    HLS,
    DASH,
    MP4,
    UNKNOWN
}
