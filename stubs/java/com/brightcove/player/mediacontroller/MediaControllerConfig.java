// Stand-in for the Brightcove player SDK's MediaControllerConfig (not the real SDK): how the media controls are
// set up (layout, initial duration and playhead, visibility, key dispatcher).
package com.brightcove.player.mediacontroller;

public class MediaControllerConfig {
    private final int layoutId;
    private final long initialDuration;
    private final long initialPlayheadPosition;
    private final boolean showControlsOnCreation;
    private final boolean showControlsWhenAdIsPlaying;
    private final MediaControllerKeyDispatcher keyDispatcher;

    private MediaControllerConfig(Builder builder) {
        layoutId = builder.layoutId;
        initialDuration = builder.initialDuration;
        initialPlayheadPosition = builder.initialPlayheadPosition;
        showControlsOnCreation = builder.showControlsOnCreation;
        showControlsWhenAdIsPlaying = builder.showControlsWhenAdIsPlaying;
        keyDispatcher = builder.keyDispatcher;
    }

    public static class Builder {
        private int layoutId;
        private long initialDuration;
        private long initialPlayheadPosition;
        private boolean showControlsOnCreation;
        private boolean showControlsWhenAdIsPlaying;
        private MediaControllerKeyDispatcher keyDispatcher;

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setInitialDuration(long initialDuration) {
            this.initialDuration = initialDuration;
            return this;
        }

        public Builder setInitialPlayheadPosition(long initialPlayheadPosition) {
            this.initialPlayheadPosition = initialPlayheadPosition;
            return this;
        }

        public Builder setShowControlsOnCreation(boolean show) {
            this.showControlsOnCreation = show;
            return this;
        }

        public Builder setShowControlsWhenAdIsPlaying(boolean show) {
            this.showControlsWhenAdIsPlaying = show;
            return this;
        }

        public Builder setMediaControllerKeyDispatcher(MediaControllerKeyDispatcher dispatcher) {
            this.keyDispatcher = dispatcher;
            return this;
        }

        public MediaControllerConfig build() {
            return new MediaControllerConfig(this);
        }
    }
}
