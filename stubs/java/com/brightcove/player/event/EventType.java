// Stand-in for the Brightcove player SDK's EventType (not the real SDK): the event type names the code uses.
package com.brightcove.player.event;

public final class EventType {
    private EventType() {
    }

    public static final String ACTIVITY_DESTROYED = "activityDestroyed";
    public static final String ADS_REQUEST_FOR_VIDEO = "adsRequestForVideo";
    public static final String AD_BREAK_COMPLETED = "adBreakCompleted";
    public static final String AD_BREAK_STARTED = "adBreakStarted";
    public static final String AD_COMPLETED = "adCompleted";
    public static final String AD_ERROR = "adError";
    public static final String AD_PAUSED = "adPaused";
    public static final String AD_PROGRESS = "adProgress";
    public static final String AD_RESUMED = "adResumed";
    public static final String AD_STARTED = "adStarted";
    public static final String ANALYTICS_VIDEO_ENGAGEMENT = "analyticsVideoEngagement";
    public static final String ANY = "*";
    public static final String BUFFERING_COMPLETED = "bufferingCompleted";
    public static final String BUFFERING_STARTED = "bufferingStarted";
    public static final String BUFFER_FINISH = "bufferFinish";
    public static final String BUFFER_START = "bufferStart";
    public static final String COMPLETED = "completed";
    public static final String CUE_POINT = "cuePoint";
    public static final String DID_FAIL_TO_PLAY_AD = "didFailToPlayAd";
    public static final String DID_PAUSE = "didPause";
    public static final String DID_PLAY = "didPlay";
    public static final String DID_RESUME_CONTENT = "didResumeContent";
    public static final String DID_SEEK_TO = "didSeekTo";
    public static final String DID_SET_SOURCE = "didSetSource";
    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String DID_STOP = "didStop";
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String ERROR = "error";
    public static final String EXIT_FULL_SCREEN = "exitFullScreen";
    public static final String IMPRESSION = "impression";
    public static final String LOADED = "loaded";
    public static final String PAUSE = "pause";
    public static final String PLAY = "play";
    public static final String PLAYER_STATE_CHANGE = "playerStateChange";
    public static final String PROGRESS = "progress";
    public static final String RESUME = "resume";
    public static final String SEEK_BAR_DRAGGING_START = "seekBarDraggingStart";
    public static final String SEEK_TO = "seekTo";
    public static final String SET_SOURCE = "setSource";
    public static final String SET_VIDEO = "setVideo";
    public static final String SKIPPED = "skipped";
    public static final String SOURCE_NOT_FOUND = "sourceNotFound";
    public static final String SOURCE_NOT_PLAYABLE = "sourceNotPlayable";
    public static final String STOP = "stop";
    public static final String VERSION = "version";
    public static final String VIDEO_DURATION_CHANGED = "videoDurationChanged";
    public static final String VOLUME_CHANGE = "volumeChange";
    public static final String WILL_CHANGE_VIDEO = "willChangeVideo";
    public static final String WILL_RESUME_CONTENT = "willResumeContent";
}
