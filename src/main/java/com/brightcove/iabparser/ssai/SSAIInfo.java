/*
 * An SSAI element matched by the ssai tag; it reports that same tag as its extension name and
 * inherits all of its parsing.
 */
package com.brightcove.iabparser.ssai;

import org.xmlpull.v1.XmlPullParser;

/**
 * The Brightcove SSAI element of a VMAP's Extensions: content and payload lengths of the stitched stream.
 */
public class SSAIInfo extends BrightcoveSSAI {
    public static final String TAG = "ssai";

    public SSAIInfo(final XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public String getExtensionName() {
        return TAG;
    }
}
