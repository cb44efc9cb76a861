// Stand-in for the IAB Open Measurement SDK type of the same name (not the real SDK).
package com.iab.omid.library.obleno.adsession;

public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER
}
