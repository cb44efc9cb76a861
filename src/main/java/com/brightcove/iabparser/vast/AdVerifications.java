/*
 * Collects the Verification children of an AdVerifications element into a list in document order.
 * Other children go to the unexpected-element handler, and finish receives the first event that is
 * not a start tag.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The AdVerifications element: the Open Measurement verification scripts of an ad.
 */
public class AdVerifications extends XppBase {
    /**
     * The list is final and created empty, so the getter never returns null, and it stays empty
     * when no Verification child appears.
     */
    private final List<Verification> verifications = new ArrayList<>();

    public AdVerifications(final XmlPullParser xpp) {
        super(xpp);
    }

    public List<Verification> getVerifications() {
        return verifications;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            if (name.equals("Verification")) {
                processInlineElementList(name, Verification.class, verifications);
            } else {
                processUnexpectedElement(name);
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "AdVerifications");
    }

    @Override
    public String toString() {
        // Reports only the count, not the entries: with two verifications it gives
        // AdVerifications{verifications=2}.
        return "AdVerifications{verifications=" + verifications.size() + '}';
    }
}
