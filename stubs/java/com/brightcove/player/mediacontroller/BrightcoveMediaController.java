// Stand-in for the Brightcove player SDK's BrightcoveMediaController (not the real SDK): the controls over a video
// view; only their visibility and seek bar are kept.
package com.brightcove.player.mediacontroller;

import com.brightcove.player.view.BaseVideoView;

public class BrightcoveMediaController {
    private final BaseVideoView videoView;
    private final BrightcoveSeekBar seekBar;
    private boolean showControllerEnabled = true;
    private boolean showing;

    public BrightcoveMediaController(BaseVideoView videoView) {
        this.videoView = videoView;
        this.seekBar = new BrightcoveSeekBar(videoView.getContext());
    }

    public BrightcoveSeekBar getBrightcoveSeekBar() {
        return seekBar;
    }

    public void setShowControllerEnable(boolean enabled) {
        showControllerEnabled = enabled;
        if (!enabled) {
            showing = false;
        }
    }

    public void show() {
        showing = showControllerEnabled;
    }

    public void hide() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
