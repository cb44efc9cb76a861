package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The Ad element describes attributes about the ad, such as the ID and the sequence number.
 */
public class Ad extends XppBase {

    /**
     * The type is derived from whichever child was parsed, not from an attribute.
     */
    public enum Type {

        UNSUPPORTED,
        IN_LINE,
        WRAPPER
    }

    private String id;
    private InLine inLine;
    private String sequence;
    private int sequenceAsInt;
    private Wrapper wrapper;

    public Ad(final XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Gets the ad's id.
     *
     * @return ad id.
     */
    public String getId() {
        return id;
    }


    /**
     * Gets the ineline element.
     *
     * @return ad inline.
     */
    public InLine getInLine() {
        return inLine;
    }

    /**
     * Gets the ad's sequence.
     *
     * @return ad sequence.
     */
    public String getSequence() {
        return sequence;
    }

    /**
     * Gets the ad's sequence.
     *
     * @return ad sequence.
     */
    public int getSequenceAsInt() {
        return sequenceAsInt;
    }

    /**
     * Gets the first child type element of the parent class.
     *
     * @return type element one of the following: IN_LINE, WRAPPER, UNSUPPORTED.
     */
    public Type getType() {
        final Type retVal;

        // InLine is checked first. parse reads a single child, so at most one of the two is set.
        if (inLine != null) {
            retVal = Type.IN_LINE;
        } else if (wrapper != null) {
            retVal = Type.WRAPPER;
        } else {
            retVal = Type.UNSUPPORTED;
        }

        return retVal;
    }

    /**
     * Gets the wrapper element.
     *
     * @return ad wrapper.
     */
    public Wrapper getWrapper() {
        return wrapper;
    }

    @Override
    public final void parse() throws XmlPullParserException {

        // Process attributes.
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String attrName = xpp.getAttributeName(i);
            final String attrValue = xpp.getAttributeValue(i);
            if (attrName.equals("id")) {
                id = attrValue;
            } else if (attrName.equals("sequence")) {
                sequence = attrValue;
            } else {
                processUnexpectedAttribute(attrName);
            }
        }

        // Process the single child element.
        if (getNextElementEvent() == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            if (name.equals("InLine")) {
                inLine = getElement(
                        "InLine", InLine.class, inLine);
            } else if (name.equals("Wrapper")) {
                wrapper = getElement(
                        "Wrapper", Wrapper.class, wrapper);
            } else {
                // Any child other than InLine or Wrapper is passed to throwException.
                throwException(String.format("Unexpected element: <%s>", name));
            }
        }

        // This runs even when there was no child, in which case UNSUPPORTED is validated.
        validateType("Ad", getType());
        // sequenceAsInt is assigned only here, so it reads 0 until parse has run.
        sequenceAsInt = validateInt("Ad", "sequence", sequence, false, -1);
        finish("Ad");
    }
}
