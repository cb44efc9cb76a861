/*
 * Reads the children of an Extensions element one start tag at a time, until the event after the
 * last child is no longer a start tag, and then passes that event to finish with the element's
 * name. Each Extension child is parsed and appended to the list in document order. The ssai and
 * player children each fill a single field, and the current value is passed to the element helper
 * along with the name. Any other child goes to the unexpected-element handler. The two fields stay
 * null when their element is absent.
 */
package com.brightcove.iabparser.common;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.ssai.BrightcoveSSAI;
import com.brightcove.iabparser.ssai.Player;
import com.brightcove.iabparser.ssai.SSAIInfo;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An Extensions element (of a VMAP, an AdBreak or a VAST ad): its Extension elements, and the Brightcove SSAI
 * elements a VMAP carries (the stream's lengths and the player's timing data and options).
 */
public class Extensions extends XppBase {
    private final List<Extension> extensionList = new ArrayList<>();
    private BrightcoveSSAI brightcoveSSAI;
    private Player player;

    public Extensions(final XmlPullParser xpp) {
        super(xpp);
    }

    public List<Extension> getExtensionList() {
        return extensionList;
    }

    public BrightcoveSSAI getBrightcoveSSAI() {
        return brightcoveSSAI;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public final void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String name = xpp.getName();
            switch (name) {
                case "Extension":
                    extensionList.add(getElement(name, Extension.class));
                    break;
                case SSAIInfo.TAG:
                    // The field is typed as BrightcoveSSAI, while the element under the ssai tag
                    // is parsed as its SSAIInfo subclass.
                    brightcoveSSAI = getElement(name, SSAIInfo.class, brightcoveSSAI);
                    break;
                case Player.TAG:
                    player = getElement(name, Player.class, player);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "Extensions");
    }
}
