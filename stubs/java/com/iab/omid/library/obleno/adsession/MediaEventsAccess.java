// Stand-in for the IAB Open Measurement SDK (not the real SDK): lets the media package reach a session's state.
package com.iab.omid.library.obleno.adsession;

public final class MediaEventsAccess {
    private MediaEventsAccess() {
    }

    public static void claim(AdSession adSession) {
        if (!adSession.configuration().isNativeMediaEventsOwner()) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (adSession.isStarted()) throw new IllegalStateException("AdSession is started");
        if (adSession.hasMediaEvents) throw new IllegalStateException("MediaEvents already exists for AdSession");
        adSession.hasMediaEvents = true;
    }

    public static void send(AdSession adSession, String event) {
        adSession.checkStartedAndNotFinished();
        adSession.record(event);
    }
}
