package com.brightcove.iabparser.vast;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VPAID player/SDK allows content to be created in various languages and offers flexibility in what API
 * and object formats to use.
 */
@Instrumented
public class ExecutableResource extends BaseResource {

    /**
     * TAG is also returned by getElementName, so it has to match the element name.
     */
    public static final String TAG = ExecutableResource.class.getSimpleName();
    private String apiFramework;
    private String type;

    public ExecutableResource(final XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Get framework frame work name.
     *
     * @return ad serving flexible API framework.
     */
    public String getApiFramework() {
        return apiFramework;
    }

    @Override
    public String getElementName() {
        return TAG;
    }

    /**
     * Get resource content type.
     *
     * @return type resource content type.
     */
    public String getType() {
        return type;
    }

    /**
     * Processes a Document.
     *
     * @throws XmlPullParserException on invalid XML.
     */
    @Override
    public final void parse() throws XmlPullParserException {
        String attrName;
        String attrValue;
        int i;

        // Process attributes.
        for (i = 0; i < xpp.getAttributeCount(); i++) {
            attrName = xpp.getAttributeName(i);
            attrValue = xpp.getAttributeValue(i);

            // Matching is case-sensitive and uses camel case, unlike Creative, which lowercases
            // names first.
            switch (attrName) {
                case "apiFramework":
                    apiFramework = attrValue;
                    break;
                case "type":
                    type = attrValue;
                    break;
                default:
                    processUnexpectedAttribute(attrName);
                    break;
            }
        }

        // Missing attributes are only logged, and parsing continues with null fields.
        if ((apiFramework == null) || (type == null)) {
            LogInstrumentation.e(TAG, "The " + TAG + " element requires the 'apiFramework' and 'type' " +
                    "attributes. Ad playback will not be affected. Open Measurement ad tracking " +
                    "may be affected.");
        }

        // Attributes are read while the parser still sits on the start tag, so super.parse has to
        // come last.
        super.parse();
    }
}
