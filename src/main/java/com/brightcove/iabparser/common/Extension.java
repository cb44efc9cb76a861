/*
 * Parses an <Extension> element from the pull parser into its type, its child objects and its
 * collected text. The type attribute is read first. Tokens are then walked until the matching end
 * tag: AdSourcePlaceholder and nested Extension children are parsed into objects, and other
 * children are parsed as AdVerifications only when the type is AdVerifications. The string form of
 * each child object is appended to the text, along with text and CDATA sections. Failures are
 * logged, and rethrown only when the shared strict flag is set.
 */
package com.brightcove.iabparser.common;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.ssai.AdSourcePlaceholder;
import com.brightcove.iabparser.vast.AdVerifications;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents an <Extension> element.
 *
 */
@Instrumented
public class Extension extends XppBase {

    protected static final String TAG = "Extension";

    /**
     * The value of type as a String.
     */
    private String type;

    /**
     * The text content of the element.
     */
    private String text;

    /**
     * The <AdSourcePlaceholder> element.
     */
    private AdSourcePlaceholder adSourcePlaceholder;

    /**
     * The <Extension> element.
     */
    private Extension extension;

    /**
     * The <AdVerifications> element.
     */
    private AdVerifications adVerifications;

    /**
     * Matching uses the literal strings such as "AdVerifications", not the constant names. Any
     * input with no match, null included, makes getTypeOf throw IllegalArgumentException.
     */
    public enum Type {
        UNSUPPORTED("Unsupported"),
        AD_VERIFICATIONS("AdVerifications"),
        UNKNOWN("Unknown");

        private final String realType;

        Type(String theType) {
            this.realType = theType;
        }

        @NonNull
        public String toString() {
            return realType;
        }

        public static Type getTypeOf(String type) {
            for (Type typeName : Type.values()) {
                if (typeName.toString().equals(type)) {
                    return typeName;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * If getTypeOf fails, the result is UNSUPPORTED. This includes a type still null because parse
     * has not run yet.
     */
    public Type getTypeAsEnum() {
        Type returnValue;

        try {
            returnValue = Type.getTypeOf(type);
        } catch (Exception e) {
            returnValue = Type.UNSUPPORTED;
        }
        return returnValue;
    }

    public Extension(XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Get the element's text content.
     * @return text as a String.
     */
    public String getText() {
        return text;
    }

    /**
     * Get the <AdSourcePlaceholder> element.
     * @return The <AdSourcePlaceholder> element. null if not provided.
     */
    public AdSourcePlaceholder getAdSourcePlaceholder() {
        return adSourcePlaceholder;
    }

    /**
     * Get the <Extension> element.
     * @return The <Extension> element. null if not provided.
     */
    public Object getExtension() {
        return extension;
    }

    /**
     * Get the <AdVerifications> element.
     * @return The <AdVerifications> element. null if not provided.
     */
    public AdVerifications getAdVerifications() {
        return adVerifications;
    }

    /**
     * Reads attributes at the current parser position, so it must run while the parser sits on the
     * Extension start tag. A missing type attribute leaves "Unknown". Any value other than
     * "AdVerifications" is stored as "Unsupported".
     */
    private void parseAttributes() {
        type = Type.UNKNOWN.toString();
        for (int i = 0; i < xpp.getAttributeCount(); ++i) {
            String name = xpp.getAttributeName(i);
            String value = xpp.getAttributeValue(i);

            if (name.equals("type")) {
                if (value.equals(Type.AD_VERIFICATIONS.toString())) {
                    type = value;
                } else {
                    type = Type.UNSUPPORTED.toString();
                }
            }
        }
    }

    @Override
    public final void parse() throws XmlPullParserException {
        try {
            // process attributes
            parseAttributes();

            // process elements
            int eventType = xpp.nextToken();
            text = "";
            String elementName;
            StringBuilder builder = new StringBuilder();

            while (!(eventType == XmlPullParser.END_TAG && xpp.getName().equals("Extension"))) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        elementName = xpp.getName();
                        if ("AdSourcePlaceholder".equals(elementName)) {
                            // The base getElement throws when the field is already set, so a
                            // second AdSourcePlaceholder aborts the parse into the catch below.
                            adSourcePlaceholder = getElement("AdSourcePlaceholder", AdSourcePlaceholder.class,
                                    adSourcePlaceholder);
                            builder.append(adSourcePlaceholder.toString());
                        } else if ("Extension".equals(elementName)) {
                            // Repeated nested Extensions are allowed, but each replaces the field,
                            // so only the last one is kept. The text still includes all of them.
                            extension = getElement(elementName, Extension.class, extension);
                            builder.append(extension.toString());
                        } else {
                            // For other types, the unknown child's start tag is skipped. Its inner
                            // text tokens are still picked up by the TEXT case in later
                            // iterations.
                            if (type.equals(Type.AD_VERIFICATIONS.toString())) {
                                adVerifications = getElement(elementName, AdVerifications.class,
                                        adVerifications);
                                builder.append(adVerifications.toString());
                            }
                        }
                        break;
                    // Other token kinds that nextToken reports, such as comments, are ignored.
                    case XmlPullParser.TEXT:
                    case XmlPullParser.CDSECT:
                        builder.append(xpp.getText());
                        break;
                }
                eventType = xpp.nextToken();
            }
            text = builder.toString();

            // validate
            validateType("Extension", getTypeAsEnum(), type);

            // end element parse
            finish(eventType, "Extension");
        } catch (Exception e) {
            // Without strict mode the error is swallowed, leaving fields as far as they were
            // parsed. In that case text may still be empty.
            LogInstrumentation.w(TAG, "Invalid Extension element.", e);

            if (strict) {
                throwException("Invalid Extension element.", e);
            }
        }
    }
}
