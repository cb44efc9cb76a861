/*
 * Reads an ad break's total and remaining time from the attributes of a timingdata element,
 * converting each from seconds to whole milliseconds, and then calls finish with the tag.
 */
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The timingdata element of a live VMAP: the whole and remaining duration of the ad break, in seconds (with an
 * optional fraction), read as milliseconds.
 */
public class TimingData extends XppBase {
    public static final String TAG = "timingdata";
    private long adBreakDurationMs;
    private long adBreakRemainingMs;

    public TimingData(final XmlPullParser xpp) {
        super(xpp);
    }

    public long getAdBreakDurationMs() {
        return adBreakDurationMs;
    }

    public long getAdBreakRemainingMs() {
        return adBreakRemainingMs;
    }

    /**
     * Multiplies the seconds by 1000 and rounds to the nearest millisecond: 12.5 gives 12500 and
     * 0.0004 gives 0. Text that is not a number is logged as a spec violation and also yields 0,
     * so a zero result cannot tell an empty break from an unreadable one.
     */
    private long toMs(final String name, final String seconds) throws XmlPullParserException {
        try {
            return Math.round(Double.parseDouble(seconds) * 1000);
        } catch (NumberFormatException e) {
            logSpecViolation(String.format("The attribute '%s' of <%s> is not a number: %s.", name, TAG, seconds));
            return 0;
        }
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            final String value = xpp.getAttributeValue(i);
            if (name.equals("adbreakduration")) {
                adBreakDurationMs = toMs(name, value);
            } else if (name.equals("adbreakremaining")) {
                adBreakRemainingMs = toMs(name, value);
            } else {
                processUnexpectedAttribute(name);
            }
        }
        finish(TAG);
    }
}
