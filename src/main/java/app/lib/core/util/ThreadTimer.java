package app.lib.core.util;

/**
 * Completes a target after a delay, on a thread of its own. The timer is not cancelled; the
 * target decides at complete() whether it still fires.
 */
public class ThreadTimer extends Thread {

    public ThreadTimer(long delay, Completable target)
    {
        this.delay = delay;
        this.target = target;
        setDaemon(true);
        start();
    }

    @Override
    public void run()
    {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            return;
        }
        target.complete();
    }

    final long delay;
    final Completable target;
}
