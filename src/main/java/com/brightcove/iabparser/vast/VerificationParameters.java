/*
 * Gathers the text and CDATA content of a VerificationParameters element into one string. Any
 * parse error is logged and swallowed, so an error before the content is stored leaves text empty.
 */
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Instrumented
public class VerificationParameters extends XppBase {
    public static final String TAG = "VerificationParameters";

    /**
     * Starts empty, and only a non-null builder result is ever assigned, so getText does not
     * return null.
     */
    private String text = "";

    public VerificationParameters(XmlPullParser xpp) {
        super(xpp);
    }

    public String getText() {
        return text;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        try {
            xpp.getName();
            int eventType;
            StringBuilder builder = new StringBuilder();

            // Collect text and CDATA content up to the closing tag
            while ((eventType = xpp.nextToken()) != XmlPullParser.END_TAG) {
                if (eventType == XmlPullParser.TEXT || eventType == XmlPullParser.CDSECT) {
                    builder.append(xpp.getText());
                }
            }

            this.text = builder.toString();
            finish(eventType, TAG);
        } catch (Exception e) {
            LogInstrumentation.e(TAG, "Invalid VerificationParameters element.", e);
        }
    }
}
