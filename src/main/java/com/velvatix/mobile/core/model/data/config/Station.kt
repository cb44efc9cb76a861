package com.velvatix.mobile.core.model.data.config

import app.stations.StationIds

/**
 * The stations the app knows by id. [id] is the API station id (lowercase, no spaces), the same
 * value that app.stations.StationIds holds; lookups match on it exactly.
 */
enum class Station(val id: String) {
    TALK_SPORT(StationIds.ZENSARIO_ID),
    TALK_SPORT_2(StationIds.ZENSARIO2_ID),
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
    ONIC_ZENSARIO(StationIds.ONIC_ZENSARIO_ID),
    ONIC_ZENSARIO_2(StationIds.ONIC_ZENSARIO2_ID),
    ONIC_80S(StationIds.ONIC_80S_ID),
    ALTERNATIVE(StationIds.ONIC_ALTERNATIVE),
    CHRISTMAS(StationIds.ONIC_CHRISTMAS),
    CLASSICAL(StationIds.ONIC_CLASSICAL),
    COUNTRY(StationIds.ONIC_COUNTRY),
    GOLD(StationIds.ONIC_GOLD),
    HITS(StationIds.ONIC_HITS),
    KIDS(StationIds.ONIC_KIDS),
    MOVIES(StationIds.ONIC_MOVIES),
    PRIDE(StationIds.ONIC_PRIDE_VIBES),
    RNB(StationIds.ONIC_RNB),
    ROCK(StationIds.ONIC_ROCK),
    C_103(StationIds.ONIC_C103_ID),
    C_103_WEST(StationIds.ONIC_C103_WEST_ID),
    FM_104(StationIds.ONIC_FM104_ID),
    FM_96(StationIds.ONIC_96FM_ID),
    LIVE_95(StationIds.ONIC_LIVE95FM_ID),
    LM_FM(StationIds.ONIC_LMFM_ID),
    Q_102(StationIds.ONIC_Q102_ID),
    U_105(StationIds.ONIC_U105_ID),
}
