/*
 * Declares an editor that yields a non-null Okio sink or aborts.
 */
package app.disk;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okio.Sink;

public interface Editor {

    @NotNull
    Sink newSink() throws IOException;

    void abort();
}
