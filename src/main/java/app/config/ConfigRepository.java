/*
 * Contract for reading brand configuration: the brand list, featured ids, per-channel image URIs,
 * and placeholder objects looked up by station, channel or article id. Every result is declared
 * non-null, so implementations must return a value even for unknown ids, including a null
 * articleId.
 */
package app.config;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import ui.placeholder.LiveGamePlaceholders;
import ui.placeholder.LiveStationPlaceholders;
import ui.placeholder.MinibarPlaceholders;

public interface ConfigRepository {
    @NotNull
    List<String> getAllBrands();

    @NotNull
    LiveStationPlaceholders getStation(@NotNull String stationId);

    @NotNull
    MinibarPlaceholders getShow(@NotNull String channelId);

    @NotNull
    LiveGamePlaceholders getArticle(@Nullable String articleId);

    @NotNull
    List<String> getFeaturedIds();

    @NotNull
    Uri getImageUri(@NotNull String channelId);
}
