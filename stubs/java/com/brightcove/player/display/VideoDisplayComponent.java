// Stand-in for the Brightcove player SDK's VideoDisplayComponent (not the real SDK): the part of the player that
// renders the video. Playback is handed to a media3 player; positions are read from it.
package com.brightcove.player.display;

import androidx.media3.common.Player;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.EventEmitter;

public class VideoDisplayComponent extends AbstractComponent {
    protected Player player;

    public VideoDisplayComponent(EventEmitter eventEmitter) {
        super(eventEmitter, VideoDisplayComponent.class);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public boolean isLive() {
        return player != null && player.isCurrentMediaItemLive();
    }

    /** The playhead in milliseconds; 0 before a player is set. */
    public long getPlayerCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }
}
