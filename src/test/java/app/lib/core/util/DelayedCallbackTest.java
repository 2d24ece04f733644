/*
 * Checks DelayedCallback through its static useHandlerThread switch and its schedule, complete,
 * clear and setup calls, counting how often the callback runs.
 */
package app.lib.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class DelayedCallbackTest {

	@After
	public void restoreTimerType() {
		// Each test starts with useHandlerThread set to true.
		DelayedCallback.useHandlerThread = true;
	}

	@Test
	public void firesOnceAfterTheDelayOnEitherTimer() throws Exception {
		// Runs the same checks on both kinds of timer.
		for (boolean thread : new boolean[] {true, false}) {
			DelayedCallback.useHandlerThread = thread;
			AtomicInteger calls = new AtomicInteger();
			CountDownLatch fired = new CountDownLatch(1);
			DelayedCallback callback = new DelayedCallback(50, "t", c -> {
				calls.incrementAndGet();
				fired.countDown();
			});
			long start = System.nanoTime();
			callback.schedule();
			assertTrue(fired.await(5, TimeUnit.SECONDS));
			// The callback must not fire before the 50 ms delay.
			assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(50));
			Thread.sleep(100); // lets the timer thread leave complete() before the second call
			// A complete() after the timer has fired must not run the callback again, so the count
			// stays 1.
			callback.complete();
			assertEquals(1, calls.get());
		}
	}

	@Test
	public void clearedOrUnscheduledCallbackNeverFires() throws Exception {
		AtomicInteger calls = new AtomicInteger();
		// complete() without schedule() must not run the callback.
		new DelayedCallback(10, "unscheduled", c -> calls.incrementAndGet()).complete();
		DelayedCallback cleared = new DelayedCallback(10, "cleared", c -> calls.incrementAndGet());
		cleared.schedule();
		cleared.clear();
		Thread.sleep(100);
		assertEquals(0, calls.get());
	}

	@Test
	public void timerClearedBeforeARescheduleDoesNotEndTheNewOneEarly() throws Exception {
		AtomicInteger calls = new AtomicInteger();
		DelayedCallback callback = new DelayedCallback(100, "first", c -> calls.incrementAndGet());
		callback.schedule();
		callback.clear();
		callback.setup(500, "second", c -> calls.incrementAndGet());
		callback.schedule();
		// At 300 ms the first 100 ms timer has passed; if it still ended the rescheduled one, the
		// count would be 1.
		Thread.sleep(300); // the first timer has run out, the second has not
		assertEquals(0, calls.get());
		// By about 800 ms the 500 ms timer has fired exactly once.
		Thread.sleep(500);
		assertEquals(1, calls.get());
	}
}
