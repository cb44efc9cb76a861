// Stand-in for the Brightcove player SDK's TextInformationFrameListener (not the real SDK).
package com.brightcove.player.metadata;

public interface TextInformationFrameListener {
    void onTextInformationFrame(TextInformationFrame textInformationFrame, long playheadPositionMs);
}
