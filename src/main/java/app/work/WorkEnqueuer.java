/*
 * Contract to begin enqueueing work with a Context and replace flag.
 */
package app.work;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface WorkEnqueuer {
   void beginEnqueueingWork(@NotNull Context context, boolean canBeReplaced);
}
