/*
 * Parses a VMAP AdSource element: parse() reads the id, allowMultipleAds, followRedirects and
 * templateType attributes, requires id, and stores each VASTData, VASTAdData, AdTagURI or
 * CustomAdData child in its own field. getType reports which source was found, and validateType
 * checks that result before finish closes the element. The boolean and enum accessors convert the
 * raw attribute strings on each call, so a bad value only surfaces when they are used.
 */
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;

import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdSource extends XppBase {
    private AdTagURI adTagURI;
    private String allowMultipleAds;
    private CustomAdData customAdData;
    private String followRedirects;
    private String id;
    private String templateType;
    private VASTAdData vastAdData;
    private VASTData vastData;

    public enum Type {
        UNSUPPORTED,
        VAST_DATA,
        AD_TAG_URI,
        CUSTOM_AD_DATA,
    }

    public enum TemplateType {
        VAST,
        VAST1,
        VAST2,
        VAST3;

        /**
         * Uses the argument, not this constant, and returns its trailing digit: VAST2 gives "2",
         * while VAST has no digit and gives "0".
         */
        public String getVersion(TemplateType type) {
            for(String suffixCandidate: new String[] { "1", "2", "3" }) {
                if (type.name().endsWith(suffixCandidate)) {
                    return suffixCandidate;
                }
            }
            return "0";
        }
    }

    public AdSource(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case, so an absent attribute
     * reads as false.
     */
    public boolean allowMultipleAds() {
        return Boolean.parseBoolean(allowMultipleAds);
    }

    public boolean followRedirects() {
        return Boolean.parseBoolean(followRedirects);
    }

    public AdTagURI getAdTagURI() {
        return adTagURI;
    }

    public String getAllowMultipleAds() {
        return allowMultipleAds;
    }

    public CustomAdData getCustomAdData() {
        return customAdData;
    }

    public String getFollowRedirects() {
        return followRedirects;
    }

    public String getId() {
        return id;
    }

    public String getTemplateType() {
        return templateType;
    }

    /**
     * Checks VASTData first, then AdTagURI, then CustomAdData; a source holding only VASTAdData
     * reports UNSUPPORTED.
     */
    public Type getType() {
        Type type = Type.UNSUPPORTED;
        if (vastData != null) {
            return Type.VAST_DATA;
        } else if (adTagURI != null) {
            return Type.AD_TAG_URI;
        } else if (customAdData != null) {
            return Type.CUSTOM_AD_DATA;
        }

        return type;
    }

    public VASTAdData getVASTAdData() {
        return vastAdData;
    }

    public VASTData getVASTData() {
        return vastData;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            String name = xpp.getAttributeName(i);
            String value = xpp.getAttributeValue(i);

            if (name.equals("id")) {
                id = value;
            } else if (name.equals("allowMultipleAds")) {
                allowMultipleAds = value;
            } else if (name.equals("followRedirects")) {
                followRedirects = value;
            } else if (name.equals("templateType")) {
                templateType = value;
            } else {
                processUnexpectedAttribute(name);
            }
        }

        // id is the only attribute this element requires.
        if (id == null) {
            throwException("Missing attribute: 'id'", null);
        }

        // Groups the alternative ad children under the "ad" union name that the getElementUnion
        // calls below refer to.
        registerUnionElements("ad", "VASTData", "AdTagURI", "CustomAdData");

        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();

            if (name.equals("VASTData")) {
                vastData = getElementUnion("ad", "VASTData", VASTData.class);
            } else if (name.equals("VASTAdData")) {
                vastAdData = getElementUnion("ad", "VASTAdData", VASTAdData.class);
            } else if (name.equals("AdTagURI")) {
                adTagURI = getElementUnion("ad", "AdTagURI", AdTagURI.class);
            } else if (name.equals("CustomAdData")) {
                customAdData = getElementUnion("ad", "CustomAdData", CustomAdData.class);
            } else {
                processUnexpectedElement(name);
            }

            eventType = getNextElementEvent();
        }

        validateType("AdSource", getType());
        finish(xpp.getEventType(), "AdSource");
    }

    /**
     * Upper-cases with Locale.US before Enum.valueOf, so "vast3" gives VAST3. An unmatched name
     * throws IllegalArgumentException, and a missing attribute throws NullPointerException.
     */
    public TemplateType templateType() {
        return Enum.valueOf(TemplateType.class, templateType.toUpperCase(Locale.US));
    }
}
