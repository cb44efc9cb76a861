/*
 * Creates Engine instances and provides the one scheduler they share. Each create call picks an
 * optimised or a regular implementation at random, and passes the tracker to both. The scheduler
 * wraps a single-thread executor built on first use, so scheduled work runs one task at a time on
 * one thread.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.Engine
import com.welredor.android.engine.EngineFactory
import com.welredor.android.engine.EngineTracker
import com.squareup.moshi.Moshi
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import kotlin.random.Random

class RhinoEngineFactory(
    private val moshi: Moshi,
    // Kept and passed to every engine this factory creates
    engineTracker: EngineTracker? = null
) : EngineFactory {
    override val engineTracker: EngineTracker? = engineTracker

    private val schedulerLazy = lazy {
        Schedulers.from(
            Executors.newSingleThreadExecutor { runnable ->
                newEngineThread(runnable)
            }
        )
    }
    private val scheduler by schedulerLazy

    override fun scheduler(): Scheduler = scheduler

    /**
     * Draws an integer from 0 to 98, and values below optimisedProbability pick the optimised
     * engine; for example 30 gives 30 of 99 draws, 0 or less never picks it and 99 or more always
     * does.
     */
    override fun create(optimisedProbability: Int): Engine = if (Random.nextInt(0, 99) < optimisedProbability) {
        OptimisedRhinoEngineImplementation(engineTracker = engineTracker)
    } else {
        RhinoEngineImplementation(engineTracker = engineTracker, moshi = moshi)
    }

    companion object {
        private fun newEngineThread(runnable: Runnable): Thread {
            // The thread is named "Engine" in the default group and asks for a 65536-byte stack,
            // which the VM may treat only as a hint.
            return Thread(null, runnable, "Engine", 65536)
        }
    }
}
