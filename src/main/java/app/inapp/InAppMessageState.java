/*
 * Keeps mutable in-app message state in four fields: a paused flag, the current prompt, the id of
 * the message being shown and the last dismissal time. Every field has a plain getter and setter
 * that store or return the value as given, with no checks or synchronization. Until set, paused is
 * false and the other three are null; the dismissal time is a boxed Long, so null can stand for no
 * value having been recorded.
 */
package app.inapp;

import com.onesignal.inAppMessages.internal.prompt.impl.InAppMessagePrompt;

import org.jetbrains.annotations.Nullable;

public final class InAppMessageState {
    private boolean paused;

    @Nullable
    private InAppMessagePrompt currentPrompt;

    @Nullable
    private String inAppMessageIdShowing;

    @Nullable
    private Long lastTimeInAppDismissed;

    public final boolean getPaused() {
        return this.paused;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Nullable
    public final InAppMessagePrompt getCurrentPrompt() {
        return this.currentPrompt;
    }

    public final void setCurrentPrompt(@Nullable InAppMessagePrompt currentPrompt) {
        this.currentPrompt = currentPrompt;
    }

    @Nullable
    public final String getInAppMessageIdShowing() {
        return this.inAppMessageIdShowing;
    }

    public final void setInAppMessageIdShowing(@Nullable String value) {
        this.inAppMessageIdShowing = value;
    }

    @Nullable
    public final Long getLastTimeInAppDismissed() {
        return this.lastTimeInAppDismissed;
    }

    public final void setLastTimeInAppDismissed(@Nullable Long value) {
        this.lastTimeInAppDismissed = value;
    }
}
