/*
 * Carries one notification's content (its layout type, date, title, body text, link, image link
 * and buttons) as a Serializable value, and prints it for logs through toString. Instances come
 * either from the full constructor or from the empty one followed by the two setters, which are
 * the only way to change fields afterwards.
 */
package com.norrilor.serendipity.api.notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SerendipityNotification implements Serializable {

    /**
     * Names the four layouts; nothing in this class ties a value to whether imageUri or buttons
     * are actually filled.
     */
    public enum Type {
        TEXT, TEXT_BUTTON, IMAGE, IMAGE_BUTTON
    }

    /**
     * Pinning the version id keeps already serialized notifications readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = -2124958647240768609L;

    private Type type;
    private Date date;
    private String title;
    private String text;
    /**
     * The empty-string defaults hold only for the no-argument constructor; the full constructor
     * overwrites them, storing null when null is passed.
     */
    private String uri = "";
    private String imageUri = "";
    private List<SerendipityNotificationButton> buttons = new ArrayList<>();

    public SerendipityNotification(@NonNull Type type,
                                   @NonNull Date date,
                                   @NonNull String title,
                                   @NonNull String text,
                                   @Nullable String uri,
                                   @NonNull List<SerendipityNotificationButton> buttons,
                                   @Nullable String imageUri) {
        this.type = type;
        this.date = date;
        this.title = title;
        this.text = text;
        this.uri = uri;
        // The list is stored as given rather than copied, so getButtons hands back that same
        // instance and later changes to it show here.
        this.buttons = buttons;
        this.imageUri = imageUri;
    }

    public SerendipityNotification() {}

    public List<SerendipityNotificationButton> getButtons() {
        return buttons;
    }

    public Date getDate() {
        return date;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @NonNull
    @Override
    public String toString() {
        return "SerendipityNotification{" +
                "type=" + type +
                ", date=" + date +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", uri='" + uri + '\'' +
                ", imageUri='" + imageUri + '\'' +
                ", buttons=" + buttons +
                '}';
    }
}
