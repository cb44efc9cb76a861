package com.brightcove.iabparser.vast;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.impl.XppBase;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The CreativeExtension element of the extension object wrapper class "Extension".
 * <p>
 * The IAB spec encourages using an element structure for the extension elements so this class gives a method
 * to retrieve those elements.
 * <p>
 * Duplicate keys will overwrite if declared more than once.
 */
@Instrumented
public class CreativeExtension extends XppBase {

    private static final String TAG = CreativeExtension.class.getSimpleName();
    private final List<VASTElement> vastElementList = new ArrayList<>();
    private String brightcoveForeignKey;
    private String wrapperIDs;

    public CreativeExtension(final XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * If the CreativeExtension is using the legacy Brightcove elements, update the brightcoveForeignKey
     * and wrapperIDs.
     */
    private void findLegacyProperties() {
        // Runs after the whole list is built and looks only at top-level elements. A later
        // duplicate overwrites an earlier one, and every other name is logged as a warning.
        for (final VASTElement vastElementItem : vastElementList) {
            final String name = vastElementItem.getName();
            switch (name) {
                case "WrapperIDs":
                    // expect content string
                    wrapperIDs = vastElementItem.getContent().toString();
                    break;
                case "BrightcoveForeignKey":
                    // expect content string
                    brightcoveForeignKey = vastElementItem.getContent().toString();
                    break;
                default:
                    LogInstrumentation.w(TAG, "Did not recognize element name:" + name);
                    break;
            }
        }
    }

    /**
     * This is a helper method of the method {@link #processNestedElement()}
     * <p>
     * The start attribute is supposed to be done and this will move to the next tag.
     * <p>
     * If a string content is found, then no element items will be found and return value will be the
     * String of content. Otherwise a returned List of VASTElement is possible. Whitespace content
     * will be discarded and does not count as string content.
     *
     * @return the raw string content or a list of vast elements.
     * @throws XmlPullParserException error with calling skipTag for invalid XML.
     */
    @NonNull
    private Object getContent() throws XmlPullParserException {
        // An empty element or whitespace-only text leaves "", so the result is never null.
        Object objectContent = "";
        // If next() throws, -1 remains, the warning branch runs, and "" is returned.
        int eventType = -1;
        try {
            eventType = xpp.next();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Check base content
        if (eventType == XmlPullParser.TEXT) {
            if (!xpp.isWhitespace()) {
                objectContent = xpp.getText();
            }
            // Advance to next block
            eventType = getNextElementEvent();
        }

        // Populate element list
        if (eventType == XmlPullParser.START_TAG) {
            final List<VASTElement> elementList = new ArrayList<>();
            objectContent = elementList;
            while (eventType == XmlPullParser.START_TAG) {
                // Each nested start tag recurses through processNestedElement, so depth follows
                // the document's nesting.
                elementList.add(processNestedElement());
                eventType = getNextElementEvent();
            }
        } else if (eventType == XmlPullParser.END_TAG) {
            // expect XmlPullParser.END_TAG
            finish(eventType, xpp.getName());
        } else {
            LogInstrumentation.w(TAG, String.format("Unexpected values received. Event type = %s , Name = %s",
                    eventType, xpp.getName()));
        }

        return objectContent;
    }


    /**
     * Sample below.
     * <pre>
     *     {@code
     *      <Extension>
     *         <CreativeExtension>
     *             <BrightcoveForeignKey apiframework="VPAID" type="application/javascript">
     *                 <vendor.example>
     *                     <schedule id="11"/>
     *                     <adcode id="800420"/>
     *                     <context id="101"/>
     *                     <channel id="64"/>
     *                 </vendor.example>
     *             </BrightcoveForeignKey>
     *         </CreativeExtension>
     *     </Extension>
     *     }
     * </pre>
     * <p>
     * At the current start element event, the method will parse to an element and create a new
     * {@link VASTElement} and then look for nested values of the element. If a string content is place,
     * then it will be be a simple element. Otherwise, any possible elements another nested element,
     * add a nested {@link VASTElement}.
     *
     * @return The VASTElement containing the tag, its attributes, and any content string or list of
     * elements.
     * @throws XmlPullParserException error with calling skipTag for invalid XML.
     */
    @NonNull
    private VASTElement processNestedElement() throws XmlPullParserException {
        final String name = xpp.getName();
        // A HashMap keeps no attribute order, and a repeated name keeps its last value.
        final Map<String, String> attrMap = new HashMap<>();
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            final String attrName = xpp.getAttributeName(i);
            final String attrValue = xpp.getAttributeValue(i);
            attrMap.put(attrName, attrValue);
        }

        // Attributes must be copied before this call, because getContent advances the parser past
        // the start tag.
        final Object objectContent = getContent();

        return new VASTElement(name, attrMap, objectContent);
    }

    /**
     * Gets the legacy Brightcove foreign key for ad rules.
     *
     * @return The foreign key string.
     */
    public String getBrightcoveForeignKey() {
        return brightcoveForeignKey;
    }

    /**
     * Gets the extension elements and content.
     *
     * @return The list of root elements of the extensions.
     */
    public List<VASTElement> getVastElementList() {
        return vastElementList;
    }

    /**
     * Gets the WrapperIDs extension for ad rules.
     *
     * @return The wrapper ID string
     */
    public String getWrapperIDs() {
        return wrapperIDs;
    }

    /**
     * A CreativeExtension element can contain many nested elements.
     *
     * @throws XmlPullParserException on invalid XML.
     */
    @Override
    public void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            vastElementList.add(processNestedElement());

            eventType = getNextElementEvent();
        }

        // Legacy fields are derived only after all top-level elements are collected.
        findLegacyProperties();
        finish(eventType, "CreativeExtension");
    }
}
