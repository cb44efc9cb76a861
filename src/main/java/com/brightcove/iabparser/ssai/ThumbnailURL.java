package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import java.util.Arrays;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The ThumbnailURL element matches a Brightcove-specific extension of the VAST spec that
 * references a thumbnail image with metadata.
 * <p>
 * The purpose of this class is to capture the metadata and URL of a thumbnail.
 */
public class ThumbnailURL extends XppBase {

    /**
     * This is the element name passed to finish, not a log tag.
     */
    public static final String TAG = "thumbnailURL";
    private static final String TYPE = "type";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String BANDWIDTH = "bandwidth";
    /**
     * Numeric fields stay 0 when their attribute is absent, and become -1 when it is present but
     * unparsable.
     */
    private int bandwidth;
    private int height;
    private String type;
    private String url;
    private int width;

    public ThumbnailURL(final XmlPullParser xpp) {
        super(xpp);

        attributeNameList.addAll(Arrays.asList(TYPE, WIDTH, HEIGHT, BANDWIDTH));
    }

    /**
     * Returns -1 for null, non-numeric or out-of-int-range text. For example, "640" gives 640 and
     * "wide" gives -1.
     */
    private int getIntegerValue(final String attrValue) {
        try {
            return Integer.parseInt(attrValue);
        } catch (final NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * Gets the bandwidth of the associated image.
     *
     * @return this image's encoded bit rate in kbps.
     */
    public int getBandwidth() {
        return bandwidth;
    }

    /**
     * Gets the height of the associated image in pixels.
     *
     * @return the height of the image.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets the type of the associated image.
     *
     * @return the image type per RFC 2046.
     */
    public String getType() {
        return type;
    }

    /**
     * Gets URL to the thumbnail image.
     *
     * @return a string containing a URL to a thumbnail image.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets the width of the associated image in pixels.
     *
     * @return the width of the image.
     */
    public int getWidth() {
        return width;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        String attrName;
        String attrValue;
        final int attrCount = xpp.getAttributeCount();
        int i;

        // Process attributes
        for (i = 0; i < attrCount; i++) {
            // Names are lowercased so that "Width" or "HEIGHT" still match. The lowercased name is
            // what goes to processUnexpectedAttribute.
            attrName = xpp.getAttributeName(i).toLowerCase(Locale.ROOT);
            attrValue = xpp.getAttributeValue(i);

            switch (attrName) {
                case TYPE:
                    type = attrValue;
                    break;
                case WIDTH:
                    width = getIntegerValue(attrValue);
                    break;
                case HEIGHT:
                    height = getIntegerValue(attrValue);
                    break;
                case BANDWIDTH:
                    bandwidth = getIntegerValue(attrValue);
                    break;
                default:
                    processUnexpectedAttribute(attrName);
                    break;
            }
        }

        // Get the URL string.
        int eventType = getNextTextEvent();
        url = getXppText();

        finish(eventType, TAG);
    }
}
