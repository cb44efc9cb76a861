/*
 * Defines the common shape of the start/end emitters. Each one supplies a start observer, an end
 * observer and an isActive flag. Both observer kinds are TickerObserver instances that receive the
 * old and new playhead positions of each tick.
 */
package com.brightcove.ssai;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.ssai.timeline.ticker.TickerObserver;

abstract class StartEndEmitter extends AbstractComponent {

    public StartEndEmitter(EventEmitter eventEmitter,
                           Class<? extends StartEndEmitter> componentClass) {
        super(eventEmitter, componentClass);
    }

    public abstract StartObserver getStartObserver();

    public abstract EndObserver getEndObserver();

    public abstract boolean isActive();

    public interface StartObserver extends TickerObserver {

        boolean isStarted(long oldPosition, long newPosition);

        void onStarted(long oldPosition, long newPosition);

        /**
         * Each tick first asks isStarted and calls onStarted with the same positions only when it
         * returns true, so the check and the action see one pair.
         */
        @Override
        default void onTick(long oldPosition, long newPosition) {
            if(isStarted(oldPosition, newPosition)) {
                onStarted(oldPosition, newPosition);
            }
        }
    }

    public interface EndObserver extends TickerObserver {
        boolean isEnded(long oldPosition, long newPosition);

        void onEnded(long oldPosition, long newPosition);

        /**
         * The same pattern for ends: onEnded runs only on a tick for which isEnded returns true.
         */
        @Override
        default void onTick(long oldPosition, long newPosition) {
            if(isEnded(oldPosition, newPosition)) {
                onEnded(oldPosition, newPosition);
            }
        }
    }
}
