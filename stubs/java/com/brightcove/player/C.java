// Stand-in for the Brightcove player SDK's constants class C (not the real SDK).
package com.brightcove.player;

public final class C {
    public static final String HTTP_USER_AGENT = "BrightcovePlayer";

    private C() {
    }
}
