// Stand-in for the Brightcove player SDK's BrightcoveExoPlayerVideoView (not the real SDK): the video view whose
// display is the ExoPlayer (media3) component.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

public class BrightcoveExoPlayerVideoView extends BaseVideoView {
    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
