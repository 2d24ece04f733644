package app.lib.core.util;

/**
 * A timer which invokes callback upon expiration
 *
 */

public class DelayedCallback implements Completable {
    
    /**
     * Schedule the timer to run some number of msecs in the future.
     */
    public void schedule()
    {
        // The timer type is picked by the static flag at call time; both get this and delay.
        scheduled = true;
        pending++;
        if (useHandlerThread)
            new ThreadTimer(delay, this);
        else
            new ExecutorTimer(delay,this);
    }
    
    /**
     * Cancel this timer. It will not expire, if it is running.
     */
    
    public void clear()
    {
        scheduled = false;
        // Timers already started before this call are ignored when they expire.
        stale = pending;
        // With the listener cleared, a later schedule() alone can never fire; setup must supply a
        // new listener.
        listener = null;
    }
    
    /**
     * Timer expired
     */
    @Override
    public void complete()
    {
        if (pending > 0)
            pending--;
        if (stale > 0)
        {
            stale--;
            return;
        }
        // Fires only when still scheduled and a listener is present.
        if (scheduled && listener != null)
            listener.onComplete(this);
        // One-shot: the listener is dropped after the first completion.
        listener = null;
        scheduled = false;
    }

    void setup(long delay, String name, CompletionListener listener)
    {
        this.listener = listener;
        this.delay = delay;
        this.name = name;
        scheduled = false;
    }
    public String getName()
    {
        return name;
    }
    public long getDelay()
    {
        return delay;
    }
    public DelayedCallback(long delay, String name, CompletionListener listener)
    {
        setup(delay, name, listener);
    }
    
    String name;
    boolean scheduled;
    int pending;
    int stale;
    CompletionListener listener;
    /**
     * Static, so a change affects every instance scheduled afterwards.
     */
    public static boolean useHandlerThread = true;
    long delay;
}
