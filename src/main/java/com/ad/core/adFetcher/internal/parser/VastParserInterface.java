package com.ad.core.adFetcher.internal.parser;

import app.xml.XmlSlicer;

import com.obleno.core.vast.VastElement;
import com.obleno.core.vast.VastParseException;
import com.obleno.core.vast.VastXmlParser;

import org.jetbrains.annotations.NotNull;
import nullness.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface VastParserInterface {

    @NotNull
    XmlSlicer Companion = XmlSlicer.INSTANCE;

    /**
     * Called once per parsed element with its path; may fail with parse, I/O, XML or reflection
     * exceptions.
     */
    void onVastParserEvent(@NotNull VastXmlParser xmlParser,
                           @NotNull VastElement element,
                           @NotNull String path) throws VastParseException.MalformedXmlException, VastParseException.UnexpectedValueException,
                                                        IOException, IllegalAccessException, InstantiationException, XmlPullParserException;

    /**
     * Nullable, so callers must handle a parser that produced no value.
     */
    @Nullable
    Object getEncapsulatedValue();
}
