/*
 * Reads the timingdata and clientoptions children of a player element one start tag at a time, one
 * field each. Other children go to the unexpected-element handler, and finish receives the first
 * event that is not a start tag.
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The player element of a live VMAP's Extensions: the timing of the current ad break and the options for the
 * client.
 */
public class Player extends XppBase {
    public static final String TAG = "player";
    private TimingData timingData;
    private ClientOptions clientOptions;

    public Player(final XmlPullParser xpp) {
        super(xpp);
    }

    public TimingData getTimingData() {
        return timingData;
    }

    public ClientOptions getClientOptions() {
        return clientOptions;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            // Each child class's TAG constant decides the match, so changing a constant changes
            // which element this loop accepts.
            if (name.equals(TimingData.TAG)) {
                timingData = getElement(name, TimingData.class, timingData);
            } else if (name.equals(ClientOptions.TAG)) {
                clientOptions = getElement(name, ClientOptions.class, clientOptions);
            } else {
                processUnexpectedElement(name);
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, TAG);
    }
}
