/*
 * Pairs eight Station values with drawable resource ids in a fixed read-only list, exposed through
 * INSTANCE and getStationIcons.
 */
package app.stations2;

import com.velvatix.mobile.core.model.data.config.Station;

import com.velvatix.mobile.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;

/**
 * Maps each station to its icon drawable.
 */
public final class StationIconRegistry {

    @NotNull
    public static final StationIconRegistry INSTANCE = new StationIconRegistry();

    /**
     * Finding a station's icon means scanning this list. A Station not listed has no icon, and
     * list order is iteration order.
     */
    @NotNull
    public static final List<Pair<Station, Integer>> stationIcons = CollectionsKt.listOf(new Pair[]{TuplesKt.to(Station.Q_102, R.drawable.station_q102), TuplesKt.to(Station.FM_104, R.drawable.station_fm104), TuplesKt.to(Station.FM_96, R.drawable.station_fm96), TuplesKt.to(Station.C_103, R.drawable.station_c103), TuplesKt.to(Station.LIVE_95, R.drawable.station_live95), TuplesKt.to(Station.U_105, R.drawable.station_u105), TuplesKt.to(Station.LM_FM, R.drawable.station_lm_fm), TuplesKt.to(Station.ONIC_ZENSARIO, R.drawable.station_onic_zensario)});

    @NotNull
    public final List<Pair<Station, Integer>> getStationIcons() {
        return stationIcons;
    }
}
