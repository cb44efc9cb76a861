// Stand-in for the Brightcove player SDK's util.functional.Function (not the real SDK).
package com.brightcove.player.util.functional;

public interface Function<T, R> {
    R apply(T t);
}
