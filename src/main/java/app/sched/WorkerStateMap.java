/*
 * Builds a table, indexed by worker state ordinal, that turns each scheduler worker state into a
 * small case number for switch statements.
 */
package app.sched;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

// Switch mapping from worker state ordinals to case indices
public abstract class WorkerStateMap {
    public static final int[] workerStateCases;

    static {
        // Ordinals not assigned below stay 0, while PARKING, for example, maps to 1.
        int[] mapping = new int[CoroutineScheduler.WorkerState.values().length];
        mapping[CoroutineScheduler.WorkerState.PARKING.ordinal()] = 1;
        mapping[CoroutineScheduler.WorkerState.BLOCKING.ordinal()] = 2;
        mapping[CoroutineScheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        mapping[CoroutineScheduler.WorkerState.DORMANT.ordinal()] = 4;
        mapping[CoroutineScheduler.WorkerState.TERMINATED.ordinal()] = 5;
        workerStateCases = mapping;
    }
}
