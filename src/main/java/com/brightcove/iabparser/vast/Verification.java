/*
 * Reads one Verification element from the shared pull parser, which must be on its start tag when
 * parse() is called. The vendor attribute is read first. Each child start tag is then sent to a
 * handler by its name until an event other than START_TAG ends the loop, and finish checks that
 * event against "Verification". Repeatable children collect in the three lists, while
 * VerificationParameters keeps a single value.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A Verification element: a vendor, its scripts and their parameters.
 */
public class Verification extends XppBase {
    private String vendor;
    private final List<JavaScriptResource> javaScriptResources = new ArrayList<>();
    private final List<ExecutableResource> executableResources = new ArrayList<>();
    private final List<Tracking> trackingEvents = new ArrayList<>();
    private VerificationParameters verificationParameters;

    public Verification(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getVendor() {
        return vendor;
    }

    public List<JavaScriptResource> getJavaScriptResources() {
        return javaScriptResources;
    }

    public List<ExecutableResource> getExecutableResources() {
        return executableResources;
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    public VerificationParameters getVerificationParameters() {
        return verificationParameters;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        // Attributes can only be read while the parser is on the start tag, so they are read
        // before any call moves the parser on. Any attribute name other than vendor goes to
        // processUnexpectedAttribute.
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            if (name.equals("vendor")) {
                vendor = xpp.getAttributeValue(i);
            } else {
                processUnexpectedAttribute(name);
            }
        }

        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            switch (name) {
                case "JavaScriptResource":
                    // JavaScriptResource elements sit directly under Verification, so each one is
                    // appended to the same list rather than replacing the last.
                    processInlineElementList(name, JavaScriptResource.class, javaScriptResources);
                    break;
                case "ExecutableResource":
                    processInlineElementList(name, ExecutableResource.class, executableResources);
                    break;
                case "TrackingEvents":
                    // Tracking entries sit inside a TrackingEvents container, so both the wrapper
                    // name and the item name are passed.
                    processWrappedElementList(name, "Tracking", Tracking.class, trackingEvents);
                    break;
                case "VerificationParameters":
                    // The value parsed so far is passed in, and the returned value replaces the
                    // field.
                    verificationParameters = getElement(name, VerificationParameters.class, verificationParameters);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "Verification");
    }
}
