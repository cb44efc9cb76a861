/*
 * Reads one VAST Creative element: parse first stores the id, sequence, adid and apiframework
 * attributes, then reads each child Linear, NonLinearAds or CompanionAds element into its own
 * field. getType reports which child was filled. The three children are read through
 * getElementUnion under the group key "ad", which parse registers before reading any child.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.util.Locale;

public class Creative extends XppBase {

    /**
     * The value getType returns: UNSUPPORTED when no Linear, CompanionAds or NonLinearAds child
     * was stored.
     */
    public enum Type {
        UNSUPPORTED,
        LINEAR,
        COMPANION_ADS,
        NONLINEAR_ADS,
    }

    /**
     * These keys are lowercase because parse lowercases each attribute name before matching, so
     * "adId" and "ADID" both set adId.
     */
    private static final String AD_ID_ATTR = "adid";
    private static final String ID_ATTR = "id";
    private static final String API_FRAMEWORK_ATTR = "apiframework";
    private static final String SEQUENCE_ATTR = "sequence";
    private String adId;
    private String apiFramework;
    private CompanionAds companionAds;
    private String id;
    private Linear linear;
    private NonLinearAds nonLinearAds;
    private String sequence;

    public Creative(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getAdId() {
        return adId;
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public CompanionAds getCompanionAds() {
        return companionAds;
    }

    public String getId() {
        return id;
    }

    /**
     * Get the linear property of the creative object.
     *
     * @return the Linear object or null.
     */
    public Linear getLinear() {
        return linear;
    }

    public NonLinearAds getNonLinearAds() {
        return nonLinearAds;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * Get the type of the parsed child element.
     *
     * @return The type of the child element.
     */
    public Type getType() {
        // The order of the checks sets precedence. If several children were stored, LINEAR wins
        // over COMPANION_ADS, which wins over NONLINEAR_ADS.
        Type retVal = Type.UNSUPPORTED;

        if (linear != null) {
            retVal = Type.LINEAR;
        } else if (companionAds != null) {
            retVal = Type.COMPANION_ADS;
        } else if (nonLinearAds != null) {
            retVal = Type.NONLINEAR_ADS;
        }

        return retVal;
    }

    /**
     * Parses the creative attributes and its union child elements.
     */
    @Override
    public final void parse() throws XmlPullParserException {

        // Process attributes.
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String attrName = xpp.getAttributeName(i);
            final String attrValue = xpp.getAttributeValue(i);

            // Locale.ROOT keeps the lowercasing independent of the device locale. Under a Turkish
            // locale, "ID" would otherwise lowercase to a dotless i and miss ID_ATTR.
            switch (attrName.toLowerCase(Locale.ROOT)) {
                case ID_ATTR:
                    id = attrValue;
                    break;
                case SEQUENCE_ATTR:
                    sequence = attrValue;
                    break;
                case AD_ID_ATTR:
                    adId = attrValue;
                    break;
                case API_FRAMEWORK_ATTR:
                    apiFramework = attrValue;
                    break;
                default:
                    // The unexpected attribute is reported with its spelling from the XML, not the
                    // lowercased form used for matching.
                    processUnexpectedAttribute(attrName);
                    break;
            }
        }

        // Set element list.
        registerUnionElements("ad",
                "Linear", "CompanionAds", "NonLinearAds");

        //Process union elements.
        int eventType = getNextElementEvent();
        // Each pass handles one sibling child, and the loop stops at the first event that is not a
        // START_TAG.
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            switch (name) {
                case "Linear":
                    linear = getElementUnion("ad",
                            name, Linear.class);
                    break;
                case "NonLinearAds":
                    nonLinearAds = getElementUnion("ad",
                            name, NonLinearAds.class);
                    break;
                case "CompanionAds":
                    companionAds = getElementUnion("ad",
                            name, CompanionAds.class);
                    break;
                default:
                    // An unknown child element throws here, while an unknown attribute is only
                    // passed to processUnexpectedAttribute.
                    throwException(String.format("Unexpected element encountered: <%s>", name));
                    break;
            }

            eventType = getNextElementEvent();
        }

        // The event that ended the loop is passed on so finish can check it against the closing
        // Creative tag.
        finish(eventType, "Creative");
    }
}
