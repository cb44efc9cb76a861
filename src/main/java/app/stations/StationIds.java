/*
 * Holds station ids and display names as compile-time String constants, which javac copies into
 * callers, so changing a value needs every caller recompiled. Ids are lowercase with no spaces;
 * names are mixed case and may hold spaces or apostrophes.
 */
package app.stations;

import org.jetbrains.annotations.NotNull;

public final class StationIds {
    @NotNull
    public static final String APP_ONLY_ID = "app_only";
    /**
     * Also a substring of CORK_C103_WEST_NAME, so a contains test for this name matches both
     * stations.
     */
    @NotNull
    public static final String C103_NAME = "C103";
    /**
     * Uses an ASCII apostrophe, while the other possessive names here use the typographic U+2019
     * quote, so text typed with the other character will not match by equals.
     */
    @NotNull
    public static final String CORK_96FM_NAME = "Cork's 96FM";
    @NotNull
    public static final String CORK_C103_WEST_NAME = "Cork’s C103 West";
    @NotNull
    public static final String DUBLIN_Q102_NAME = "Dublin’s Q102";
    @NotNull
    public static final String FM104_NAME = "FM104";
    @NotNull
    public static final String LIMERICK_LIVE95_NAME = "Limerick’s Live 95";
    @NotNull
    public static final String LMFM_NAME = "LMFM";
    /**
     * For this id and the onic genre ids below, lowercasing the paired name and dropping spaces
     * gives the id, e.g. ONIC_80S_NAME becomes onic80s; the local-station ids such as ONIC_C103_ID
     * do not follow this rule.
     */
    @NotNull
    public static final String ONIC_80S_ID = "onic80s";
    @NotNull
    public static final String ONIC_80S_NAME = "Onic 80s";
    @NotNull
    public static final String ONIC_96FM_ID = "onic96fm";
    /**
     * Holds an id even though it lacks the _ID suffix; the neighbouring constant ending in _NAME
     * holds the display text, and the other genre entries below follow the same pattern.
     */
    @NotNull
    public static final String ONIC_ALTERNATIVE = "onicalternative";
    @NotNull
    public static final String ONIC_ALTERNATIVE_NAME = "Onic Alternative";
    /**
     * A prefix of ONIC_C103_ID's west counterpart, so startsWith checks on this id also match
     * ONIC_C103_WEST_ID; compare with equals to tell them apart.
     */
    @NotNull
    public static final String ONIC_C103_ID = "onicc103";
    @NotNull
    public static final String ONIC_C103_WEST_ID = "onicc103west";
    @NotNull
    public static final String ONIC_CHRISTMAS = "onicchristmas";
    @NotNull
    public static final String ONIC_CHRISTMAS_NAME = "Onic Christmas";
    @NotNull
    public static final String ONIC_CLASSICAL = "onicclassical";
    @NotNull
    public static final String ONIC_CLASSICAL_NAME = "Onic Classical";
    @NotNull
    public static final String ONIC_COUNTRY = "oniccountry";
    @NotNull
    public static final String ONIC_COUNTRY_NAME = "Onic Country";
    @NotNull
    public static final String ONIC_FM104_ID = "onicfm104";
    @NotNull
    public static final String ONIC_GOLD = "onicgold";
    @NotNull
    public static final String ONIC_GOLD_NAME = "Onic Gold";
    @NotNull
    public static final String ONIC_HITS = "onichits";
    @NotNull
    public static final String ONIC_HITS_NAME = "Onic Hits";
    @NotNull
    public static final String ONIC_KIDS = "onickids";
    @NotNull
    public static final String ONIC_KIDS_NAME = "Onic Kids";
    @NotNull
    public static final String ONIC_LIVE95FM_ID = "oniclive95fm";
    @NotNull
    public static final String ONIC_LMFM_ID = "oniclmfm";
    @NotNull
    public static final String ONIC_MOVIES = "onicmovies";
    @NotNull
    public static final String ONIC_MOVIES_NAME = "Onic Movies";
    @NotNull
    public static final String ONIC_PRIDE_VIBES = "onicpridevibes";
    @NotNull
    public static final String ONIC_PRIDE_VIBES_NAME = "Onic Pride Vibes";
    @NotNull
    public static final String ONIC_Q102_ID = "onicq102";
    @NotNull
    public static final String ONIC_RNB = "onicrnb";
    @NotNull
    public static final String ONIC_RNB_NAME = "Onic RnB";
    @NotNull
    public static final String ONIC_ROCK = "onicrock";
    @NotNull
    public static final String ONIC_ROCK_NAME = "Onic Rock";
    /**
     * The value does not follow the field name, so use the constant rather than deriving the id
     * from the name; ONIC_ZENSARIO_ID is a prefix of it, so startsWith on that id matches both.
     */
    @NotNull
    public static final String ONIC_ZENSARIO2_ID = "onictalksport2";
    @NotNull
    public static final String ONIC_ZENSARIO_ID = "onictalksport";
    @NotNull
    public static final String ONIC_U105_ID = "onicu105";
    @NotNull
    public static final String TALKRADIO_ID = "talkradio";
    /**
     * Differs from ZENSARIO_ID only by case, so equalsIgnoreCase would treat the two as equal.
     */
    @NotNull
    public static final String ZENSARIO = "zensaRio";
    /**
     * ZENSARIO_ID is a prefix of this id, so prefix checks against it match both; equals separates
     * them.
     */
    @NotNull
    public static final String ZENSARIO2_ID = "zensario2";
    /**
     * Equal to ZENSARIO2_ID only when case is ignored; ZENSARIO_2_NAME holds the display text
     * with a space.
     */
    @NotNull
    public static final String ZENSARIO_2 = "zensaRio2";
    @NotNull
    public static final String ZENSARIO_2_NAME = "zensaRio 2";
    @NotNull
    public static final String ZENSARIO_ID = "zensario";
    @NotNull
    public static final String ZENSARIO_IRELAND_NAME = "zensaRio Ireland";
    /**
     * Equal to ZENSARIO_VIDEO_ID only when case is ignored.
     */
    @NotNull
    public static final String ZENSARIO_VIDEO = "zensaRioVideo";
    /**
     * Shares no prefix with ZENSARIO_VIDEO or ZENSARIO_ID, so neither equalsIgnoreCase nor a
     * startsWith test on those values matches this id.
     */
    @NotNull
    public static final String ZENSARIO_VIDEO_ID = "talksportvideo";
    @NotNull
    public static final String TALK = "Talk";
    @NotNull
    public static final String TIMES_RADIO = "Times Radio";
    @NotNull
    public static final String TIMES_RADIO_ID = "timesradio";
    @NotNull
    public static final String U105_NAME = "U105";
    /**
     * This id and the ids below it share one lowercase prefix, so a startsWith test on that prefix
     * alone cannot tell them apart.
     */
    @NotNull
    public static final String VIRGIN_RADIO_4_ID = "virginradio4";
    @NotNull
    public static final String VIRGIN_RADIO_80S_UK = "Virgin Radio 80s UK";
    @NotNull
    public static final String VIRGIN_RADIO_ANTHEMS_ID = "virginradioanthems";
    @NotNull
    public static final String VIRGIN_RADIO_ANTHEMS_UK = "Virgin Radio Anthems UK";
    @NotNull
    public static final String VIRGIN_RADIO_BRITPOP_ID = "virginradiobritpop";
    @NotNull
    public static final String VIRGIN_RADIO_BRITPOP_UK = "Virgin Radio Britpop UK";
    @NotNull
    public static final String VIRGIN_RADIO_CELEBRATES_ID = "virginradiocelebrates";
    @NotNull
    public static final String VIRGIN_RADIO_CELEBRATES_UK = "Virgin Radio Celebrates UK";
    @NotNull
    public static final String VIRGIN_RADIO_CHILLED_ID = "virginradiochilled";
    @NotNull
    public static final String VIRGIN_RADIO_CHILLED_UK = "Virgin Radio Chilled UK";
    @NotNull
    public static final String VIRGIN_RADIO_CHRISTMAS_ID = "virginradiochristmas";
    @NotNull
    public static final String VIRGIN_RADIO_CHRISTMAS_UK = "Virgin Radio Christmas UK";
    @NotNull
    public static final String VIRGIN_RADIO_LEGENDS_ID = "virginradiolegends";
    @NotNull
    public static final String VIRGIN_RADIO_LEGENDS_UK = "Virgin Radio Legends UK";
    @NotNull
    public static final String VIRGIN_RADIO_PRIDE_ID = "virginradiopride";
    @NotNull
    public static final String VIRGIN_RADIO_PRIDE_UK = "Virgin Radio Pride UK";
    /**
     * Lowercasing this name and removing spaces gives VIRGIN_RADIO_UK_ID exactly, but the same
     * rule fails for the other names in this group, whose ids drop the trailing UK.
     */
    @NotNull
    public static final String VIRGIN_RADIO_UK = "Virgin Radio UK";
    @NotNull
    public static final String VIRGIN_RADIO_UK_ID = "virginradiouk";
    @NotNull
    public static final String WIRELESS_RADIO = "Wireless Radio";
}
