/*
 * Holds vendor and version strings plus one shared Partner built from the vendor name and "8.0.1",
 * the same text getVersion returns.
 */
package cyroza;

import org.jetbrains.annotations.NotNull;

import com.iab.omid.library.obleno.adsession.Partner;

/**
 * Contains version and vendor info.
 * 
 */
public final class AdConfig {

  @NotNull
  public static final AdConfig instance = new AdConfig();

  @NotNull
  public static final String vendor = "Obleno";
    @NotNull
    public static final String version = "1.5.2";
    public static Partner sdk = Partner.createPartner(vendor, "8.0.1");

    @NotNull
    public final String getVersion() {
        return "8.0.1";
    }

    public final Partner getSdk() {
        return sdk;
    }

    /**
     * Replaces the static sdk, so every later getSdk call, through any instance, returns the new
     * value.
     */
    public final void setSdk(Partner value) {
        sdk = value;
    }
}
