// Stand-in for the IAB Open Measurement SDK (not the real SDK): the impression and loaded events of a session.
package com.iab.omid.library.obleno.adsession;

import com.iab.omid.library.obleno.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) throw new IllegalArgumentException("AdSession is null");
        if (adSession.hasAdEvents) throw new IllegalStateException("AdEvents already exists for AdSession");
        if (adSession.isFinished()) throw new IllegalStateException("AdSession is finished");
        adSession.hasAdEvents = true;
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        if (!adSession.configuration().isNativeImpressionOwner()) {
            throw new IllegalStateException("Impression event is not expected from the Native layer");
        }
        adSession.checkStartedAndNotFinished();
        if (adSession.impressionSent) throw new IllegalStateException("Impression event can only be sent once");
        adSession.impressionSent = true;
        adSession.record("impression");
    }

    public void loaded() {
        if (adSession.configuration().isNativeMediaEventsOwner()) {
            throw new IllegalStateException("Media ads need VastProperties: call loaded(VastProperties)");
        }
        markLoaded("loaded");
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) throw new IllegalArgumentException("VastProperties is null");
        markLoaded("loaded " + vastProperties);
    }

    private void markLoaded(String event) {
        adSession.checkStartedAndNotFinished();
        if (adSession.loadedSent) throw new IllegalStateException("Loaded event can only be sent once");
        adSession.loadedSent = true;
        adSession.record(event);
    }
}
