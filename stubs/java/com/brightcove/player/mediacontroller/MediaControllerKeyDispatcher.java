// Stand-in for the Brightcove player SDK's MediaControllerKeyDispatcher (not the real SDK): gets the key events
// of the media controls first.
package com.brightcove.player.mediacontroller;

import android.view.KeyEvent;

public interface MediaControllerKeyDispatcher {
    boolean dispatchKeyEvent(KeyEvent keyEvent);
}
