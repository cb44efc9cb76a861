// Stand-in for the Brightcove player SDK's EventListener (not the real SDK).
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
