/*
 * Collects the operating-system and profile section of an analytics report, with Gson mapping each
 * value to its JSON key. It holds permissions, device details, the Device battery data, the
 * subscription, an ad personalisation flag, vendor ids, demographic values with fallback ints, and
 * several pairs of acorn code and lives-in values. Values arrive through the constructor; only
 * homeFallback, personalisation and userPasscode can change afterwards, through setters. Java
 * serialization goes through the custom writeObject and readObject pair, which takes userMeta out
 * of the default field data and carries it as a JSON string after the other fields.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OperativeSystemStats implements Serializable {

    private static final long serialVersionUID = -1745145755611328417L;

    /**
     * Each list element is a separate string-to-string map, so one permission entry may hold
     * several keys.
     */
    @SerializedName("permissions")
    private List<Map<String, String>> permissions;

    @SerializedName("details")
    private Map<String, String> details;

    @SerializedName("device")
    private Device device;

    @SerializedName("subscription")
    private String subscription;

    /**
     * Int fields like this stay 0 when Gson finds no matching key, so a 0 cannot be told apart
     * from an absent value.
     */
    @SerializedName("acorn_code")
    private int acornCode;

    @SerializedName("sei_version")
    private int seiVersion;

    @SerializedName("lives_in")
    private String livesIn;

    /**
     * Paired with livesIn; unlike the other fallback ints, this one can be changed through
     * setHomeFallback, so it may differ from the value the constructor received.
     */
    @SerializedName("home_fallback")
    private int homeFallback;

    @SerializedName("user_passcode")
    private String userPasscode;
    
    /**
     * Primitive, so it cannot be null; an input without ad_personalisation leaves it false.
     */
    @SerializedName("ad_personalisation")
    private boolean personalisation;

    /**
     * Holds a list of ids alongside the single vendorId below; the constructor takes both
     * separately and does not check that vendorId appears in this list.
     */
    @SerializedName("vendor_ids")
    private List<String> vendorIds;


    @SerializedName("age_range")
    private String ageRange;
    
    @SerializedName("age_range_legacy")
    private String ageRangeLegacy;
    
    @SerializedName("gender")
    private String gender;

    /**
     * The profile, client, haunt, cluster and location groups each pair an int acorn code with a
     * lives-in string, mirroring the top-level acornCode and livesIn pair; each is set only by the
     * constructor.
     */
    @SerializedName("profile_acorn_code")
    private int profileAcornCode;

    @SerializedName("profile_lives_in")
    private String profileLivesIn;

    @SerializedName("profile_network_type")
    private String profileNetworkType;

    @SerializedName("client_acorn_code")
    private int clientAcornCode;

    @SerializedName("client_lives_in")
    private String clientLivesIn;

    @SerializedName("haunt_acorn_code")
    private int hauntAcornCode;

    @SerializedName("haunt_lives_in")
    private String hauntLivesIn;

    @SerializedName("cluster_acorn_code")
    private int clusterAcornCode;

    @SerializedName("cluster_lives_in")
    private String clusterLivesIn;

    @SerializedName("location_acorn_code")
    private int locationAcornCode;

    @SerializedName("location_lives_in")
    private String locationLivesIn;

    /**
     * Public and of Gson's JsonObject type, which does not implement Serializable, so writeObject
     * nulls it during default serialization and writes its text separately.
     */
    @SerializedName("user_meta")
    public JsonObject userMeta;

    @SerializedName("notification_channels")
    private Map<String, Boolean> notificationChannels;

    @SerializedName("vendor_id")
    private String vendorId;

    @SerializedName("sim_isp")
    private Map<String, String> carrierInfo;

    /**
     * These three fallback ints pair with gender, ageRange and ageRangeLegacy, and each is passed
     * to the constructor right after its value.
     */
    @SerializedName("gender_fallback")
    private int genderFallback;
    
    @SerializedName("age_range_fallback")
    private int ageRangeFallback;

    @SerializedName("age_range_legacy_fallback")
    private int ageRangeLegacyFallback;

    public OperativeSystemStats() {}

    public OperativeSystemStats(@NonNull final List<Map<String, String>> permissions,
                                @NonNull final Map<String, String> details,
                                @NonNull final Device device,
                                final String subscription,
                                final int acornCode,
                                final int seiVersion,
                                @NonNull final String livesIn,
                                final int homeFallback,
                                @NonNull String userPasscode,
                                final boolean personalisation,
                                final List<String> vendorIds,
                                @NonNull final String vendorId,
                                @NonNull final String ageRange,
                                final int ageRangeFallback,
                                @NonNull final String ageRangeLegacy,
                                final int ageRangeLegacyFallback,
                                @NonNull final String gender,
                                final int genderFallback,
                                final int profileAcornCode,
                                @NonNull final String profileLivesIn,
                                @NonNull final String profileNetworkType,
                                final int clientAcornCode,
                                @NonNull final String clientLivesIn,
                                final int hauntAcornCode,
                                @NonNull final String hauntLivesIn,
                                final int clusterAcornCode,
                                @NonNull final String clusterLivesIn,
                                final int locationAcornCode,
                                @NonNull final String locationLivesIn,
                                @NonNull final JsonObject userMeta,
                                @NonNull final Map<String, Boolean> notificationChannels,
                                @NonNull final Map<String, String> carrierInfo) {

        this.permissions = permissions;
        this.details = details;
        this.device = device;
        this.subscription = subscription;
        this.livesIn = livesIn;
        this.acornCode = acornCode;
        this.seiVersion = seiVersion;
        this.homeFallback = homeFallback;
        this.userPasscode = userPasscode;
        this.personalisation = personalisation;
        this.vendorIds = vendorIds;
        this.ageRange = ageRange;
        this.ageRangeLegacy = ageRangeLegacy;
        this.gender = gender;
        this.profileAcornCode = profileAcornCode;
        this.profileLivesIn = profileLivesIn;
        this.profileNetworkType = profileNetworkType;
        this.clientAcornCode = clientAcornCode;
        this.clientLivesIn = clientLivesIn;
        this.hauntAcornCode = hauntAcornCode;
        this.hauntLivesIn = hauntLivesIn;
        this.clusterAcornCode = clusterAcornCode;
        this.clusterLivesIn = clusterLivesIn;
        this.locationAcornCode = locationAcornCode;
        this.locationLivesIn = locationLivesIn;
        this.userMeta = userMeta;
        this.notificationChannels = notificationChannels;
        this.vendorId = vendorId;
        this.carrierInfo = carrierInfo;
        this.genderFallback = genderFallback;
        this.ageRangeFallback = ageRangeFallback;
        this.ageRangeLegacyFallback = ageRangeLegacyFallback;
    }

    public int getAcornCode() {
        return acornCode;
    }

    public String getAgeRange() {
        return ageRange;
    }
    
    public int getAgeRangeFallback() {
        return ageRangeFallback;
    }

    public Map<String, String> getCarrierInfo() {
        return carrierInfo;
    }

    public int getClientAcornCode() {
        return clientAcornCode;
    }

    public String getClientLivesIn() {
        return clientLivesIn;
    }

    public int getClusterAcornCode() {
        return clusterAcornCode;
    }

    public String getClusterLivesIn() {
        return clusterLivesIn;
    }

    public Map<String, String> getDetails() {
        return details;
    }

    public Device getDevice() {
        return device;
    }

    public String getGender() {
        return gender;
    }

    public int getGenderFallback() {
        return genderFallback;
    }

    public int getHauntAcornCode() {
        return hauntAcornCode;
    }

    public String getHauntLivesIn() {
        return hauntLivesIn;
    }

    public int getHomeFallback() {
        return homeFallback;
    }

    public String getLivesIn() {
        return livesIn;
    }

    public int getLocationAcornCode() {
        return locationAcornCode;
    }

    public String getLocationLivesIn() {
        return locationLivesIn;
    }

    public Map<String, Boolean> getNotificationChannels() {
        return notificationChannels;
    }

    public List<Map<String, String>> getPermissions() {
        return permissions;
    }

    public int getProfileAcornCode() {
        return profileAcornCode;
    }

    public String getProfileLivesIn() {
        return profileLivesIn;
    }

    public String getProfileNetworkType() {
        return profileNetworkType;
    }

    public int getSeiVersion() {
        return seiVersion;
    }

    public String getSubscription() {
        return subscription;
    }

    /**
     * Returns the live JsonObject, so changes a caller makes here alter what this object later
     * writes.
     */
    public JsonObject getUserMeta() {
        return userMeta;
    }

    public String getUserPasscode() {
        return userPasscode;
    }

    public String getVendorId() {
        return vendorId;
    }

    public List<String> getVendorIds() {
        return vendorIds;
    }

    public boolean isPersonalisation() {
        return personalisation;
    }

    public void setHomeFallback(final int homeFallback) {
        this.homeFallback = homeFallback;
    }

    public void setPersonalisation(final boolean personalisation) {
        this.personalisation = personalisation;
    }

    public void setUserPasscode(final String userPasscode) {
        this.userPasscode = userPasscode;
    }

    /**
     * Worked case: with userMeta {"k":1}, the default field data holds userMeta as null and the
     * string {"k":1} follows it in the stream; with userMeta null, a null object follows instead.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        final JsonObject meta = userMeta;
        // Nulling the field first keeps defaultWriteObject from trying to write the
        // non-serializable JsonObject.
        userMeta = null;
        try {
            out.defaultWriteObject();
        } finally {
            userMeta = meta;
        }
        // This is written after the default fields, so readObject must read it in the same place,
        // right after defaultReadObject.
        out.writeObject(meta == null ? null : meta.toString());
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        // This leaves userMeta null, since that is what writeObject stored in the default field
        // data.
        in.defaultReadObject();
        try {
            // A trailing object that is not a String throws ClassCastException, and JSON text that
            // is not an object makes getAsJsonObject throw.
            final Object meta = in.readObject();
            userMeta = meta == null ? null : new JsonParser().parse((String) meta).getAsJsonObject();
        } catch (final OptionalDataException e) {
            if (!e.eof) {
                throw e;
            }
        }
    }
}
