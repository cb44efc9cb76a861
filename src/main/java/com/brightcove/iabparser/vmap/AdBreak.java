/*
 * Parses a VMAP AdBreak element: parse() reads the break attributes, then the Extensions,
 * TrackingEvents and AdSource children, and afterwards validates the break type and converts
 * timeOffset into microseconds. Once the AdSource is known, it walks the inline ads of its VAST
 * document, records one CreativeInfo per creative, and adds their durations into duration and
 * durationUs. The time offset is kept three ways: as the raw string, as an OffsetType saying
 * whether it was a time or a position, and as a microsecond value in which Long.MAX_VALUE marks a
 * post-roll. The deprecated setters can later shift that microsecond value against a start or end
 * position.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.vast.Ad;
import com.brightcove.iabparser.vast.BaseAd;
import com.brightcove.iabparser.vast.Creative;
import com.brightcove.iabparser.vast.CreativeInfo;
import com.brightcove.iabparser.vast.Linear;
import com.brightcove.iabparser.vast.VAST;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Instrumented
public class AdBreak extends XppBase {
    /**
     * Microsecond value given to "end" and "100%" offsets; getTimeOffsetAsPosition turns it into
     * POST_ROLL_TIME_OFFSET.
     */
    public static final long POST_ROLL_TIME_OFFSET_US = Long.MAX_VALUE;
    public static final int POST_ROLL_TIME_OFFSET = 2147483646;

    private static final String TAG = "AdBreak";
    /**
     * Negative offset codes that getErrorMessage turns into log text.
     */
    private static final long UNSUPPORTED = -1L;
    private static final long UNSUPPORTED_POSITION = -2L;
    private static final String TIME_OFFSET_ATTR = "timeOffset";
    private static final String BREAK_TYPE_ATTR = "breakType";
    private static final String ID_ATTR = "id";
    private static final String BREAK_ID_ATTR = "breakId";
    private static final String REPEAT_AFTER_ATTR = "repeatAfter";

    private AdSource adSource;
    private String breakId;
    private String breakType;
    private final List<CreativeInfo> creativeInfoList = new ArrayList<>();
    private Extensions extensions;
    private OffsetType offsetType = OffsetType.UNSUPPORTED;
    private String repeatAfter;
    private String timeOffset;
    private long timeOffsetUs;
    private TrackingEvents trackingEvents;

    private int duration;
    private int durationUs;

    public AdBreak(XmlPullParser xpp) {
        super(xpp);

        // Fills the attribute name lists inherited from XppBase; timeOffset and breakType also go
        // into the required list.
        attributeNameList.addAll(Arrays.asList(TIME_OFFSET_ATTR, BREAK_TYPE_ATTR, BREAK_ID_ATTR, REPEAT_AFTER_ATTR));
        requiredAttributeNameList.addAll(Arrays.asList(TIME_OFFSET_ATTR, BREAK_TYPE_ATTR));
    }

    private static String getErrorMessage(long error) {
        if (error == UNSUPPORTED_POSITION) {
            return "Position notation is not supported yet.";
        } else {
            if (error == UNSUPPORTED) {
                return "tbd";
            }
            return "Unknown error code " + error;
        }
    }

    /**
     * Prefers VASTData over VASTAdData as the VAST source and looks only at InLine ads. Each
     * creative adds a CreativeInfo whose duration is the Linear duration, or 0 when the creative
     * has no Linear part.
     */
    private void processCreatives() {
        BaseAd baseAd;
        AdSource adSource = getAdSource();
        if (adSource != null) {
            VAST vast = null;

            VASTData vastData = adSource.getVASTData();
            if (vastData != null) {
                vast = vastData.getVAST();
            } else {
                VASTAdData vastAdData = adSource.getVASTAdData();
                if (vastAdData != null) {
                    vast = vastAdData.getVAST();
                }
            }

            if (vast != null) {
                for (Ad ad : vast.getAdList()) {
                    if ((baseAd = ad.getInLine()) != null) {
                        for (Creative creative : baseAd.getCreatives()) {
                            long durationUs = 0;
                            Linear linear = creative.getLinear();
                            if (linear != null) {
                                durationUs = linear.getDurationUs();
                            }

                            CreativeInfo creativeInfo = new CreativeInfo(creative.getId(), creative.getAdId(), durationUs);
                            creativeInfoList.add(creativeInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets offsetType as a side effect. For example, "start" gives 0 with TIME, "100%" gives
     * Long.MAX_VALUE with TIME, "#2" goes to validatePosition with POSITION, and anything else is
     * read as a duration.
     */
    private long validateTimeOffsetUs() throws XmlPullParserException {
        long offset;
        if (timeOffset.equals("start") || timeOffset.equals("0%")) {
            offsetType = OffsetType.TIME;
            offset = 0;
        } else if (timeOffset.equals("end") || timeOffset.equals("100%")) {
            offsetType = OffsetType.TIME;
            offset = Long.MAX_VALUE;
        } else if (timeOffset.startsWith("#")) {
            offset = validatePosition(timeOffset);
            offsetType = OffsetType.POSITION;
        } else {
            offset = validateDurationUs(TAG, TIME_OFFSET_ATTR, timeOffset);
            offsetType = OffsetType.TIME;
        }

        // A negative result is one of the error codes. It is logged and throws only in strict
        // mode, so in lenient mode the negative code is returned and stored as the offset.
        if (offset < 0) {
            String message = String.format("Invalid 'timeOffset' value: %s. %s", timeOffset, getErrorMessage(offset));

            LogInstrumentation.w(TAG, message);
            if (strict) {
                throwException(message);
            }
        }

        return offset;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    public String getBreakId() {
        return breakId;
    }

    public String getBreakType() {
        return breakType;
    }

    public List<CreativeInfo> getCreativeInfoList() {
        return creativeInfoList;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationUs() {
        return durationUs;
    }

    public Extensions getExtensions() {
        return extensions;
    }

    public OffsetType getOffsetType() {
        return offsetType;
    }

    public String getRepeatAfter() {
        return repeatAfter;
    }

    public String getTimeOffset() {
        return timeOffset;
    }

    /**
     * Post-roll and the -1 code map to fixed values; any other offset is divided by
     * MILLIS_IN_MICROSECONDS.
     */
    public int getTimeOffsetAsPosition() {
        if (timeOffsetUs == POST_ROLL_TIME_OFFSET_US) {
            return POST_ROLL_TIME_OFFSET;
        } else {
            if (timeOffsetUs == UNSUPPORTED) {
                return -1;
            }

            return (int) (timeOffsetUs / MILLIS_IN_MICROSECONDS);
        }
    }

    public long getTimeOffsetUs() {
        return timeOffsetUs;
    }

    public TrackingEvents getTrackingEvents() {
        return trackingEvents;
    }

    /**
     * Upper-cases with Locale.US so that "linear" becomes "LINEAR" even under a locale with
     * different casing rules for i. An unknown name makes valueOf throw IllegalArgumentException.
     */
    public Type getTypeAsEnum() {
        return Type.valueOf(Type.class, breakType.toUpperCase(Locale.US));
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String attribute = xpp.getAttributeName(i);
            String value = xpp.getAttributeValue(i);

            switch (attribute) {
                case TIME_OFFSET_ATTR:
                    timeOffset = value;
                    break;
                case BREAK_TYPE_ATTR:
                    breakType = value;
                    break;
                // Both id and breakId fill breakId; if both appear, the later attribute in the tag
                // wins.
                case BREAK_ID_ATTR:
                case ID_ATTR:
                    breakId = value;
                    break;
                case REPEAT_AFTER_ATTR:
                    repeatAfter = value;
                    break;
                default:
                    processUnexpectedAttribute(attribute);
            }
        }

        Map<String, String> requiredAttributes = new HashMap<>();
        requiredAttributes.put(TIME_OFFSET_ATTR, timeOffset);
        requiredAttributes.put(BREAK_TYPE_ATTR, breakType);
        checkRequiredAttributes(requiredAttributes);

        // The loop ends at the first element event that is not a start tag, and that event is then
        // passed to finish.
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String tag = xpp.getName();
            switch (tag) {
                case "Extensions":
                    extensions = getElement(tag, Extensions.class, extensions);
                    break;
                case "TrackingEvents":
                    trackingEvents = getElement(tag, TrackingEvents.class, trackingEvents);
                    break;
                case "AdSource":
                    adSource = getElement(tag, AdSource.class, adSource);
                    break;
                default:
                    processUnexpectedElement(tag);
            }

            eventType = getNextElementEvent();
        }

        // An unknown breakType becomes UNSUPPORTED here, so validateType, not getTypeAsEnum,
        // decides how to react.
        Type type;
        try {
            type = getTypeAsEnum();
        } catch (IllegalArgumentException e) {
            type = Type.UNSUPPORTED;
        }
        validateType(TAG, type, breakType);
        timeOffsetUs = validateTimeOffsetUs();

        // Must run after the child loop, because it reads adSource, which is only set there.
        processCreatives();
        // Totals the creative durations: for example, two creatives with durations 10000 and 15000
        // give a duration of 25000. durationUs is summed the same way from each getDurationUs and
        // narrowed to int.
        for (CreativeInfo creativeInfo : creativeInfoList) {
            duration += creativeInfo.getDuration();
            durationUs = (int) (durationUs + creativeInfo.getDurationUs());
        }

        finish(eventType, TAG);
    }

    /**
     * Only end offsets ("end" or "100%") are replaced, using the given end position multiplied by
     * MILLIS_IN_MICROSECONDS; other offsets are left as they are.
     */
    @Deprecated
    public void setEndPosition(int endPosition) {
        if (timeOffset.equals("end") || timeOffset.equals("100%")) {
            timeOffsetUs = endPosition * MILLIS_IN_MICROSECONDS;
        }
    }

    /**
     * Fixed start and end offsets are left alone; any other offset is shifted later by the start
     * position times MILLIS_IN_MICROSECONDS.
     */
    @Deprecated
    public void setStartPosition(int startPosition) {
        if (timeOffset.equals("start") || timeOffset.equals("0%") || timeOffset.equals("end") || timeOffset.equals("100%")) {
            return;
        }

        timeOffsetUs += startPosition * MILLIS_IN_MICROSECONDS;
    }

    /**
     * Overwrites the offset whatever its kind, multiplying by 1000, so 5000 becomes 5,000,000
     * microseconds.
     */
    public void setTimeOffsetAsPosition(int timeOffset) {
        timeOffsetUs = timeOffset * 1000L;
    }

    /**
     * Set by validateTimeOffsetUs; it stays UNSUPPORTED until parse has run.
     */
    public enum OffsetType {
        UNSUPPORTED,
        TIME,
        POSITION
    }

    public enum Type {
        UNSUPPORTED,
        LINEAR,
        NONLINEAR,
        DISPLAY
    }
}
