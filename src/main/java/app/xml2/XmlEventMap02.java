/*
 * Holds a table filled once at class initialization and indexed by ParserEvent ordinal, holding 1,
 * 2, 3 and 4 for the start, next, text and end tag events.
 */
package app.xml2;

public abstract class XmlEventMap02 {
    // Maps each tag event constant to its switch case index
    public static final int[] $SwitchMap$com$obleno$core$vast$VastParserEvent;

    static {
        // Slots for other constants stay 0, and because each store has its own try, the rest still
        // fill in if one constant is absent.
        int[] switchMap = new int[com.obleno.core.vast.ParserEvent.values().length];
        try {
            switchMap[com.obleno.core.vast.ParserEvent.START_TAG_EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[com.obleno.core.vast.ParserEvent.NEXT_TAG_EVENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[com.obleno.core.vast.ParserEvent.TEXT_TAG_EVENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[com.obleno.core.vast.ParserEvent.END_TAG_EVENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obleno$core$vast$VastParserEvent = switchMap;
    }
}
