/*
 * Reads one VAST Tracking element from a pull parser: parse() first takes the event and offset
 * attributes, then reads the element text as a tracking URI, and finally hands the closing event
 * to finish(). The offset is normalised into microseconds in offsetUs, where -1 means there is no
 * usable offset. The getters expose both the raw strings and the converted forms. The nested Type
 * enum turns event names into constants and falls back to UNSUPPORTED for any name it does not
 * know.
 */
package com.brightcove.iabparser.vast;

import android.text.TextUtils;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Tracking extends XppBase {
    private String event;
    private String offset;
    private long offsetUs;
    private String text;
    private URI textAsUri;

    public Tracking(XmlPullParser xpp) {
        super(xpp);
    }

    public String getEvent() {
        return event;
    }

    public Type getEventAsEnum() {
        return Type.getType(event);
    }

    public String getOffset() {
        return offset;
    }

    /**
     * Converts the microsecond offset by dividing by the shared MILLIS_IN_MICROSECONDS constant,
     * and passes the -1 "no offset" marker through unchanged instead of dividing it.
     */
    public int getOffsetAsPosition() {
        if (offsetUs == -1) {
            return -1;
        }
        return (int) (offsetUs / MILLIS_IN_MICROSECONDS);
    }

    public long getOffsetUs() {
        return offsetUs;
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return textAsUri;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String name = xpp.getAttributeName(i);
            String value = xpp.getAttributeValue(i);
            switch (name) {
                case "event":
                    event = value;
                    break;
                case "offset":
                    offset = value;
                    break;
                default:
                    processUnexpectedAttribute(name);
            }
        }

        // Only event is required; offset may be absent.
        Map<String, String> requiredAttributes = new HashMap<>();
        requiredAttributes.put("event", event);
        checkRequiredAttributes(requiredAttributes);

        validateType("Tracking", getEventAsEnum(), event);
        // An absent or empty offset is stored as -1, which getOffsetAsPosition reports back as -1.
        if (TextUtils.isEmpty(offset)) {
            offsetUs = -1;
        } else {
            try {
                offsetUs = validateDurationUs("Tracking", "offset", offset);
            } catch (XmlPullParserException e) {
                offsetUs = -1;
            }

            // Fall back to a plain number of seconds
            if (offsetUs == -1) {
                // Reached when the duration form was rejected or yielded -1. The value is then
                // read as whole seconds, so "15" becomes 15 * 1,000,000 = 15,000,000 microseconds.
                offsetUs = validateInt("Tracking", "offset", offset, false, 0) * 1000000L;
            }
        }

        // The element text is read only after all attributes, because attributes are available
        // only while the parser sits on the start tag, and this call moves it past that tag.
        int eventType = getNextTextEvent();
        text = getXppText();
        textAsUri = validateUri("Tracking", text);
        finish(eventType, "Tracking");
    }

    public enum Type {
        UNSUPPORTED("unsupported"),
        CREATIVE_VIEW("creativeView"),
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        MUTE("mute"),
        UNMUTE("unmute"),
        PAUSE("pause"),
        REWIND("rewind"),
        RESUME("resume"),
        FULLSCREEN("fullscreen"),
        EXIT_FULLSCREEN("exitFullscreen"),
        EXPAND("expand"),
        COLLAPSE("collapse"),
        ACCEPT_INVITATION("acceptInvitation"),
        CLOSE("close"),
        SKIP("skip"),
        PROGRESS("progress");

        private static Map<String, String> textMap = getTextMap();

        private final String text;

        Type(String text) {
            this.text = text;
        }

        /**
         * Keys are the VAST event spellings and values are the matching constant names; the two
         * must stay in step with the constants above for getType to find them.
         */
        private static Map<String, String> getTextMap() {
            Map<String, String> ret = new HashMap<>();
            ret.put("unsupported", "UNSUPPORTED");
            ret.put("creativeView", "CREATIVE_VIEW");
            ret.put("start", "START");
            ret.put("firstQuartile", "FIRST_QUARTILE");
            ret.put("midpoint", "MIDPOINT");
            ret.put("thirdQuartile", "THIRD_QUARTILE");
            ret.put("complete", "COMPLETE");
            ret.put("mute", "MUTE");
            ret.put("unmute", "UNMUTE");
            ret.put("pause", "PAUSE");
            ret.put("rewind", "REWIND");
            ret.put("resume", "RESUME");
            ret.put("fullscreen", "FULLSCREEN");
            ret.put("exitFullscreen", "EXIT_FULLSCREEN");
            ret.put("expand", "EXPAND");
            ret.put("collapse", "COLLAPSE");
            ret.put("acceptInvitation", "ACCEPT_INVITATION");
            ret.put("close", "CLOSE");
            ret.put("skip", "SKIP");
            ret.put("progress", "PROGRESS");
            return ret;
        }

        /**
         * Maps the text through textMap to a constant name, e.g. "firstQuartile" to
         * "FIRST_QUARTILE". An unknown or null text gives a null name, valueOf then throws, and
         * the catch returns UNSUPPORTED.
         */
        public static Type getType(String text) {
            try {
                return Type.valueOf(Type.class, textMap.get(text));
            } catch (Exception e) {
                return UNSUPPORTED;
            }
        }

        public String getText() {
            return text;
        }
    }
}
