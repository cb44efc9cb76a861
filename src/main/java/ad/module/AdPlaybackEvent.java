/*
 * Marker interface with no members, extending ModuleEvent for ad playback events.
 */
package ad.module;

public interface AdPlaybackEvent extends ModuleEvent {
}
