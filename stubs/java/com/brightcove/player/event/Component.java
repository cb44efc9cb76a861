// Stand-in for the Brightcove player SDK's Component marker (not the real SDK).
package com.brightcove.player.event;

public interface Component {
}
