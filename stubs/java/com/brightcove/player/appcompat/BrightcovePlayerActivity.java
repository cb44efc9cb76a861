// Stand-in for the Brightcove player SDK's appcompat BrightcovePlayerActivity (not the real SDK): an activity that
// holds the video view and tells it about the activity's lifecycle.
package com.brightcove.player.appcompat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

public abstract class BrightcovePlayerActivity extends AppCompatActivity {
    /** Set by the subclass once its layout is inflated. */
    protected BaseVideoView baseVideoView;

    public BaseVideoView getBaseVideoView() {
        return baseVideoView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseVideoView != null && baseVideoView.isPlaying()) {
            baseVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (baseVideoView != null) {
            baseVideoView.getEventEmitter().emit(EventType.ACTIVITY_DESTROYED);
        }
        super.onDestroy();
    }
}
