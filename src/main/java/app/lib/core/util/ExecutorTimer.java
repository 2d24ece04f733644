package app.lib.core.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Completes a target after a delay, on a shared scheduled executor. Like ThreadTimer, the target
 * decides at complete() whether it still fires.
 */
public class ExecutorTimer {

    public ExecutorTimer(long delay, Completable target)
    {
        executor.schedule(target::complete, delay, TimeUnit.MILLISECONDS);
    }

    static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ExecutorTimer");
        t.setDaemon(true);
        return t;
    });
}
