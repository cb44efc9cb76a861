// Stand-in for the Brightcove player SDK's BrightcoveSeekBar (not the real SDK): progress in milliseconds.
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.widget.SeekBar;

public class BrightcoveSeekBar extends SeekBar {
    public BrightcoveSeekBar(Context context) {
        super(context);
    }
}
