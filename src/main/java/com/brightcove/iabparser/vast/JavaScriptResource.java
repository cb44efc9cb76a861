/*
 * Reads the apiFramework and browserOptional attributes of a JavaScriptResource element, then lets
 * BaseResource read the script URL text up to the end tag named by TAG.
 */
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The JavaScriptResource element of a Verification: the URL of a verification script.
 */
public class JavaScriptResource extends BaseResource {
    /**
     * The name comes from the class's simple name, so renaming the class would change the end tag
     * this parser reads to.
     */
    public static final String TAG = JavaScriptResource.class.getSimpleName();
    private String apiFramework;
    private String browserOptional;

    public JavaScriptResource(final XmlPullParser xpp) {
        super(xpp);
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public String getBrowserOptional() {
        return browserOptional;
    }

    @Override
    public String getElementName() {
        return TAG;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String name = xpp.getAttributeName(i);
            final String value = xpp.getAttributeValue(i);
            switch (name) {
                case "apiFramework":
                    apiFramework = value;
                    break;
                case "browserOptional":
                    browserOptional = value;
                    break;
                default:
                    processUnexpectedAttribute(name);
                    break;
            }
        }
        // This call must come after the attribute loop, because the attribute count applies only
        // on the start tag and reading the text moves the parser past it.
        super.parse();
    }
}
