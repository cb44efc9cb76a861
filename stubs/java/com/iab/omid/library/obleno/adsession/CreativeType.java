// Stand-in for the IAB Open Measurement SDK type of the same name (not the real SDK).
package com.iab.omid.library.obleno.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
