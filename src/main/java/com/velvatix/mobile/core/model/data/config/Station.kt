/*
 * Each entry takes StationIds constants: the first is always the id, and the optional second is
 * the title, which the default argument sets to the id when it is left out. Enum valueOf matches
 * entry names, not ids, so a lookup by id must go through entries and compare id.
 */
package com.velvatix.mobile.core.model.data.config

import app.stations.StationIds

/**
 * The stations the app knows by id. [id] is the API station id (lowercase, no spaces), the same
 * value that app.stations.StationIds holds; lookups match on it exactly. [title] is the display name
 * StationIds holds for it, or the id where it holds none.
 */
enum class Station(val id: String, val title: String = id) {
    /**
     * Entry names need not match the names of the constants they use, so search by the StationIds
     * constant to find where an id is defined.
     */
    TALK_SPORT(StationIds.ZENSARIO_ID, StationIds.ZENSARIO),
    TALK_SPORT_2(StationIds.ZENSARIO2_ID, StationIds.ZENSARIO_2_NAME),
    /**
     * No title is given, so title equals the id.
     */
    TALK_SPORT_VIDEO(StationIds.ZENSARIO_VIDEO_ID),
    TALK_RADIO(StationIds.TALKRADIO_ID),
    TIMES_RADIO(StationIds.TIMES_RADIO_ID),
    VIRGIN_RADIO_UK(StationIds.VIRGIN_RADIO_UK_ID),
    VIRGIN_RADIO_ANTHEMS(StationIds.VIRGIN_RADIO_ANTHEMS_ID),
    VIRGIN_RADIO_LEGENDS(StationIds.VIRGIN_RADIO_LEGENDS_ID),
    VIRGIN_RADIO_CHILLED(StationIds.VIRGIN_RADIO_CHILLED_ID),
    VIRGIN_RADIO_80S(StationIds.VIRGIN_RADIO_4_ID),
    VIRGIN_RADIO_CHRISTMAS(StationIds.VIRGIN_RADIO_CHRISTMAS_ID),
    VIRGIN_RADIO_BRITPOP(StationIds.VIRGIN_RADIO_BRITPOP_ID),
    VIRGIN_RADIO_CELEBRATES(StationIds.VIRGIN_RADIO_CELEBRATES_ID),
    VIRGIN_RADIO_PRIDE(StationIds.VIRGIN_RADIO_PRIDE_ID),
    APP_ONLY(StationIds.APP_ONLY_ID),
    /**
     * From here on the entries use ONIC-prefixed constants; those without a title, like
     * ONIC_ZENSARIO_2, display their id.
     */
    ONIC_ZENSARIO(StationIds.ONIC_ZENSARIO_ID, StationIds.ZENSARIO_IRELAND_NAME),
    ONIC_ZENSARIO_2(StationIds.ONIC_ZENSARIO2_ID),
    ONIC_80S(StationIds.ONIC_80S_ID, StationIds.ONIC_80S_NAME),
    /**
     * These constants have no _ID suffix but still hold the id.
     */
    ALTERNATIVE(StationIds.ONIC_ALTERNATIVE, StationIds.ONIC_ALTERNATIVE_NAME),
    CHRISTMAS(StationIds.ONIC_CHRISTMAS, StationIds.ONIC_CHRISTMAS_NAME),
    CLASSICAL(StationIds.ONIC_CLASSICAL, StationIds.ONIC_CLASSICAL_NAME),
    COUNTRY(StationIds.ONIC_COUNTRY, StationIds.ONIC_COUNTRY_NAME),
    GOLD(StationIds.ONIC_GOLD, StationIds.ONIC_GOLD_NAME),
    HITS(StationIds.ONIC_HITS, StationIds.ONIC_HITS_NAME),
    KIDS(StationIds.ONIC_KIDS, StationIds.ONIC_KIDS_NAME),
    MOVIES(StationIds.ONIC_MOVIES, StationIds.ONIC_MOVIES_NAME),
    PRIDE(StationIds.ONIC_PRIDE_VIBES, StationIds.ONIC_PRIDE_VIBES_NAME),
    RNB(StationIds.ONIC_RNB, StationIds.ONIC_RNB_NAME),
    ROCK(StationIds.ONIC_ROCK, StationIds.ONIC_ROCK_NAME),
    /**
     * Here entry and constant names differ in prefix: the constants start with ONIC_, while the
     * entries drop it.
     */
    C_103(StationIds.ONIC_C103_ID, StationIds.C103_NAME),
    C_103_WEST(StationIds.ONIC_C103_WEST_ID, StationIds.CORK_C103_WEST_NAME),
    FM_104(StationIds.ONIC_FM104_ID, StationIds.FM104_NAME),
    FM_96(StationIds.ONIC_96FM_ID, StationIds.CORK_96FM_NAME),
    LIVE_95(StationIds.ONIC_LIVE95FM_ID, StationIds.LIMERICK_LIVE95_NAME),
    LM_FM(StationIds.ONIC_LMFM_ID, StationIds.LMFM_NAME),
    Q_102(StationIds.ONIC_Q102_ID, StationIds.DUBLIN_Q102_NAME),
    U_105(StationIds.ONIC_U105_ID, StationIds.U105_NAME),
}
