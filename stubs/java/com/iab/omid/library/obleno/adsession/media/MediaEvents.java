// Stand-in for the IAB Open Measurement SDK (not the real SDK): the playback events of a media ad session.
package com.iab.omid.library.obleno.adsession.media;

import com.iab.omid.library.obleno.adsession.AdSession;
import com.iab.omid.library.obleno.adsession.MediaEventsAccess;

public final class MediaEvents {
    private final AdSession adSession;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        if (adSession == null) throw new IllegalArgumentException("AdSession is null");
        MediaEventsAccess.claim(adSession);
        return new MediaEvents(adSession);
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0) throw new IllegalArgumentException("Invalid Media duration");
        checkVolume(mediaPlayerVolume);
        // The real SDK also sends the device volume with start, but this stub records only the
        // duration and the player volume.
        send("start duration=" + duration + " volume=" + mediaPlayerVolume);
    }

    public void firstQuartile() {
        send("firstQuartile");
    }

    public void midpoint() {
        send("midpoint");
    }

    public void thirdQuartile() {
        send("thirdQuartile");
    }

    public void complete() {
        send("complete");
    }

    public void pause() {
        send("pause");
    }

    public void resume() {
        send("resume");
    }

    public void bufferStart() {
        send("bufferStart");
    }

    public void bufferFinish() {
        send("bufferFinish");
    }

    public void skipped() {
        send("skipped");
    }

    public void volumeChange(float mediaPlayerVolume) {
        checkVolume(mediaPlayerVolume);
        send("volumeChange " + mediaPlayerVolume);
    }

    public void playerStateChange(PlayerState playerState) {
        if (playerState == null) throw new IllegalArgumentException("PlayerState is null");
        send("playerStateChange " + playerState.name().toLowerCase());
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) throw new IllegalArgumentException("InteractionType is null");
        send("adUserInteraction " + interactionType.name().toLowerCase());
    }

    private static void checkVolume(float volume) {
        if (volume < 0 || volume > 1) throw new IllegalArgumentException("Invalid Media volume");
    }

    private void send(String event) {
        MediaEventsAccess.send(adSession, event);
    }
}
