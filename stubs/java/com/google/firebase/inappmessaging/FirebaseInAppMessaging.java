// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), not the real SDK: only the members
// this app calls. No campaigns are fetched here; triggered events are kept in order, and suppression is a flag.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;

    private final List<String> triggeredEvents = new ArrayList<>();
    private boolean messagesSuppressed = false;

    /**
     * Creates an instance with no FirebaseApp, unlike the library, which throws when no default
     * FirebaseApp has been initialized.
     */
    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public synchronized void triggerEvent(String eventName) {
        triggeredEvents.add(eventName);
    }

    public synchronized List<String> getTriggeredEvents() {
        return new ArrayList<>(triggeredEvents);
    }

    public void setMessagesSuppressed(Boolean areMessagesSuppressed) {
        messagesSuppressed = Boolean.TRUE.equals(areMessagesSuppressed);
    }

    public boolean areMessagesSuppressed() {
        return messagesSuppressed;
    }
}
