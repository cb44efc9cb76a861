// Stand-in for the Brightcove player SDK's TextInformationFrame (not the real SDK): an ID3 text frame of the
// stream.
package com.brightcove.player.metadata;

public class TextInformationFrame {
    public final String id;
    public final String description;
    public final String value;

    public TextInformationFrame(String id, String description, String value) {
        this.id = id;
        this.description = description;
        this.value = value;
    }
}
