package com.brightcove.iabparser.impl;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.common.Extension;
import com.brightcove.iabparser.util.Utils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Provides common functionality for parsing VAST, and the xmlpull parser.
 */
@Instrumented
public abstract class XppBase {
    protected static final String TAG = "XppBase";
    /**
     * 60L forces long math: 3,600,000,000 microseconds per hour exceeds Integer.MAX_VALUE
     * (2,147,483,647).
     */
    protected static final long HOUR_IN_MICROSECONDS = 60L * 60 * 1000000;
    /**
     * 60 * 1000000 = 60,000,000 still fits in an int, so this product needs no long operand.
     */
    protected static final long MINUTE_IN_MICROSECONDS = 60 * 1000000;
    protected static final long SECOND_IN_MICROSECONDS = 1000000;
    /**
     * Microseconds per millisecond; durations are divided by it to get milliseconds.
     */
    protected static final long MILLIS_IN_MICROSECONDS = 1000;
    /**
     * Returned by validatePosition for any unreadable position, apart from the -1 duration failure
     * value.
     */
    private static final long UNSUPPORTED_POSITION = -2;

    /**
     * The xmlpull parser.
     */
    protected final XmlPullParser xpp;

    /**
     * A list of attribute names that will be processed in the parseAttributes()
     * method.
     */
    protected final List<String> attributeNameList = new ArrayList<>();

    /**
     * A list of required attributes.
     */
    protected final List<String> requiredAttributeNameList = new ArrayList<>();

    /**
     * True only when an element has an event ready for processing.
     */
    private boolean hasEventAlready = false;

    /**
     * A map of map containing element unions. This map must be correctly
     * constructed and populated by subclasses.
     */
    private Map<String, Map<String, Boolean>> unionMaps = new HashMap<>();

    /**
     * If true the parser will parse content as strictly as possible and any element
     * or attribute that is out of sort order, missing etc., will cause an
     * XmlPullParserException to be thrown. If false, the parser will eat all
     * input provided.
     */
    public static boolean strict;

    /**
     * A text buffer as it simplifies logic to simply have an applicable method
     * return the element value.
     */
    private String textBuffer;

    //
    // public methods
    //

    /**
     * Create a new XppBase object parser.
     *
     * @param parser the xmlpull parser.
     */
    public XppBase(XmlPullParser parser) {
        // Every element object shares this parser, so a child's parse() advances the same cursor
        // its parent reads next.
        xpp = parser;
    }

    /**
     * Each subclass must implement this method to provide element specific
     * parsing.
     *
     * @throws XmlPullParserException if there is a parsing error.
     */
    public void parse() throws XmlPullParserException {
        // Always throws; each element subclass must override.
        throwException("Unsupported.");
    }

    /**
     * Returns the name of the implementing class element.
     */
    public String getElementName() {
        return null;
    }

    /**
     * Processes an element that contains a specified set of elements which
     * form a union (in VAST speak) and returns the object associated with it.
     *
     * @param wrapperElementName The wrapper element encasing the union elements.
     * @param choiceName         The name of the union choice that was actually
     *                           found.
     * @return The parsed element found.
     * @throws XmlPullParserException if there is a parsing error.
     */
    public <T extends XppBase> T getElementUnion(String wrapperElementName, 
            String choiceName, Class<T> clazz) throws XmlPullParserException {
        // The union check runs before parsing, so a second choice fails without consuming the
        // element.
        validateChoices(wrapperElementName, choiceName);
        return getElement(choiceName, clazz);
    }

    /**
     * Gets the text content of a single text-only element and finishes its
     * parsing.
     *
     * @param name       The name of the element.
     * @param fieldValue The field that will hold the text; must still be null.
     * @return The trimmed text of the element.
     * @throws XmlPullParserException if the field already has a value or there
     *                                is a parsing error.
     */
    public String getElement(String name, Object fieldValue) throws XmlPullParserException {
        String text;
        int event;

        if (fieldValue != null) {
            throwException(String.format("Only a single <%s> element is allowed.", name));
            text = null;
            event = -1;
        } else {
            // Text runs until the first non-text event, which finish then requires to be this
            // element's END_TAG.
            event = getNextTextEvent();
            text = getXppText();
        }

        finish(event, name);
        return text;
    }
    
