package app.stations2;

import com.velvatix.mobile.core.model.data.config.Station;

import app.buildconfig.ResourceIds;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.h0_2;
import kotlin.j1_2;

/**
 * Maps each station to its icon drawable.
 */
public final class StationIconRegistry {

    @NotNull
    public static final StationIconRegistry INSTANCE = new StationIconRegistry();

    /**
     * This is a list of pairs, not a map. Lookups scan it in order, a station listed twice keeps
     * both entries, and a station left out has no icon here.
     */
    @NotNull
    public static final List<Pair<Station, Integer>> stationIcons = h0_2.Q(new Pair[]{j1_2.a(Station.Q_102, ResourceIds.Drawables.stationQ102), j1_2.a(Station.FM_104, ResourceIds.Drawables.stationFm104), j1_2.a(Station.FM_96, ResourceIds.Drawables.stationFm96), j1_2.a(Station.C_103, ResourceIds.Drawables.stationC103), j1_2.a(Station.LIVE_95, ResourceIds.Drawables.stationLive95), j1_2.a(Station.U_105, ResourceIds.Drawables.stationU105), j1_2.a(Station.LM_FM, ResourceIds.Drawables.stationLmFm), j1_2.a(Station.ONIC_ZENSARIO, ResourceIds.Drawables.stationOnicZensario)});

    @NotNull
    public final List<Pair<Station, Integer>> getStationIcons() {
        return stationIcons;
    }
}
