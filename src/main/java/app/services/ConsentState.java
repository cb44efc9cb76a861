package app.services;

import com.velvatix.mobile.core.model.data.consent.Campaign;
import com.velvatix.mobile.core.model.data.consent.Vendor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines the method of surfacing Consent decisions by users.
 */
public interface ConsentState {
    /**
     * Represents the overall state of the user consent.
     *
     * @return The current consent state.
     */
    boolean isConsentGranted();

    /**
     * Represents whether the app should seek consent.
     *
     * @return Whether the app should ask for user consent.
     */
    boolean isConsentRequired();

    /**
     * The consent token.
     *
     * @return The consent token.
     */
    @NotNull
    String getConsentString();

    /**
     * The current defined campaign Type.
     *
     * @return The consent campaign.
     */
    @Nullable
    Campaign getCampaignType();

    /**
     * Returns whether a Vendor is allowed to send data.
     *
     * @param vendor the Vendor to look up.
     * @return Whether a specific Vendor is allowed send data.
     */
    boolean isVendorAllowed(@NotNull Vendor vendor);
}