    /**
     * Gets a single instance of element <T> and completes it's parsing. This
     * version does not check whether a field already has a value.
     * 
     * @param name  The name of the element.
     * @return      The object instance.
     * @throws XmlPullParserException if there is a parsing error.
     */
    @SuppressWarnings("unchecked")
    public <T extends XppBase> T getElement(String name, Class<T> clazz) throws XmlPullParserException {
        // A null fieldValue skips the duplicate check.
        return (T) getElement(name, clazz, null);
    }
    
    /**
     * Gets a single instance of element <T> and completes it's parsing. This
     * checks that the field value is not already set, unless it is an
     * Extension.
     * 
     * @param name          The name of the element.
     * @param clazz         What <T> is.
     * @param fieldValue    The field that should be set to the return value.
     * @return  The object instance of <clazz>
     * @throws XmlPullParserException  if there is a parsing error.
     */
    @SuppressWarnings("unchecked")
    public <T extends XppBase> T getElement(String name, Class<T> clazz, 
            Object fieldValue) throws XmlPullParserException {

        // A set field is an error for every type but Extension, which may repeat.
        if (fieldValue != null) {
            // Extension elements may occur more than once.
            if (!(fieldValue instanceof Extension )){
                throwException(String.format("The element <%s> already has a value.", name));
            }
        }

        T returnValue = null;

        try {
            // Each element class needs a public constructor taking an XmlPullParser;
            // getConstructor finds public ones only.
            returnValue = clazz.getConstructor(XmlPullParser.class).newInstance(xpp);
        } catch (Exception e) {
            // throwException always throws, so returnValue is non-null past this block.
            throwException(String.format("Failed to get element <%s> due to a reflection error" +
                    " while creating the element object.", name), e);
        }

        // fill in the data for the element
        returnValue.parse();

        return returnValue;
    }
    
