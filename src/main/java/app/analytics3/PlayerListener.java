/*
 * Lifecycle callbacks for a player, each given the SensorController it concerns: prepared, played,
 * paused, stopped and completed, plus a generic event carrying any non-null object and tag updates
 * whose list may be null.
 */
package app.analytics3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import sensors.SensorController;

public interface PlayerListener {
    void onCompleted(@NotNull SensorController sensorController);

    void onPaused(@NotNull SensorController sensorController);

    void onPlayed(@NotNull SensorController sensorController);

    void onPrepared(@NotNull SensorController sensorController);

    void onEvent(@NotNull SensorController sensorController, @NotNull Object obj);

    void onStopped(@NotNull SensorController sensorController);

    void onTagsUpdated(@NotNull SensorController sensorController, @Nullable List<String> list);
}
