/*
 * Maps a station id string to the drawables, colors, strings and android.resource URIs that fill
 * the placeholder objects from ui.placeholder. getArticle, getShow and getStation each pass one id
 * to a group of lookup functions below and pack the results into LiveGamePlaceholders,
 * MinibarPlaceholders or LiveStationPlaceholders. Each lookup is a when expression that tests the
 * id in order, either against Station constants or for a brand word with contains(), and the first
 * match wins. Unknown ids get a fixed default rather than an error. The only state is the injected
 * application Context, so the methods can be called in any order.
 */
package app.config

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.velvatix.mobile.core.model.data.config.Station
import dagger.hilt.android.qualifiers.ApplicationContext
import com.velvatix.mobile.R
import design.R as DesignR
import javax.inject.Inject
import javax.inject.Singleton
import ui.placeholder.LiveGamePlaceholders
import ui.placeholder.LiveStationPlaceholders
import ui.placeholder.MinibarPlaceholders

@Singleton
class PlaceholderManagerImpl @Inject constructor(@ApplicationContext val context: Context) :
    ConfigRepository {

    /**
     * Holds only the compile-time constant below, which needs neither an instance nor the context.
     */
    companion object {

        /**
         * Comma-separated ids with no spaces, read only by getFeaturedIds. Splitting keeps the
         * written order and every entry, so the 22 ids here come back as 22 strings in this order.
         * A repeated id would appear twice, and a space after a comma would become part of the
         * next id. These are plain strings rather than Station constants, and nothing here checks
         * them against Station ids.
         */
        const val stationIds =
            "talkradio,zensario,zensario2,talksportvideo,virginradiouk,virginradioanthems,virginradiolegends,virginradiochilled,virginradio4,virginradiochristmas,virginradiobritpop,virginradiocelebrates,virginradiopride,timesradio,onicq102,onicfm104,onic96fm,onicc103,oniclive95fm,onicu105,oniclmfm,onictalksport"

    }

    /**
     * Splits a literal on each call, so every caller gets a new four-element list in the order
     * written. These are the same four brand words that getAccentColor, getCoverRes,
     * getStationCategory, getNameRes and getBackgroundColor test with contains().
     */
    override fun getAllBrands() : List<String> = "talkradio,zensario,timesradio,virginradio".split(",")

    /**
     * Returns stationIds split on commas: a fresh list of 22 strings on every call, in the order
     * the constant lists them.
     */
    override fun getFeaturedIds() : List<String> = stationIds.split(",")

    /**
     * Accepts a null id, unlike getShow and getStation, and passes it to getIconRes, getLogoRes
     * and getImageRes, the three lookups that take String?. The title and subtitle strings do not
     * depend on the id. artworkUri comes from getImageRes through getResourceUri, so for a null or
     * unknown id it points at the default tile_talk_sport drawable.
     */
    override fun getArticle(id: String?): LiveGamePlaceholders =
        LiveGamePlaceholders(
            stationDrawable = getIconRes(id),
            titleTemplate = context.getString(R.string.online),
            subtitleTemplate = context.getString(R.string.listeners),
            teamFallbackDrawable = getLogoRes(id),
            artworkUri = getResourceUri(getImageRes(id))
        )

    /**
     * Icon for a live game. The when subject is compared with == against each Station id in order,
     * so a null id reaches else unless some Station id is itself null. Only the two zensaRio ids
     * get an icon of their own; every other id, null included, gets ic_play from the app's R.
     */
    fun getIconRes(id: String?): Int = when (id) {
        Station.TALK_SPORT.id -> R.drawable.ic_station_zensario
        Station.TALK_SPORT_2.id -> R.drawable.ic_station_zensario_2
        Station.APP_ONLY.id -> R.drawable.ic_play
        else -> R.drawable.ic_play
    }

    /**
     * Team fallback logo for getArticle. The second zensaRio id gets the red variant, and the
     * first zensaRio id, null and every other id get the white one.
     */
    fun getLogoRes(id: String?): Int = when (id) {
        Station.TALK_SPORT.id -> R.drawable.zensario_baseline_expanded_white
        Station.TALK_SPORT_2.id -> R.drawable.zensario_baseline_expanded_red
        else -> R.drawable.zensario_baseline_expanded_white
    }

    /**
     * Minibar placeholders for a non-null id. The image comes from getImageRes, the same lookup
     * getArticle uses. The background is getAccentColor's resolved color value rather than a
     * resource id. The title string is fixed and does not depend on the id.
     */
    override fun getShow(id: String): MinibarPlaceholders {
        val resId = getImageRes(id)
        // Named arguments, so their order here need not follow MinibarPlaceholders' parameter
        // order, unlike the positional call in getStation.
        return MinibarPlaceholders(
            minibarPlaceholderUri = getResourceUri(resId),
            minibarBackgroundColor = getAccentColor(id),
            minibarStationTitle = context.getString(R.string.hd)
        )
    }

    /**
     * Builds the station card. The artwork URI comes from getTileRes, not from getImageRes as in
     * getArticle and getShow, so for the two zensaRio ids it uses the tile drawables instead of
     * the image ones. getBackgroundColor and getShapeRes pass color resource ids, not resolved
     * colors, and getCoverRes passes either a drawable id or a color id.
     */
    override fun getStation(id: String): LiveStationPlaceholders {
        // getTileRes never returns null and falls back to a real drawable, so the URI below can
        // always be built for a known or unknown id.
        val resId = getTileRes(id)
        // Arguments are positional, so they must follow LiveStationPlaceholders' parameter order
        // exactly. Most of them are Int, so swapping two, say getBadgeRes and getAltBadgeRes,
        // still compiles and shows the wrong resource. getBadgeRes, getSecondaryBadgeRes and
        // getAltBadgeRes may each pass null.
        return LiveStationPlaceholders(
            context.getString(R.string.listeners),
            getTitleRes(id),
            getNameRes(id),
            getStationName(id),
            getResourceUri(resId),
            getCoverRes(id),
            getStationCategory(id),
            getSubtitleRes(id),
            getSquareLogoRes(id),
            getPlayerIconRes(id),
            getShapeRes(id),
            getGraphicRes(id),
            getBadgeRes(id),
            getSecondaryBadgeRes(id),
            getAltBadgeRes(id),
            getStationDescription(id),
            getBackgroundColor(id),
        )
    }

    /**
     * Parses a URI from a string resource chosen by id. Uri.parse does not validate its input, so
     * a malformed string only shows up when the URI is used. Only the twelve ids listed have a
     * string of their own. Every other id, including the stations listed from FM_104 onward in
     * getImageRes, gets the default string of the first branch.
     */
    override fun getImageUri(id: String): Uri = when {

        // Each branch reads a string resource and parses it, so the text of the resource alone
        // decides the URI's scheme and form.
        id == Station.TALK_SPORT.id -> Uri.parse(context.getString(R.string.station_uri_talk_sport))
        id == Station.TALK_SPORT_2.id -> Uri.parse(context.getString(R.string.station_uri_talk_sport_2))
        id == Station.VIRGIN_RADIO_UK.id -> Uri.parse(context.getString(R.string.station_uri_virgin_radio_uk))
        id == Station.VIRGIN_RADIO_ANTHEMS.id -> Uri.parse(context.getString(R.string.station_uri_virgin_radio_anthems))
        id == Station.VIRGIN_RADIO_CHILLED.id -> Uri.parse(context.getString(R.string.station_uri_virgin_radio_chilled))
        id == Station.VIRGIN_RADIO_80S.id -> Uri.parse(context.getString(R.string.station_uri_virgin_radio_80s))
        id == Station.VIRGIN_RADIO_BRITPOP.id -> Uri.parse(context.getString(R.string.station_uri_virgin_radio_britpop))
        id == Station.VIRGIN_RADIO_PRIDE.id -> Uri.parse(context.getString(R.string.station_uri_virgin_radio_pride))
        id == Station.VIRGIN_RADIO_CELEBRATES.id -> Uri.parse(context.getString(R.string.station_uri_virgin_radio_celebrates))
        id == Station.VIRGIN_RADIO_LEGENDS.id -> Uri.parse(context.getString(R.string.station_uri_virgin_radio_legends))
        id == Station.TALK_RADIO.id -> Uri.parse(context.getString(R.string.station_uri_talk_radio))
        id == Station.TIMES_RADIO.id -> Uri.parse(context.getString(R.string.station_uri_times_radio))
        else -> Uri.parse(context.getString(R.string.station_uri_talk_sport))

    }

    /**
     * Main artwork for getArticle and getShow. The two zensaRio ids resolve to the app module's R
     * and the rest to DesignR. getResourceUri reads the package from the id itself, so ids from
     * either module build a matching URI. Unknown ids and null fall back to tile_talk_sport.
     */
    fun getImageRes(id: String?): Int = when {

        id == Station.TALK_SPORT.id -> R.drawable.image_talk_sport
        id == Station.TALK_SPORT_2.id -> R.drawable.image_talk_sport_2
        id == Station.VIRGIN_RADIO_UK.id -> DesignR.drawable.tile_virgin_radio_uk
        id == Station.VIRGIN_RADIO_ANTHEMS.id -> DesignR.drawable.tile_virgin_radio_anthems
        id == Station.VIRGIN_RADIO_LEGENDS.id -> DesignR.drawable.tile_virgin_radio_legends
        id == Station.VIRGIN_RADIO_CHILLED.id -> DesignR.drawable.tile_virgin_radio_chilled
        id == Station.VIRGIN_RADIO_80S.id -> DesignR.drawable.tile_virgin_radio_80s
        id == Station.VIRGIN_RADIO_BRITPOP.id -> DesignR.drawable.tile_virgin_radio_britpop
        id == Station.VIRGIN_RADIO_PRIDE.id -> DesignR.drawable.tile_virgin_radio_pride
        id == Station.VIRGIN_RADIO_CELEBRATES.id -> DesignR.drawable.tile_virgin_radio_celebrates
        id == Station.VIRGIN_RADIO_CHRISTMAS.id -> DesignR.drawable.tile_virgin_radio_christmas
        id == Station.TALK_RADIO.id -> DesignR.drawable.tile_talk_radio
        id == Station.TIMES_RADIO.id -> DesignR.drawable.tile_times_radio
        id == Station.FM_104.id -> DesignR.drawable.station_fm_104
        id == Station.Q_102.id -> DesignR.drawable.station_q_102
        id == Station.U_105.id -> DesignR.drawable.station_u_105
        id == Station.LM_FM.id -> DesignR.drawable.station_lm_fm
        id == Station.FM_96.id -> DesignR.drawable.station_fm_96
        id == Station.C_103.id -> DesignR.drawable.station_c_103
        id == Station.C_103_WEST.id -> DesignR.drawable.station_c_103_west
        id == Station.LIVE_95.id -> DesignR.drawable.station_live_95
        // The two ONIC zensaRio ids reuse the zensaRio tiles, as they do in getTileRes, rather
        // than station_ drawables of their own.
        id == Station.ONIC_ZENSARIO.id -> DesignR.drawable.tile_talk_sport
        id == Station.ONIC_ZENSARIO_2.id -> DesignR.drawable.tile_talk_sport_2
        id == Station.ONIC_80S.id -> DesignR.drawable.station_onic_80s
        id == Station.ALTERNATIVE.id -> DesignR.drawable.station_alternative
        id == Station.CHRISTMAS.id -> DesignR.drawable.station_christmas
        id == Station.CLASSICAL.id -> DesignR.drawable.station_classical
        id == Station.COUNTRY.id -> DesignR.drawable.station_country
        id == Station.KIDS.id -> DesignR.drawable.station_kids
        id == Station.GOLD.id -> DesignR.drawable.station_gold
        id == Station.HITS.id -> DesignR.drawable.station_hits
        id == Station.MOVIES.id -> DesignR.drawable.station_movies
        id == Station.RNB.id -> DesignR.drawable.station_rnb
        id == Station.ROCK.id -> DesignR.drawable.station_rock
        id == Station.PRIDE.id -> DesignR.drawable.station_pride
        else -> DesignR.drawable.tile_talk_sport
    }

    /**
     * Returns a resolved color value from Resources.getColor(id, theme), not a resource id;
     * getBackgroundColor returns a color resource id instead. The theme is the application
     * context's theme, so theme-dependent colors follow it rather than any Activity theme.
     * Resources.getColor throws Resources.NotFoundException for an id that does not exist.
     */
    fun getAccentColor(id: String): Int = when {

        // The four brand checks use contains(), so any id with a brand word anywhere in it gets
        // the brand color. For example, "talksportvideo" resolves to R.color.zensario. These
        // checks run before the exact-id branches below, so an id that contains a brand word never
        // reaches its own exact branch.
        id.contains("zensario") -> context.resources.getColor(R.color.zensario, context.theme)
        id.contains("virginradio") -> context.resources.getColor(
            R.color.virginradio,
            context.theme
        )
        id.contains("talkradio") -> context.resources.getColor(R.color.talkradio, context.theme)
        id.contains("timesradio") -> context.resources.getColor(DesignR.color.timesradio_red, context.theme)
        // Exact-id branches. The brand checks above run first, so these only ever see ids that
        // contain none of the four brand words.
        id == Station.FM_104.id -> context.resources.getColor(
            DesignR.color.fM_104,
            context.theme
        )
        id == Station.Q_102.id -> context.resources.getColor(DesignR.color.q_102, context.theme)
        id == Station.U_105.id -> context.resources.getColor(DesignR.color.u_105, context.theme)
        id == Station.LM_FM.id -> context.resources.getColor(DesignR.color.lM_FM, context.theme)
        id == Station.FM_96.id -> context.resources.getColor(DesignR.color.fM_96, context.theme)
        id == Station.C_103.id -> context.resources.getColor(DesignR.color.c_103, context.theme)
        // C_103_WEST shares the c_103 color, as it also does in getCoverRes and
        // getBackgroundColor.
        id == Station.C_103_WEST.id -> context.resources.getColor(DesignR.color.c_103, context.theme)
        id == Station.LIVE_95.id -> context.resources.getColor(DesignR.color.live_95, context.theme)
        id == Station.ONIC_ZENSARIO.id -> context.resources.getColor(
            DesignR.color.onic_zensario,
            context.theme
        )
        id == Station.ONIC_ZENSARIO_2.id -> context.resources.getColor(
            DesignR.color.onic_zensario,
            context.theme
        )
        id == Station.ONIC_80S.id -> context.resources.getColor(DesignR.color.onic_80s, context.theme)
        id == Station.ALTERNATIVE.id -> context.resources.getColor(
            DesignR.color.alternative,
            context.theme
        )
        id == Station.CHRISTMAS.id -> context.resources.getColor(DesignR.color.christmas, context.theme)
        id == Station.CLASSICAL.id -> context.resources.getColor(DesignR.color.classical, context.theme)
        id == Station.COUNTRY.id -> context.resources.getColor(DesignR.color.country, context.theme)
        // KIDS shares the alternative color, as it also does in getCoverRes and
        // getBackgroundColor, and it shares graphic_alternative in getGraphicRes.
        id == Station.KIDS.id -> context.resources.getColor(DesignR.color.alternative, context.theme)
        id == Station.GOLD.id -> context.resources.getColor(
            DesignR.color.gold,
            context.theme
        )
        id == Station.HITS.id -> context.resources.getColor(DesignR.color.hits, context.theme)
        id == Station.MOVIES.id -> context.resources.getColor(DesignR.color.movies, context.theme)
        id == Station.RNB.id -> context.resources.getColor(DesignR.color.rnb, context.theme)
        id == Station.ROCK.id -> context.resources.getColor(DesignR.color.rock, context.theme)
        id == Station.PRIDE.id -> context.resources.getColor(DesignR.color.pride, context.theme)
        else -> context.resources.getColor(R.color.zensario, context.theme)
    }

    /**
     * Title artwork for getStation. Only the thirteen ids listed have a title drawable. The ONIC
     * ids, the stations from FM_104 onward and unknown ids all get title_talk_sport, so a station
     * added to Station but not here shows that title.
     */
    fun getTitleRes(id: String): Int = when (id) {
        Station.TALK_SPORT.id -> DesignR.drawable.title_talk_sport
        Station.TALK_SPORT_2.id -> DesignR.drawable.title_talk_sport_2
        Station.VIRGIN_RADIO_UK.id -> DesignR.drawable.title_virgin_radio_uk
        Station.VIRGIN_RADIO_ANTHEMS.id -> DesignR.drawable.title_virgin_radio_anthems
        Station.VIRGIN_RADIO_LEGENDS.id -> DesignR.drawable.title_virgin_radio_legends
        Station.VIRGIN_RADIO_CHILLED.id -> DesignR.drawable.title_virgin_radio_chilled
        Station.VIRGIN_RADIO_80S.id -> DesignR.drawable.title_virgin_radio_80s
        Station.VIRGIN_RADIO_BRITPOP.id -> DesignR.drawable.title_virgin_radio_britpop
        Station.VIRGIN_RADIO_CELEBRATES.id -> DesignR.drawable.title_virgin_radio_celebrates
        Station.VIRGIN_RADIO_CHRISTMAS.id -> DesignR.drawable.title_virgin_radio_christmas
        Station.VIRGIN_RADIO_PRIDE.id -> DesignR.drawable.title_virgin_radio_pride
        Station.TIMES_RADIO.id -> DesignR.drawable.title_times_radio
        Station.TALK_RADIO.id -> DesignR.drawable.title_talk_radio
        else -> DesignR.drawable.title_talk_sport
    }

    /**
     * Despite its name, this returns tile drawables or station_default: for each id listed it
     * gives the same tile that getTileRes gives. Any id not listed gets station_default, and so do
     * the two zensaRio ids, which have explicit branches.
     */
    fun getSubtitleRes(id: String): Int = when {
        id == Station.TALK_SPORT.id -> DesignR.drawable.station_default
        id == Station.TALK_SPORT_2.id -> DesignR.drawable.station_default
        id == Station.TIMES_RADIO.id -> DesignR.drawable.tile_times_radio
        id == Station.TALK_RADIO.id -> DesignR.drawable.tile_talk_radio
        id == Station.VIRGIN_RADIO_ANTHEMS.id -> DesignR.drawable.tile_virgin_radio_anthems
        id == Station.VIRGIN_RADIO_CHILLED.id -> DesignR.drawable.tile_virgin_radio_chilled
        id == Station.VIRGIN_RADIO_80S.id -> DesignR.drawable.tile_virgin_radio_80s
        id == Station.VIRGIN_RADIO_PRIDE.id -> DesignR.drawable.tile_virgin_radio_pride
        id == Station.VIRGIN_RADIO_CELEBRATES.id -> DesignR.drawable.tile_virgin_radio_celebrates
        id == Station.VIRGIN_RADIO_CHRISTMAS.id -> DesignR.drawable.tile_virgin_radio_christmas
        id == Station.VIRGIN_RADIO_UK.id -> DesignR.drawable.tile_virgin_radio_uk
        id == Station.VIRGIN_RADIO_BRITPOP.id -> DesignR.drawable.tile_virgin_radio_britpop
        else -> DesignR.drawable.station_default
    }

    // Brand ids resolve to a drawable, the other stations to a color resource.
    fun getCoverRes(id: String): Int = when {
        // The contains() checks run first, so zensario2, or any id with zensario in it, gets
        // cover_zensario before any exact branch is tried. None of the four brand words contains
        // another, so their order among themselves only matters for an id that holds two of them.
        id.contains("zensario") -> DesignR.drawable.cover_zensario
        id.contains("talkradio") -> DesignR.drawable.cover_talkradio
        id.contains("timesradio") -> DesignR.drawable.cover_timesradio
        id.contains("virginradio") -> DesignR.drawable.cover_virginradio
        // Each station from FM_104 onward gets the same color resource that getBackgroundColor
        // returns for it, except FM_96, which getBackgroundColor maps to fM_96_background instead.
        id == Station.FM_104.id -> DesignR.color.fM_104
        id == Station.Q_102.id -> DesignR.color.q_102
        id == Station.U_105.id -> DesignR.color.u_105
        id == Station.LM_FM.id -> DesignR.color.lM_FM
        id == Station.FM_96.id -> DesignR.color.fM_96
        id == Station.C_103.id -> DesignR.color.c_103
        id == Station.C_103_WEST.id -> DesignR.color.c_103
        id == Station.LIVE_95.id -> DesignR.color.live_95
        id == Station.ONIC_ZENSARIO.id -> DesignR.color.onic_zensario
        id == Station.ONIC_ZENSARIO_2.id -> DesignR.color.onic_zensario
        id == Station.ONIC_80S.id -> DesignR.color.onic_80s
        id == Station.ALTERNATIVE.id -> DesignR.color.alternative
        id == Station.CHRISTMAS.id -> DesignR.color.christmas
        id == Station.CLASSICAL.id -> DesignR.color.classical
        id == Station.COUNTRY.id -> DesignR.color.country
        id == Station.KIDS.id -> DesignR.color.alternative
        id == Station.GOLD.id -> DesignR.color.gold
        id == Station.HITS.id -> DesignR.color.hits
        id == Station.MOVIES.id -> DesignR.color.movies
        id == Station.RNB.id -> DesignR.color.rnb
        id == Station.ROCK.id -> DesignR.color.rock
        id == Station.PRIDE.id -> DesignR.color.pride
        else -> DesignR.drawable.cover_zensario
    }

    /**
     * Only the two zensaRio ids get distinct tiles. Every other id, including the ONIC ids, gets
     * tile_talk_sport.
     */
    fun getPlayerIconRes(id: String): Int = when (id) {
        Station.TALK_SPORT.id -> DesignR.drawable.tile_talk_sport
        Station.TALK_SPORT_2.id -> DesignR.drawable.tile_talk_sport_2
        else -> DesignR.drawable.tile_talk_sport
    }

    /**
     * Nullable second badge for getStation. Only the twelve stations from ONIC_80S to PRIDE get
     * ic_play_small. The null branches and else all return null, so the stations from FM_104 to
     * ONIC_ZENSARIO_2, the brand stations and unknown ids have no second badge.
     */
    fun getSecondaryBadgeRes(id: String): Int? = when {

        id == Station.TALK_SPORT.id -> null
        id == Station.TALK_SPORT_2.id -> null
        id == Station.TIMES_RADIO.id -> null
        id == Station.TALK_RADIO.id -> null
        id == Station.FM_104.id -> null
        id == Station.Q_102.id -> null
        id == Station.U_105.id -> null
        id == Station.LM_FM.id -> null
        id == Station.FM_96.id -> null
        id == Station.C_103.id -> null
        id == Station.C_103_WEST.id -> null
        id == Station.LIVE_95.id -> null
        id == Station.ONIC_ZENSARIO.id -> null
        id == Station.ONIC_ZENSARIO_2.id -> null
        // From here down every listed id gets ic_play_small. A new station that needs this badge
        // needs its own branch, because else returns null.
        id == Station.ONIC_80S.id -> DesignR.drawable.ic_play_small
        id == Station.ALTERNATIVE.id -> DesignR.drawable.ic_play_small
        id == Station.CHRISTMAS.id -> DesignR.drawable.ic_play_small
        id == Station.CLASSICAL.id -> DesignR.drawable.ic_play_small
        id == Station.COUNTRY.id -> DesignR.drawable.ic_play_small
        id == Station.KIDS.id -> DesignR.drawable.ic_play_small
        id == Station.GOLD.id -> DesignR.drawable.ic_play_small
        id == Station.HITS.id -> DesignR.drawable.ic_play_small
        id == Station.MOVIES.id -> DesignR.drawable.ic_play_small
        id == Station.RNB.id -> DesignR.drawable.ic_play_small
        id == Station.ROCK.id -> DesignR.drawable.ic_play_small
        id == Station.PRIDE.id -> DesignR.drawable.ic_play_small
        else -> null
    }

    /**
     * Nullable alternate badge. Unlike getBadgeRes, the fallback is not null: every id except the
     * four listed, unknown ids included, gets graphic_default. The two zensaRio ids get
     * badge_zensario, and the next two ids listed get null.
     */
    fun getAltBadgeRes(id: String): Int? = when (id) {
        Station.TALK_SPORT.id -> DesignR.drawable.badge_zensario
        Station.TALK_SPORT_2.id -> DesignR.drawable.badge_zensario
        Station.TIMES_RADIO.id -> null
        Station.TALK_RADIO.id -> null
        else -> DesignR.drawable.graphic_default
    }

    /**
     * null means no badge. TALK_SPORT_2 and the two ONIC zensaRio ids get ic_location. Every
     * other listed station except TALK_SPORT, TIMES_RADIO and TALK_RADIO gets ic_play_small.
     * Unknown ids return null.
     */
    fun getBadgeRes(id: String): Int? = when (id) {
        Station.TALK_SPORT.id -> null
        Station.TALK_SPORT_2.id -> DesignR.drawable.ic_location
        Station.TIMES_RADIO.id -> null
        Station.TALK_RADIO.id -> null
        Station.FM_104.id -> DesignR.drawable.ic_play_small
        Station.Q_102.id -> DesignR.drawable.ic_play_small
        Station.U_105.id -> DesignR.drawable.ic_play_small
        Station.LM_FM.id -> DesignR.drawable.ic_play_small
        Station.FM_96.id -> DesignR.drawable.ic_play_small
        Station.C_103.id -> DesignR.drawable.ic_play_small
        Station.C_103_WEST.id -> DesignR.drawable.ic_play_small
        Station.LIVE_95.id -> DesignR.drawable.ic_play_small
        Station.ONIC_ZENSARIO.id -> DesignR.drawable.ic_location
        Station.ONIC_ZENSARIO_2.id -> DesignR.drawable.ic_location
        Station.ONIC_80S.id -> DesignR.drawable.ic_play_small
        Station.ALTERNATIVE.id -> DesignR.drawable.ic_play_small
        Station.CHRISTMAS.id -> DesignR.drawable.ic_play_small
        Station.CLASSICAL.id -> DesignR.drawable.ic_play_small
        Station.COUNTRY.id -> DesignR.drawable.ic_play_small
        Station.KIDS.id -> DesignR.drawable.ic_play_small
        Station.GOLD.id -> DesignR.drawable.ic_play_small
        Station.HITS.id -> DesignR.drawable.ic_play_small
        Station.MOVIES.id -> DesignR.drawable.ic_play_small
        Station.RNB.id -> DesignR.drawable.ic_play_small
        Station.ROCK.id -> DesignR.drawable.ic_play_small
        Station.PRIDE.id -> DesignR.drawable.ic_play_small
        else -> null
    }

    /**
     * Returns a color resource id chosen only by brand word through contains(). Every non-brand
     * station falls back to brand_zensario.
     */
    fun getStationCategory(id: String): Int = when {
        // These four contains() checks decide the whole result. The else branch repeats the first
        // branch's color, so an id containing zensario and an id with no brand word give the same
        // value.
        id.contains("zensario") -> DesignR.color.brand_zensario
        id.contains("talkradio") -> DesignR.color.brand_talkradio
        id.contains("timesradio") -> DesignR.color.brand_timesradio
        id.contains("virginradio") -> DesignR.color.brand_virginradio
        else -> DesignR.color.brand_zensario
    }

    /**
     * Returns a color resource id, not a drawable. Only the four zensaRio ids get
     * shape_zensario.
     */
    fun getShapeRes(id: String): Int = when (id) {
        Station.TALK_SPORT.id -> DesignR.color.shape_zensario
        Station.TALK_SPORT_2.id -> DesignR.color.shape_zensario
        Station.ONIC_ZENSARIO.id -> DesignR.color.shape_zensario
        Station.ONIC_ZENSARIO_2.id -> DesignR.color.shape_zensario
        else -> DesignR.color.shape_default
    }

    /**
     * Display name read from the app's string resources on each call, so it follows the
     * application context's current configuration. Each listed Station id has its own string.
     * Unknown ids get the first station's name rather than an empty value, so an unrecognised id
     * is shown under that name.
     */
    fun getStationName(id: String): String = when (id) {
        Station.TALK_SPORT.id -> context.getString(R.string.station_name_talk_sport)
        Station.TALK_SPORT_2.id -> context.getString(R.string.station_name_talk_sport_2)
        Station.VIRGIN_RADIO_UK.id -> context.getString(R.string.station_name_virgin_radio_uk)
        Station.VIRGIN_RADIO_ANTHEMS.id -> context.getString(R.string.station_name_virgin_radio_anthems)
        Station.VIRGIN_RADIO_LEGENDS.id -> context.getString(R.string.station_name_virgin_radio_legends)
        Station.VIRGIN_RADIO_CHILLED.id -> context.getString(R.string.station_name_virgin_radio_chilled)
        Station.VIRGIN_RADIO_80S.id -> context.getString(R.string.station_name_virgin_radio_80s)
        Station.VIRGIN_RADIO_BRITPOP.id -> context.getString(R.string.station_name_virgin_radio_britpop)
        Station.VIRGIN_RADIO_PRIDE.id -> context.getString(R.string.station_name_virgin_radio_pride)
        Station.VIRGIN_RADIO_CELEBRATES.id -> context.getString(R.string.station_name_virgin_radio_celebrates)
        Station.VIRGIN_RADIO_CHRISTMAS.id -> context.getString(R.string.station_name_virgin_radio_christmas)
        Station.TALK_RADIO.id -> context.getString(R.string.station_name_talk_radio)
        Station.TIMES_RADIO.id -> context.getString(R.string.station_name_times_radio)
        Station.FM_104.id -> context.getString(R.string.station_name_fm_104)
        Station.Q_102.id -> context.getString(R.string.station_name_q_102)
        Station.U_105.id -> context.getString(R.string.station_name_u_105)
        Station.LM_FM.id -> context.getString(R.string.station_name_lm_fm)
        Station.FM_96.id -> context.getString(R.string.station_name_fm_96)
        Station.C_103.id -> context.getString(R.string.station_name_c_103)
        Station.C_103_WEST.id -> context.getString(R.string.station_name_c_103_west)
        Station.LIVE_95.id -> context.getString(R.string.station_name_live_95)
        Station.ONIC_ZENSARIO.id -> context.getString(R.string.station_name_onic_zensario)
        Station.ONIC_ZENSARIO_2.id -> context.getString(R.string.station_name_onic_zensario_2)
        Station.ONIC_80S.id -> context.getString(R.string.station_name_onic_80s)
        Station.ALTERNATIVE.id -> context.getString(R.string.station_name_alternative)
        Station.CHRISTMAS.id -> context.getString(R.string.station_name_christmas)
        Station.CLASSICAL.id -> context.getString(R.string.station_name_classical)
        Station.COUNTRY.id -> context.getString(R.string.station_name_country)
        Station.KIDS.id -> context.getString(R.string.station_name_kids)
        Station.GOLD.id -> context.getString(R.string.station_name_gold)
        Station.HITS.id -> context.getString(R.string.station_name_hits)
        Station.MOVIES.id -> context.getString(R.string.station_name_movies)
        Station.RNB.id -> context.getString(R.string.station_name_rnb)
        Station.ROCK.id -> context.getString(R.string.station_name_rock)
        Station.PRIDE.id -> context.getString(R.string.station_name_pride)

        else -> context.getString(R.string.station_name_talk_sport)
    }

    /**
     * Uses the app's R rather than DesignR. The drawable is chosen only by brand word, so
     * non-brand stations fall back to name_zensario.
     */
    fun getNameRes(id: String): Int = when {
        // The first brand word found wins, so zensario2 gets name_zensario just as zensario does.
        id.contains("zensario") -> R.drawable.name_zensario
        id.contains("talkradio") -> R.drawable.name_talk
        id.contains("timesradio") -> R.drawable.name_times
        id.contains("virginradio") -> R.drawable.name_virgin
        else -> R.drawable.name_zensario
    }

    /**
     * Returns a color resource id for getStation, not a resolved color, so it has to be resolved
     * before drawing. As in getAccentColor, brand words are tested first with contains(), but here
     * they map to the design module's brand shades. The exact-id branches mostly match
     * getCoverRes's colors.
     */
    fun getBackgroundColor(id: String): Int = when {
        id.contains("zensario") -> DesignR.color.zensario_blue
        id.contains("talkradio") -> DesignR.color.talkradio_pink
        id.contains("timesradio") -> DesignR.color.timesradio_red
        id.contains("virginradio") -> DesignR.color.virginradio_red
        id == Station.FM_104.id -> DesignR.color.fM_104
        id == Station.Q_102.id -> DesignR.color.q_102
        id == Station.U_105.id -> DesignR.color.u_105
        id == Station.LM_FM.id -> DesignR.color.lM_FM
        // FM_96 alone uses a separate background color; getAccentColor and getCoverRes use fM_96
        // for this station.
        id == Station.FM_96.id -> DesignR.color.fM_96_background
        id == Station.C_103.id -> DesignR.color.c_103
        id == Station.C_103_WEST.id -> DesignR.color.c_103
        id == Station.LIVE_95.id -> DesignR.color.live_95
        id == Station.ONIC_ZENSARIO.id -> DesignR.color.onic_zensario
        id == Station.ONIC_ZENSARIO_2.id -> DesignR.color.onic_zensario
        id == Station.ONIC_80S.id -> DesignR.color.onic_80s
        id == Station.ALTERNATIVE.id -> DesignR.color.alternative
        id == Station.CHRISTMAS.id -> DesignR.color.christmas
        id == Station.CLASSICAL.id -> DesignR.color.classical
        id == Station.COUNTRY.id -> DesignR.color.country
        id == Station.KIDS.id -> DesignR.color.alternative
        id == Station.GOLD.id -> DesignR.color.gold
        id == Station.HITS.id -> DesignR.color.hits
        id == Station.MOVIES.id -> DesignR.color.movies
        id == Station.RNB.id -> DesignR.color.rnb
        id == Station.ROCK.id -> DesignR.color.rock
        id == Station.PRIDE.id -> DesignR.color.pride
        else -> DesignR.color.zensario_blue
    }

    /**
     * Unknown ids get station_default, whereas getTileRes falls back to the zensaRio tile.
     */
    fun getSquareLogoRes(id: String): Int = when (id) {
        Station.TALK_SPORT.id -> DesignR.drawable.square_logo_talk_sport
        Station.TALK_SPORT_2.id -> DesignR.drawable.square_logo_talk_sport_2
        Station.TIMES_RADIO.id -> DesignR.drawable.square_logo_times_radio
        Station.TALK_RADIO.id -> DesignR.drawable.square_logo_talk_radio
        Station.VIRGIN_RADIO_ANTHEMS.id -> DesignR.drawable.square_logo_virgin_radio_anthems
        Station.VIRGIN_RADIO_LEGENDS.id -> DesignR.drawable.square_logo_virgin_radio_legends
        Station.VIRGIN_RADIO_CHILLED.id -> DesignR.drawable.square_logo_virgin_radio_chilled
        Station.VIRGIN_RADIO_80S.id -> DesignR.drawable.square_logo_virgin_radio_80s
        Station.VIRGIN_RADIO_PRIDE.id -> DesignR.drawable.square_logo_virgin_radio_pride
        Station.VIRGIN_RADIO_CELEBRATES.id -> DesignR.drawable.square_logo_virgin_radio_celebrates
        Station.VIRGIN_RADIO_CHRISTMAS.id -> DesignR.drawable.square_logo_virgin_radio_christmas
        Station.VIRGIN_RADIO_UK.id -> DesignR.drawable.square_logo_virgin_radio_uk
        Station.VIRGIN_RADIO_BRITPOP.id -> DesignR.drawable.square_logo_virgin_radio_britpop
        // From here on, the square logo for each station is the same station_ drawable that
        // getTileRes and getImageRes return. The two ONIC zensaRio ids are the exception: here
        // they get station_onic_ drawables, while those two lookups give them the zensaRio tiles.
        Station.FM_104.id -> DesignR.drawable.station_fm_104
        Station.Q_102.id -> DesignR.drawable.station_q_102
        Station.U_105.id -> DesignR.drawable.station_u_105
        Station.LM_FM.id -> DesignR.drawable.station_lm_fm
        Station.FM_96.id -> DesignR.drawable.station_fm_96
        Station.C_103.id -> DesignR.drawable.station_c_103
        Station.C_103_WEST.id -> DesignR.drawable.station_c_103_west
        Station.LIVE_95.id -> DesignR.drawable.station_live_95
        Station.ONIC_ZENSARIO.id -> DesignR.drawable.station_onic_zensario
        Station.ONIC_ZENSARIO_2.id -> DesignR.drawable.station_onic_zensario_2
        Station.ONIC_80S.id -> DesignR.drawable.station_onic_80s
        Station.ALTERNATIVE.id -> DesignR.drawable.station_alternative
        Station.CHRISTMAS.id -> DesignR.drawable.station_christmas
        Station.CLASSICAL.id -> DesignR.drawable.station_classical
        Station.COUNTRY.id -> DesignR.drawable.station_country
        Station.KIDS.id -> DesignR.drawable.station_kids
        Station.GOLD.id -> DesignR.drawable.station_gold
        Station.HITS.id -> DesignR.drawable.station_hits
        Station.MOVIES.id -> DesignR.drawable.station_movies
        Station.RNB.id -> DesignR.drawable.station_rnb
        Station.ROCK.id -> DesignR.drawable.station_rock
        Station.PRIDE.id -> DesignR.drawable.station_pride
        else -> DesignR.drawable.station_default
    }

    /**
     * getStation turns this drawable into an android.resource URI via getResourceUri, so every
     * value here must be a real resource id. Unknown ids get the zensaRio tile, not
     * station_default.
     */
    fun getTileRes(id: String): Int = when (id) {
        Station.TALK_SPORT.id -> DesignR.drawable.tile_talk_sport
        Station.TALK_SPORT_2.id -> DesignR.drawable.tile_talk_sport_2
        Station.VIRGIN_RADIO_UK.id -> DesignR.drawable.tile_virgin_radio_uk
        Station.VIRGIN_RADIO_ANTHEMS.id -> DesignR.drawable.tile_virgin_radio_anthems
        Station.VIRGIN_RADIO_CHILLED.id -> DesignR.drawable.tile_virgin_radio_chilled
        Station.VIRGIN_RADIO_80S.id -> DesignR.drawable.tile_virgin_radio_80s
        Station.VIRGIN_RADIO_BRITPOP.id -> DesignR.drawable.tile_virgin_radio_britpop
        Station.VIRGIN_RADIO_PRIDE.id -> DesignR.drawable.tile_virgin_radio_pride
        Station.VIRGIN_RADIO_CELEBRATES.id -> DesignR.drawable.tile_virgin_radio_celebrates
        Station.VIRGIN_RADIO_CHRISTMAS.id -> DesignR.drawable.tile_virgin_radio_christmas
        Station.VIRGIN_RADIO_LEGENDS.id -> DesignR.drawable.tile_virgin_radio_legends
        Station.TALK_RADIO.id -> DesignR.drawable.tile_talk_radio
        Station.TIMES_RADIO.id -> DesignR.drawable.tile_times_radio
        Station.FM_104.id -> DesignR.drawable.station_fm_104
        Station.Q_102.id -> DesignR.drawable.station_q_102
        Station.U_105.id -> DesignR.drawable.station_u_105
        Station.LM_FM.id -> DesignR.drawable.station_lm_fm
        Station.FM_96.id -> DesignR.drawable.station_fm_96
        Station.C_103.id -> DesignR.drawable.station_c_103
        Station.C_103_WEST.id -> DesignR.drawable.station_c_103_west
        Station.LIVE_95.id -> DesignR.drawable.station_live_95
        // The ONIC zensaRio ids reuse the zensaRio tiles, so their getStation artwork URIs match
        // those of the first and second zensaRio ids respectively.
        Station.ONIC_ZENSARIO.id -> DesignR.drawable.tile_talk_sport
        Station.ONIC_ZENSARIO_2.id -> DesignR.drawable.tile_talk_sport_2
        Station.ONIC_80S.id -> DesignR.drawable.station_onic_80s
        Station.ALTERNATIVE.id -> DesignR.drawable.station_alternative
        Station.CHRISTMAS.id -> DesignR.drawable.station_christmas
        Station.CLASSICAL.id -> DesignR.drawable.station_classical
        Station.COUNTRY.id -> DesignR.drawable.station_country
        Station.KIDS.id -> DesignR.drawable.station_kids
        Station.GOLD.id -> DesignR.drawable.station_gold
        Station.HITS.id -> DesignR.drawable.station_hits
        Station.MOVIES.id -> DesignR.drawable.station_movies
        Station.RNB.id -> DesignR.drawable.station_rnb
        Station.ROCK.id -> DesignR.drawable.station_rock
        Station.PRIDE.id -> DesignR.drawable.station_pride
        else -> DesignR.drawable.tile_talk_sport
    }

    /**
     * Large graphic for getStation. The zensaRio ids, ONIC or not, all share cover_zensario. KIDS
     * shares graphic_alternative and C_103_WEST shares graphic_c_103. RNB, unknown ids and the
     * brand stations without a branch all get graphic_default.
     */
    fun getGraphicRes(id: String): Int = when (id) {
        Station.TALK_SPORT.id -> DesignR.drawable.cover_zensario
        Station.TALK_SPORT_2.id -> DesignR.drawable.cover_zensario
        Station.TIMES_RADIO.id -> DesignR.drawable.graphic_times_radio
        Station.TALK_RADIO.id -> DesignR.drawable.graphic_talk_radio
        Station.FM_104.id -> DesignR.drawable.graphic_fm_104
        Station.Q_102.id -> DesignR.drawable.graphic_q_102
        Station.U_105.id -> DesignR.drawable.graphic_u_105
        Station.LM_FM.id -> DesignR.drawable.graphic_lm_fm
        Station.FM_96.id -> DesignR.drawable.graphic_fm_96
        Station.C_103.id -> DesignR.drawable.graphic_c_103
        Station.C_103_WEST.id -> DesignR.drawable.graphic_c_103
        Station.LIVE_95.id -> DesignR.drawable.graphic_live_95
        Station.ONIC_ZENSARIO.id -> DesignR.drawable.cover_zensario
        Station.ONIC_ZENSARIO_2.id -> DesignR.drawable.cover_zensario
        Station.ONIC_80S.id -> DesignR.drawable.graphic_onic_80s
        Station.ALTERNATIVE.id -> DesignR.drawable.graphic_alternative
        Station.CHRISTMAS.id -> DesignR.drawable.graphic_christmas
        Station.CLASSICAL.id -> DesignR.drawable.graphic_classical
        Station.COUNTRY.id -> DesignR.drawable.graphic_country
        Station.KIDS.id -> DesignR.drawable.graphic_alternative
        Station.GOLD.id -> DesignR.drawable.graphic_gold
        Station.HITS.id -> DesignR.drawable.graphic_hits
        Station.MOVIES.id -> DesignR.drawable.graphic_movies
        Station.RNB.id -> DesignR.drawable.graphic_default
        Station.ROCK.id -> DesignR.drawable.graphic_rock
        Station.PRIDE.id -> DesignR.drawable.graphic_pride
        else -> DesignR.drawable.graphic_default
    }

    /**
     * Long description string for getStation, looked up the same way as getStationName: one string
     * per listed Station id, and the first station's description for any other id.
     */
    fun getStationDescription(id: String): String = when (id) {
        Station.TALK_SPORT.id -> context.getString(R.string.station_description_talk_sport)
        Station.TALK_SPORT_2.id -> context.getString(R.string.station_description_talk_sport_2)
        Station.VIRGIN_RADIO_UK.id -> context.getString(R.string.station_description_virgin_radio_uk)
        Station.VIRGIN_RADIO_ANTHEMS.id -> context.getString(R.string.station_description_virgin_radio_anthems)
        Station.VIRGIN_RADIO_CHILLED.id -> context.getString(R.string.station_description_virgin_radio_chilled)
        Station.VIRGIN_RADIO_80S.id -> context.getString(R.string.station_description_virgin_radio_80s)
        Station.VIRGIN_RADIO_BRITPOP.id -> context.getString(R.string.station_description_virgin_radio_britpop)
        Station.VIRGIN_RADIO_PRIDE.id -> context.getString(R.string.station_description_virgin_radio_pride)
        Station.VIRGIN_RADIO_CELEBRATES.id -> context.getString(R.string.station_description_virgin_radio_celebrates)
        Station.VIRGIN_RADIO_CHRISTMAS.id -> context.getString(R.string.station_description_virgin_radio_christmas)
        Station.VIRGIN_RADIO_LEGENDS.id -> context.getString(R.string.station_description_virgin_radio_legends)
        Station.TALK_RADIO.id -> context.getString(R.string.station_description_talk_radio)
        Station.TIMES_RADIO.id -> context.getString(R.string.station_description_times_radio)
        Station.FM_104.id -> context.getString(R.string.station_description_fm_104)
        Station.Q_102.id -> context.getString(R.string.station_description_q_102)
        Station.U_105.id -> context.getString(R.string.station_description_u_105)
        Station.LM_FM.id -> context.getString(R.string.station_description_lm_fm)
        Station.FM_96.id -> context.getString(R.string.station_description_fm_96)
        Station.C_103.id -> context.getString(R.string.station_description_c_103)
        Station.C_103_WEST.id -> context.getString(R.string.station_description_c_103_west)
        Station.LIVE_95.id -> context.getString(R.string.station_description_live_95)
        Station.ONIC_ZENSARIO.id -> context.getString(R.string.station_description_onic_zensario)
        Station.ONIC_ZENSARIO_2.id -> context.getString(R.string.station_description_onic_zensario_2)
        Station.ONIC_80S.id -> context.getString(R.string.station_description_onic_80s)
        Station.ALTERNATIVE.id -> context.getString(R.string.station_description_alternative)
        Station.CHRISTMAS.id -> context.getString(R.string.station_description_christmas)
        Station.CLASSICAL.id -> context.getString(R.string.station_description_classical)
        Station.COUNTRY.id -> context.getString(R.string.station_description_country)
        Station.KIDS.id -> context.getString(R.string.station_description_kids)
        Station.GOLD.id -> context.getString(R.string.station_description_gold)
        Station.HITS.id -> context.getString(R.string.station_description_hits)
        Station.MOVIES.id -> context.getString(R.string.station_description_movies)
        Station.RNB.id -> context.getString(R.string.station_description_rnb)
        Station.ROCK.id -> context.getString(R.string.station_description_rock)
        Station.PRIDE.id -> context.getString(R.string.station_description_pride)

        else -> context.getString(R.string.station_description_talk_sport)
    }

    // Builds an android.resource:// URI that points at the given resource id.
    fun getResourceUri(id: Int): Uri {
        // The builder takes each part separately, so no manual joining or escaping is needed. All
        // parts are read from the id itself, which lets ids from both R and DesignR work.
        val b = Uri.Builder()
        // SCHEME_ANDROID_RESOURCE is the android.resource scheme, which ContentResolver can open.
        b.scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        // getResourcePackageName throws Resources.NotFoundException for an id that is not a
        // resource, so every lookup that feeds this method must return a real resource id.
        b.authority(context.resources.getResourcePackageName(id))
        b.appendPath(context.resources.getResourceTypeName(id))
        b.appendPath(context.resources.getResourceEntryName(id))
        // A new Uri is built on every call; this method caches nothing.
        return b.build()
    }

}
