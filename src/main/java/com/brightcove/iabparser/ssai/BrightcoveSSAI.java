package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *<p>
 *  Base class of the Brightcove SSAI extension elements, which are described by their attributes.
 *</p>
 */
@Instrumented
public abstract class BrightcoveSSAI extends XppBase {

    private static final String TAG = BrightcoveSSAI.class.getSimpleName();
    private String contentLength;
    private long contentLengthUs;
    private String contextId;
    private String contentType;
    private String contentUri;
    private String payloadLength;
    private long payloadLengthUs;
    protected String ttl;

    public BrightcoveSSAI(final XmlPullParser xpp) {
        super(xpp);
        // Fill in the attribute value list keys.
        attributeNameList.addAll(Arrays.asList(
                "ttl",
                "contenturi",
                "contentlength",
                "payloadlength",
                "contextid",
                "contenttype"
        ));
    }

    /**
     * Converts "seconds.fraction" to microseconds. Examples: "12.3456" gives 12*1000000 + 3456*100
     * = 12345600, "12.345" gives 12345000, and "12" gives 12000000.
     */
    private long calculateLengthUs(final String duration) {
        // Long.MAX_VALUE marks a length that is absent or unreadable. It is returned for null,
        // empty or non-numeric input, and when parseLong throws on too many digits.
        long retVal = Long.MAX_VALUE;

        try {
            if ((duration != null) && (duration.length() > 0)) {
                Matcher m;

                // Both fraction patterns must match the whole string. The order of these two
                // checks does not matter.
                m = Pattern.compile("(\\d+)\\.(\\d{4})").matcher(duration);
                if (m.matches()) {
                    retVal = Long.parseLong(m.group(1)) * SECOND_IN_MICROSECONDS + Long.parseLong(m.group(2)) * 100;
                } else {
                    m = Pattern.compile("(\\d+)\\.(\\d{3})").matcher(duration);
                    if (m.matches()) {
                        retVal = Long.parseLong(m.group(1)) * SECOND_IN_MICROSECONDS + Long.parseLong(m.group(2)) * MILLIS_IN_MICROSECONDS;
                    } else {
                        // lookingAt only needs leading digits, so any other fraction width is
                        // dropped. For example, "12.5" gives 12000000 and "12.34567" gives
                        // 12000000.
                        m = Pattern.compile("(\\d+)").matcher(duration);
                        if (m.lookingAt()) {
                            retVal = Long.parseLong(m.group(1)) * SECOND_IN_MICROSECONDS;
                        }
                    }
                }
            }
        } catch (final Exception e) {
            LogInstrumentation.w(TAG, "There was a problem parsing the string duration " + duration, e);
        }
        return retVal;
    }

    /**
     * Get the esitmated duration of the content that will be placed in the container.
     *
     * @return The contentLength string.
     */
    public String getContentLength() {
        return contentLength;
    }

    /**
     * Get the esitmated duration of the content that will be placed in the container.
     *
     * @return The contentLength as microseconds.
     */
    public long getContentLengthUs() {
        return contentLengthUs;
    }

    /**
     * Get the MIME type of the content to be served.
     *
     * @return The MIME type content-type string.
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Get the URI of the content in the container.
     *
     * @return The content URI string.
     */
    public String getContentUri() {
        return contentUri;
    }

    /**
     * Get the length of the placeholder content in milliseconds.
     *
     * @return The contentLength in milliseconds or -1 if content-length attribute is not present.
     */
    public int getContentlengthAsPosition() {
        // The MAX_VALUE marker becomes -1. Otherwise microseconds are divided by 1000 to get
        // milliseconds, so 12345600 becomes 12345.
        return (contentLengthUs == Long.MAX_VALUE) ? -1 : (int) (contentLengthUs / MILLIS_IN_MICROSECONDS);
    }

    /**
     * Deprecated. The {@link #getContentType()} method should replace this method.
     *
     * @return The content type.
     */
    @Deprecated
    public String getContenttype() {
        return getContentType();
    }

    /**
     * Deprecated. The {@link #getContentUri()} method should replace this method.
     *
     * @return The content URI.
     */
    @Deprecated
    public String getContenturi() {
        return getContentUri();
    }

    /**
     * Get the contextual identifier of the content.
     *
     * @return The contextId string.
     */
    public String getContextId() {
        return contextId;
    }

    /**
     * Deprecated.
     *
     * @return The formatted context id.
     */
    @Deprecated
    public String getContextid() {
        return getContextId();
    }

    /**
     * Get the tag name of the extension.
     *
     * @return The extension name.
     */
    public abstract String getExtensionName();

    /**
     * Gets the length of the payload encoded in this element.
     *
     * @return The payloadLength string or {@code null} if payload length attribute is not present.
     */
    public String getPayloadLength() {
        return payloadLength;
    }

    /**
     * Gets the length of the payload encoded in this element.
     *
     * @return The payloadLength as microseconds. Returns Long.MAX_VALUE for any null and invalid payload length.
     */
    public long getPayloadLengthUs() {
        return payloadLengthUs;
    }

    /**
     * Gets the length of the payload encoded in this element. Replaced by
     * {@link #getPayloadLength()} and {@link #getPayloadLengthUs()}.
     *
     * @return The payloadLength string or {@code null} if payload length attribute is not present.
     */
    @Deprecated
    public String getPayloadlength() {
        return getPayloadLength();
    }

    /**
     * Get the time-to-live value of the container.
     *
     * @return The ttl string.
     */
    public String getTtl() {
        return ttl;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        String attrName;
        String attrValue;
        final int attrCount = xpp.getAttributeCount();
        int i;

        // Process attributes
        for (i = 0; i < attrCount; i++) {
            attrName = xpp.getAttributeName(i);
            attrValue = xpp.getAttributeValue(i);

            switch (attrName) {
                case "ttl":
                    ttl = attrValue;
                    break;
                case "contenturi":
                    contentUri = attrValue;
                    break;
                case "contentlength":
                    contentLength = attrValue;
                    break;
                case "payloadlength":
                    payloadLength = attrValue;
                    break;
                case "contextid":
                    contextId = attrValue;
                    break;
                case "contenttype":
                    contentType = attrValue;
                    break;
                default:
                    processUnexpectedAttribute(attrName);
                    break;
            }
        }

        // Lengths are computed only after every attribute is read, so attribute order does not
        // matter. A missing attribute yields Long.MAX_VALUE.
        contentLengthUs = calculateLengthUs(contentLength);
        payloadLengthUs = calculateLengthUs(payloadLength);
        // parse is final, so subclasses only supply the extension name used to close the element.
        finish(getExtensionName());
    }
}
