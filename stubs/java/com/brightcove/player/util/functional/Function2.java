// Stand-in for the Brightcove player SDK's util.functional.Function2 (not the real SDK).
package com.brightcove.player.util.functional;

public interface Function2<T1, T2, R> {
    R apply(T1 t1, T2 t2) throws Exception;
}
