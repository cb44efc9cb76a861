/*
 * Describes one notification button as label text plus target link, Serializable and mapped by
 * Gson to the JSON keys button_text and uri.
 */
package com.norrilor.serendipity.api.notification;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SerendipityNotificationButton implements Serializable {

    private static final long serialVersionUID = 8222352156857594914L;

    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("uri")
    private String uri = "";

    /**
     * Leaves buttonText null and uri at its empty default; with no setters, such a button keeps
     * those values.
     */
    public SerendipityNotificationButton() {}

    public SerendipityNotificationButton(@NonNull String buttonText, @NonNull String uri) {
        this.buttonText = buttonText;
        this.uri = uri;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getUri() {
        return uri;
    }

    @NonNull
    @Override
    public String toString() {
        return "SerendipityNotificationButton{" +
                "buttonText='" + buttonText + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }
}
