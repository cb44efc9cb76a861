// Stand-in for the Brightcove player SDK's data.Optional (not the real SDK).
package com.brightcove.player.data;

import java.util.NoSuchElementException;

public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> empty() {
        return new Optional<>(null);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException();
        }
        return value;
    }
}
