package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A placeholder that identifies a break that should be replaced with an ad pod from the ad source.
 */
public class AdSourcePlaceholder extends XppBase {

    /**
     * TAG is also the element name passed to finish, so it has to stay equal to the class's simple
     * name.
     */
    public static final String TAG = AdSourcePlaceholder.class.getSimpleName();
    static final String VALUE_AD_SOURCE = "adSource";
    static final String VALUE_DURATION_MS = "durationMs";
    private String adSource;
    private Long durationMs;

    public AdSourcePlaceholder(final XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Get the ad source sub element.
     *
     * @return The ad source or {@code null}.
     */
    public String getAdSource() {
        return adSource;
    }

    /**
     * Get the duration sub element.
     *
     * @return The duration value or {@code null}.
     */
    public Long getDurationMs() {
        return durationMs;
    }

    @Override
    public void parse() throws XmlPullParserException {
        // Process elements.
        int eventType = getNextElementEvent();
        // Children may come in any order. The loop stops at the first event that is not a start
        // tag, and that event goes to finish.
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            switch (name) {
                case VALUE_AD_SOURCE:
                    // The current field value is passed in, so a repeated element is left to
                    // getElement to handle.
                    adSource = getElement(VALUE_AD_SOURCE, adSource);
                    break;

                case VALUE_DURATION_MS:
                    durationMs = Long.valueOf(getElement(VALUE_DURATION_MS, durationMs));
                    break;

                default:
                    processUnexpectedElement(name);
                    break;
            }

            eventType = getNextElementEvent();
        }

        // The event that ended the loop is handed over.
        finish(eventType, TAG);
    }

    @Override
    public String toString() {
        return "AdSourcePlaceholder{" +
                "durationMs=" + durationMs +
                ", adSource='" + adSource + '\'' +
                '}';
    }
}