    /**
     * Get the next text element. Provided for ease of processing text only 
     * elements.
     * 
     * @return The XML parser event on completion.
     * @throws XmlPullParserException   if there is a parsing error.
     */
    public int getNextTextEvent() throws XmlPullParserException {
        int event = XmlPullParser.START_DOCUMENT;
        StringBuilder textBuffer = new StringBuilder();
        
        try {
            // nextToken, unlike next, reports entity references and CDATA separately; any other
            // event, such as a comment, ends the text.
            event = xpp.nextToken();
            
            while (event == XmlPullParser.TEXT || 
                    event == XmlPullParser.ENTITY_REF || 
                    event == XmlPullParser.CDSECT) {
                if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                    textBuffer.append(xpp.getText());
                } else {
                    // Entity reference: use its replacement text, or its name if there is none.
                    String elementName = xpp.getName();
                    String text = xpp.getText();
                    // An entity with no replacement text is kept by name, so an unresolved &foo;
                    // contributes "foo".
                    if (text == null || text.isEmpty()){
                        textBuffer.append(elementName);
                    }
                    else{
                        textBuffer.append(text);
                    }
                }
                event = xpp.nextToken();
            }
        } catch (IOException e) {
            throwException("Encountered an IO error when trying to obtain the next" +
                    " parsing event.", e);
        } catch (Exception e) {
            throwException("Encountered an unexpected exception trying to obtain the next" +
                    " parsing event.", e);
        } finally {
            // Runs even when an exception is thrown, so getXppText never reports a previous
            // element's text. Trimming turns "  42\n" into "42".
            this.textBuffer = textBuffer.toString().trim();
        }
        return event;
    }

    /**
     * Returns the buffered text from the last call to getNextTextEvent().
     */
    public String getXppText() {
        return textBuffer;
    }

    /**
     * Get the next XML element event.
     *
     * @return The next XPP event.
     * @throws XmlPullParserException if there is a parsing error.
     */
    public int getNextElementEvent() throws XmlPullParserException {
        int event = -1;

        // ignores whitespace
        if (hasEventAlready) {
            // Replays the event processInlineElementList stopped on, once, without advancing the
            // parser.
            event = xpp.getEventType();
            hasEventAlready = false;
        } else {
            try {
                // next() merges text and skips comments; whitespace-only text is skipped and any
                // other text is an error.
                event = xpp.next();
                while (event == XmlPullParser.TEXT) {
                    // ignore whitespace but throw errors for invalid files
                    if (!xpp.isWhitespace()) {
                        throwException(
                                String.format("Unexpected TEXT event encountered: %s",
                                        xpp.getPositionDescription()));
                    } else {
                        event = xpp.next();
                    }
                }
            } catch (IOException e) {
                throwException("Encountered an IO error when trying to obtain the next" +
                        " parsing event.", e);
            } catch (Exception e) {
                throwException("Encountered an unexpected exception trying to obtain the next" +
                        " parsing event.", e);
            }
        }

        return event;
    }
    
    /**
     * Checks to insure that an element's integer value parsed correctly.
     * @param elementName   The name of the element.   
     * @param itemName      The name of the item within the element.
     * @param value         The string value parsed.
     * @param required      True if the element is required.
     * @param defaultValue  The value to return if the item wasn't defined.
     * @return  The parsed integer value.
     * @throws XmlPullParserException if an error occurs while attempting to parse the integer.
     */
    public int validateInt(String elementName, String itemName, String value, boolean required, int defaultValue)
            throws XmlPullParserException {
        // Required values throw if unparsable. For optional ones, null gives defaultValue and
        // other bad text gives -1 whatever the default, e.g. "abc" with default 5 returns -1.
        int returnValue = -1;
        
        try {
            returnValue = Integer.parseInt(value);
        } catch (Exception e) {
            if (required) {
                throwException(String.format("The %s item '%s' in element <%s> is" +
                                " not a valid integer: %s.", "required", itemName,
                        elementName, value));
            }else {
                // For optional elements return default value if the value is null
                if (value == null) {
                    returnValue = defaultValue;
                } else {
                    logSpecViolation(String.format("The %s item '%s' in element <%s> is" +
                            " not a valid integer: %s.", "optional", itemName, elementName, value));
                }

            }

        }
        
        return returnValue;
    }
    
     /**
      * Same as above with -1 as default, so a missing optional value and an unparsable one both
      * give -1.
      */
     public int validateInt(String elementName, String itemName, String value, boolean required)
             throws XmlPullParserException {
        
         return validateInt(elementName, itemName, value, required, -1);
     }

    /**
     * Takes a time and returns the time in milliseconds.
     *
     * @param elementName The name of the element this duration represents. Used if an
     *                    exception must be formatted.
     * @param itemName    The attribute or function name that is being parsed.
     * @param duration    A time duration in the format hh:mm:ss.mmm or a percentage
     *                    (of some known or unknown duration) in the format
     *                    <digit>{1,2} followed by a percent sign (max 2 digits).
     * @return The duration as milliseconds, or the percentage value divided
     * by 1000. -1 on unreadable format.
     * @throws XmlPullParserException if the duration is unreadable and strict
     *                                parsing is enabled.
     */
    public int validateDuration(String elementName, String itemName, String duration)
            throws XmlPullParserException {
        // Integer division: 1,250,999 microseconds becomes 1250 ms.
        long durationUs = validateDurationUs(elementName, itemName, duration);
        return durationUs == -1 ? -1 : (int) (durationUs / MILLIS_IN_MICROSECONDS);
    }

    /**
     * Takes a time and returns the time in microseconds.
     *
     * @param elementName The name of the element this duration represents. Used if an
     *                    exception must be formatted.
     * @param itemName    The attribute or function name that is being parsed.
     * @param duration    A time duration in the format hh:mm:ss.mmm or a percentage
     *                    (of some known or unknown duration) in the format
     *                    <digit>{1,2} followed by a percent sign (max 2 digits).
     * @return The duration as microseconds, or the percentage value. -1 on
     * unreadable format.
     * @throws XmlPullParserException if the duration is unreadable and strict
     *                                parsing is enabled.
     */
    public long validateDurationUs(String elementName, String itemName, String duration)
            throws XmlPullParserException {
        // Patterns are tried from strictest to loosest: hh:mm:ss, then three fraction digits, then
        // any number of fraction digits and a leading hh:mm:ss prefix (both logged), then a 1-2
        // digit percentage. Each time field needs exactly two digits, so "1:00:00" fails them all.
        Pattern pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2})");
        long durationUs = -1;

        // A null duration makes matcher() throw NullPointerException.
        Matcher matcher = pattern.matcher(duration);
        if (matcher.matches()) {
            // "01:02:03" gives 3,600,000,000 + 120,000,000 + 3,000,000 = 3,723,000,000
            // microseconds.
            durationUs = parseThreePartDuration(matcher);
        } else {
            pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{3})");
            matcher = pattern.matcher(duration);

            if (matcher.matches()) {
                durationUs = parseFourPartDuration(matcher);
            } else {
                // Any number of fractional digits.
                pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d+)");
                matcher = pattern.matcher(duration);

                if (matcher.matches()) {
                    durationUs = parseFourPartDuration(matcher);
                    logSpecViolation(String.format("Invalid but accepted duration format" +
                            " found for <%s>, item: '%s' with value: %s.", elementName, itemName, duration));
                } else {
                    // A leading hh:mm:ss followed by anything else; the rest is ignored.
                    pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2})");
                    matcher = pattern.matcher(duration);
                    // lookingAt anchors only at the start: "00:01:30 extra" parses as 90,000,000
                    // microseconds.
                    if (matcher.lookingAt()) {
                        durationUs = parseThreePartDuration(matcher);
                        logSpecViolation(String.format("Invalid but accepted duration format" +
                                " found for <%s>, item: '%s' with value: %s.", elementName, itemName, duration));

                    } else {
                        // The percentage possibility.
                        pattern = Pattern.compile("(\\d{1,2})%");
                        matcher = pattern.matcher(duration);

                        if (matcher.matches()) {
                            // A percentage is returned as its bare number, "25%" giving 25, not as
                            // microseconds.
                            durationUs = Long.parseLong(matcher.group(1));
                        }
                    }
                }
            }
        }

        // -1 is the only failure value; it is always logged but thrown only when strict.
        if (durationUs == -1) {
            String message = String.format("Invalid (unreadable format) duration" +
                    " found for <%s>, item: '%s' with value: %s.", elementName, itemName, duration);
            LogInstrumentation.w(TAG, message);

            if (strict) {
                throwException(message);
            }
        }

        return durationUs;
    }

    /**
     * Parse the hours:minutes:seconds.fraction duration and convert it
     * into microseconds.
     * 
     * @param matcher The RegEx pattern within which to match.
     * @return The parsed duration in microseconds.
     */
    private long parseFourPartDuration(Matcher matcher) {
        long millis = 0;

        millis += Long.parseLong(matcher.group(1)) * HOUR_IN_MICROSECONDS;
        millis += Long.parseLong(matcher.group(2)) * MINUTE_IN_MICROSECONDS;
        millis += Long.parseLong(matcher.group(3)) * SECOND_IN_MICROSECONDS;

        // The fraction is read as a decimal: "00:00:02.25" adds 0.25 * 1,000,000 = 250,000 for
        // 2,250,000 microseconds in total.
        String fractionalString = "0." + matcher.group(4);
        double fractionalSeconds = 0.0;

        try {
            fractionalSeconds = Double.parseDouble(fractionalString);
            // Compound assignment casts the double sum back to long, truncating any
            // sub-microsecond part.
            millis += fractionalSeconds * SECOND_IN_MICROSECONDS;
        } catch (NumberFormatException e) {
            LogInstrumentation.w(TAG, "Error parsing double:" + fractionalString);
        }

        return millis;
    }

    /**
     * Parse the hours:minutes:seconds portion of the duration and convert it
     * into microseconds.
     * 
     * @param matcher The RegEx pattern within which to match.
     * @return The parsed duration in microseconds.
     */
    private long parseThreePartDuration(Matcher matcher) {
        long millis = 0;

        millis += Long.parseLong(matcher.group(1)) * HOUR_IN_MICROSECONDS;
        millis += Long.parseLong(matcher.group(2)) * MINUTE_IN_MICROSECONDS;
        millis += Long.parseLong(matcher.group(3)) * SECOND_IN_MICROSECONDS;

        return millis;
    }

    /**
     * Validates that a position is correct and is readable. The absolute amount
     * and absolute total of offsets are not validated.
     *
     * @param position The String text.
     * @return The position as a long.
     */
    public long validatePosition(String position) {
        // Accepts '#' followed by a long: "#3" gives 3 and "#-1" gives -1; null, "#", "3" and "#x"
        // give UNSUPPORTED_POSITION.
        long returnValue = UNSUPPORTED_POSITION;

        if (position != null && position.length() > 1 && position.startsWith("#")) {
            String numberPart = position.substring(1);

            try {
                returnValue = Long.parseLong(numberPart);
            } catch (NumberFormatException e) {
                // Not needed or supported beyond long, yet.
            }
        }

        return returnValue;
    }

    /**
     * Returns a URI from a String.
     *
     * @param elementName The name of the element this URL represents.
     * @param urlString   The String URL.
     * @return The URL as a URI.
     */
    public URI validateUri(String elementName, String urlString) {
        URI returnValue = null;

        try {
            // Any failure, including a null string, returns null; the error is logged only when
            // strict.
            returnValue = new URI(urlString);
        } catch (Exception e) {
            logSpecViolation(String.format("Element <%s> contains invalid URI" +
                    " text: %s. The error is: %s", elementName, urlString,
                    e.getMessage()));
        }

        return returnValue;
    }

    /**
     * Creates a parser.
     *
     * @return A ready-to-use parser.
     * @throws XmlPullParserException if there is a parsing error.
     */
    public static XmlPullParser getParser(String xml) throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespaces on, getName returns the local name, so element names are compared
        // without prefixes.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(xml));

        return xpp;
    }

    /**
     * Processes an attribute by using reflection to locate the name of a field
     * within the calling object. The field must have the same name as the
     * attribute name, but it is flexible as to the type.
     *
     * @param attrName  The attribute's name.
     * @param fieldName The field name where to store the value.
     * @param value     The value of the attribute.
     * @throws XmlPullParserException if an attribute is already processed or the
     *                                field cannot be accessed or set.
     */
    private void processFieldValue(String attrName, String fieldName, Object value)
            throws XmlPullParserException {

        try {
            Field field = this.getClass().getDeclaredField(fieldName);
            Object fieldValue = field.get(this);

            if (fieldValue != null) {
                throwException(String.format("The attribute or element \"%s\" is" +
                                " already set. Current value: %s. This value: %s.", attrName,
                        fieldValue, value));
            }

            if (value != null) {
                field.set(this, value);
            }
        } catch (Exception e) {
            throwException(String.format("The field binding the attribute or element" +
                    " \"%s\" cannot be accessed or set.", attrName), e);
        }
    }

    /**
     * Registers a set of elements with the coordinating system that make up a
     * choice group.
     * 
     * @param unionName The choice group's name.
     * @param choices   The underlying element choices.
     */
    public void registerUnionElements(String unionName, String... choices) {
        Map<String, Boolean> unionMap = unionMaps.get(unionName);

        // Registering again adds choices and resets the listed ones to false, leaving others as
        // they were.
        if (unionMap == null) {
            unionMap = new HashMap<>();
            unionMaps.put(unionName, unionMap);
        }

        // add in new values
        for (String choice : choices) {
            unionMap.put(choice, false);
        }
    }
    
    /**
     * Translates the required attributes of an element into an error message
     * and throws an exception if necessary.
     *
     * @param requiredAttributes    A Map of name value pairs where an attribute not present
     *                              will have a null value pair.
     * @throws XmlPullParserException if one or more attributes are required,
     *                                and not defined.
     */
    public void checkRequiredAttributes(Map<String, String> requiredAttributes)
            throws XmlPullParserException {
        StringBuilder builder = new StringBuilder();
        List<String> missingAttributeList = new ArrayList<>();

        for (String name : requiredAttributes.keySet()) {
            String value = requiredAttributes.get(name);

            // Only a null value counts as missing; an empty string passes. Names appear in map
            // iteration order, e.g. "Missing attributes: id, type."
            if (value == null) {
                missingAttributeList.add(name);
            }
        }

        for (String name : missingAttributeList) {
            if (builder.length() == 0) {
                builder.append(name);
            } else {
                builder.append(", ");
                builder.append(name);
            }
        }

        if (builder.length() > 0) {
            throwException(String.format("Missing attributes: %s.", builder.toString()));
        }
    }
    
    /**
     * Checks to see that this union of elements has no value set yet, and 
     * then sets the value.
     * 
     * @param unionName The name of the union (elements being chosen from).
     * @param choiceName    The selected element name from the union group.
     * @throws XmlPullParserException If a choice group has already been made.
     */
    public void validateChoices(String unionName, String choiceName) 
            throws XmlPullParserException {
        Map<String, Boolean> unionMap = unionMaps.get(unionName);
        
        if (unionMap == null) {
            // throwException always throws, so the loop below never sees a null map.
            throwException(String.format("Element <%s> is not part of a registered union.", choiceName));
        }
        
        for (String unionElement : unionMap.keySet()) {
            Boolean bool = unionMap.get(unionElement);
            
            // Once any entry is true, every later call throws, even for the same name.
            if (bool) {
                throwException(String.format("A choice has already been made for: <%s>" +
                        " while attempting to choose <%s>.", unionElement, choiceName));
            }
        }
        
        // An unregistered choiceName is still added here and blocks later choices.
        unionMap.put(choiceName, true);
    }

    /**
     * Logs a spec violation if the type is unsupported.
     *
     * @param elementName The name of the element being processed.
     * @param theType     The value.
     */
    public void validateType(String elementName, Enum theType) {
        // Compares the constant name, so any enum with an UNSUPPORTED constant works. Only logs,
        // never throws.
        if (theType.name().equals("UNSUPPORTED")) {
            logSpecViolation(String.format("Element <%s> contains an invalid" +
                    " element union.", elementName));
        }
    }

    /**
     * Logs a spec violation if the type is unsupported.
     *
     * @param elementName The name of the element being processed.
     * @param enumType    The enum value enumType.
     * @param value     The value that was parsed as a String and attempted to
     *                  be converted into enumType.
     */
    public void validateType(String elementName, Enum enumType, String value) {
        if (enumType.name().equals("UNSUPPORTED")) {
            logSpecViolation(String.format("Element <%s> contains an invalid" +
                    " type literal: %s.", elementName, value));
        }
    }

    /**
     * Processes an unexpected element encountered as a notice and skips to
     * its end.
     * @param elementName The unexpected element name.
     * @throws XmlPullParserException If strict is true.
     */
    public void processUnexpectedElement(String elementName)
            throws XmlPullParserException {
        String errorMessage = String.format("Unexpected element encountered: %s.",
                elementName);

        LogInstrumentation.w(TAG, errorMessage);

        // Strict parsing stops here; otherwise the element is skipped.
        if (strict) {
            throwException(errorMessage);
        }

        int event = -1;
        String lastError = null;

        // Must start on the element's START_TAG; skipping ends at the first END_TAG with that
        // name, so a nested element of the same name ends it early. It also stops at the end of
        // the document, or when the same error comes again at the same place, as the parser then
        // no longer moves on. Errors while skipping are logged, not thrown.
        while (event != XmlPullParser.END_DOCUMENT
                && (event != XmlPullParser.END_TAG || !elementName.equals(xpp.getName()))) {
            try {
                event = getNextElementEvent();
            } catch (XmlPullParserException e) {
                LogInstrumentation.w(TAG, "Error while processing Unexpected element.", e);
                if (e.getMessage().equals(lastError)) {
                    break;
                }
                lastError = e.getMessage();
            }
        }
    }

    /**
     * Processes a unexpected attriute if the parsing is strict.
     * @param name  The unknown attribute name.
     * @throws XmlPullParserException If strict is true.
     */
    public void processUnexpectedAttribute(String name) throws XmlPullParserException {
        String errorMessage = String.format("Unexpected attribute name encountered: %s.", name);

        LogInstrumentation.w(TAG, errorMessage);

        if (strict) {
        	throwException(errorMessage);
        }
    }

    /**
     * Process a series of wrapped like elements such as a grouping.
     *
     * @param wrapperElementName The wrapper element name (i.e. <Pricing>
     *                           <price /><price /></Pricing> would be "Pricing").
     * @param singleElementName  The name of each wrapped element.
     * @param clazz              The class type of the wrapped elements.
     * @param elementList        The element list to fill with objects. The list cannot be
     *                           null.
     * @throws XmlPullParserException if there is a parsing error.
     */
    public <T extends XppBase> void processWrappedElementList(
            String wrapperElementName, String singleElementName, Class<T> clazz,
            List<T> elementList) throws XmlPullParserException {
        // An END_TAG here is an empty wrapper: the list stays empty and that end tag is consumed,
        // so the caller must not finish the wrapper again.
        int event = getNextElementEvent();

        if (event == XmlPullParser.START_TAG && xpp.getName().equals(singleElementName)) {
            processInlineElementList(singleElementName, clazz, elementList);
            // processInlineElementList left its stopping event pending, so finish checks that
            // event, which must be the wrapper's END_TAG.
            finish(wrapperElementName);
        } else if (event == XmlPullParser.START_TAG &&
                !xpp.getName().equals(singleElementName)) {
            throwException(String.format("Expected <%s> elements.", singleElementName));
        }
    }

    /**
     * process an element able to occur one or more times, but not wrapped in a
     * like element. Note that the developer must be aware that pushing a list
     * in from the outside won't clear the list of elements. The list instance
     * will have to be assigned a new array or cleared externally.
     *
     * @param elementName The type of element found.
     * @param clazz       What <T> is.
     * @param elementList The element list to fill with objects. The list cannot be
     *                    null.
     * @throws XmlPullParserException if there is a parsing error.
     */
    public <T extends XppBase> void processInlineElementList(String elementName, 
            Class<T> clazz, List<T> elementList) throws XmlPullParserException {
        // Expects the parser on the first matching START_TAG; elements are appended, so the list
        // is never cleared here.
        int eventType = xpp.getEventType();

        while (eventType == XmlPullParser.START_TAG && xpp.getName().equals(elementName)) {
            elementList.add(getElement(elementName, clazz));
            eventType = getNextElementEvent();
        }

        // Keeps the first non-matching event for the next getNextElementEvent instead of losing
        // it.
        hasEventAlready = true;
    }

    //
    // helpers
    //

    /**
     * Finish the parsing of an element.
     *
     * @param elementName The name of the element (i.e. VAST) being processed.
     * @throws XmlPullParserException if there is a parsing error.
     */
    public void finish(String elementName) throws XmlPullParserException {
        // Reads the next event, or the pending one, and requires it to close elementName.
        finish(getNextElementEvent(), elementName);
    }

    /**
     * Finish the parsing of an element given its end event.
     *
     * @param eventType   The event type of the element.
     * @param elementName The name of the element (i.e. VAST) being processed.
     * @throws XmlPullParserException if there is a parsing error.
     */
    public void finish(int eventType, String elementName) throws XmlPullParserException {
        // Requires an END_TAG whose name equals elementName exactly.
        if (eventType != XmlPullParser.END_TAG) {
            throwException(String.format("Invalid <%s> element: did not end properly.", elementName));
        } else {
            String name = xpp.getName();

            if (!name.equals(elementName)) {
                throwException(String.format("Invalid <%s> element: did not end" +
                        " properly. Ends the \"%s\" element.", elementName, name));
            }
        }
    }
    
    /**
     * Processes a generic parse error based on an error message and xpp cursor
     * position, and throws an exception.
     * 
     * @param errorMessage  The description of the problem.
     * @throws XmlPullParserException Always.
     */
    public void throwException(String errorMessage) throws XmlPullParserException {
        throwException(errorMessage, null);
    }
    
    /**
     * Processes a generic parse error based on an error message, possible exception
     * and xpp cursor position, and throws an exception.
     * 
     * @param errorMessage  The description of the problem.
     * @param exception     The exception causing the problem.
     * @throws XmlPullParserException Always.
     */
    public void throwException(String errorMessage, Exception exception) 
            throws XmlPullParserException {
        // Appends the current event name, e.g. "...  Event is: END_TAG.", and the exception
        // carries the parser position.
        errorMessage = String.format("%s  Event is: %s.", errorMessage, 
                XmlPullParser.TYPES[xpp.getEventType()]);
        throw new XmlPullParserException(errorMessage, xpp, exception);
    }
    
    /**
     * Throws an exception due to the case of a missing attribute.
     * 
     * @param missingAttribute  The name of the attribute.
     * @throws XmlPullParserException Always.
     */
    public void throwRequiredAttributeException(String missingAttribute) 
            throws XmlPullParserException {
        throwException(String.format("Missing attribute: <%s>.", missingAttribute));
    }
    
    /**
     * Throws an exception due to the case of a missing element.
     * 
     * @param missingElementName  The name of the element.
     * @throws XmlPullParserException Always.
     */
    public void throwRequiredElementException(String missingElementName)
            throws XmlPullParserException {
        throwException(String.format("Missing element: <%s>.", missingElementName));
    }

    /**
     * Logs a specification violation of some sort.
     * 
     * @param message   The message to log.
     */
    public void logSpecViolation(String message) {
        // Spec violations are only logged, and only when strict; non-strict parsing stays silent.
        if (strict) {
            LogInstrumentation.w(TAG, String.format("A VAST (3.0, IAB document: vast3_draft.xsd)" +
                    " spec violation occurred: %s for %s", message,
                    xpp.getPositionDescription()));
        }
    }

    @NonNull
    public <T> T verifyNotNullOrDefault( T val,  @NonNull  T defaultVal) {
        // defaultVal must be non-null, so the result is non-null whenever this returns.
        Utils.requireNonNull(defaultVal);
        return val == null ? defaultVal : val;
    }
}
