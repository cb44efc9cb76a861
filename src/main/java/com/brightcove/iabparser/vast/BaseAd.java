package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Handles the child elements shared by its subclasses, one element per call to parse(String).
 */
public abstract class BaseAd extends XppBase {

    private String adSystem;
    private String error;
    private URI errorAsUri;
    private Extensions extensions;
    /**
     * The lists are final and returned as is, so callers see and can change the live lists.
     */
    private final List<Impression> impressionList = new ArrayList<>();
    private final List<Creative> creatives = new ArrayList<>();

    public BaseAd(final XmlPullParser xpp) {
        super(xpp);
    }

    /**
     * Gets ad system metadata.
     *
     * @return content of AdSystem element.
     */
    public String getAdSystem() {
        return adSystem;
    }

    /**
     * The creative element data.
     *
     * @return creatives list.
     */
    public List<Creative> getCreatives() {
        return creatives;
    }

    /**
     * Gets the content of the Error element.
     *
     * @return error content of Error element.
     */
    public String getError() {
        return error;
    }

    /**
     * Gets the content of the Error element as a URI.
     *
     * @return errorAsURI URI formatted  error.
     */
    public URI getErrorAsUri() {
        return errorAsUri;
    }

    /**
     * Gets any non-IAB spec extensions as raw information.
     *
     * @return the extensions.
     */
    public Extensions getExtensions() {
        return extensions;
    }

    /**
     * Gets the impression list representing an optional list of tracking impressions at the same level
     * as any inline or wrapper element.
     *
     * @return impression list.
     */
    public List<Impression> getImpressionList() {
        return impressionList;
    }

    /**
     * Works on the element the parser is currently positioned on. Any name not listed goes to
     * throwException, so elements belonging only to a subclass have to be matched before calling
     * this.
     */
    public void parse(final String adSystemBase) throws XmlPullParserException {
        final String name = xpp.getName();
        switch (name) {
            case "Impression":
                // Impression repeats directly at this level. Creative elements sit inside a
                // Creatives wrapper instead.
                processInlineElementList(
                        "Impression", Impression.class, impressionList);
                break;
            case "Creatives":
                processWrappedElementList(
                        "Creatives", "Creative", Creative.class, creatives);
                break;
            case "Extensions":
                extensions = getElement(
                        "Extensions", Extensions.class, extensions);
                break;
            case "Error":
                error = getElement("Error", error);
                // errorAsUri is derived from error straight away, using adSystemBase as the base.
                errorAsUri = validateUri(adSystemBase, error);
                break;
            case "AdSystem":
                adSystem = getElement("AdSystem", adSystem);
                break;
            default:
                throwException(String.format("Unexpected element encountered: <%s>", name));
                break;
        }
    }
}
