/*
 * Holds one parsed extension element, set once by the constructor and only read afterwards. The
 * attributes map and the content are stored as passed, not copied. Content is typed Object, so a
 * reader must check whether it holds a String or a List before casting.
 */
package com.brightcove.iabparser.vast;

import java.util.Map;

/**
 * A free-form element of a CreativeExtension: its name, attributes and content (a String, or a List of nested
 * VASTElement).
 */
public class VASTElement {
    private final String name;
    private final Map<String, String> attributes;
    private final Object content;

    public VASTElement(String name, Map<String, String> attributes, Object content) {
        this.name = name;
        this.attributes = attributes;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Object getContent() {
        return content;
    }
}
