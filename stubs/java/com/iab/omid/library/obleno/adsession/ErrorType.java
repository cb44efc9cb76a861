// Stand-in for the IAB Open Measurement SDK type of the same name (not the real SDK).
package com.iab.omid.library.obleno.adsession;

public enum ErrorType {
    GENERIC, VIDEO
}
