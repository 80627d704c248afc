/*
 * Checks ThreadPool: a pool of n runs tasks on at most n threads and queues the rest. Freed
 * threads pick up queued tasks and are then reused, and a task that throws does not end its
 * thread. stopAll drops every thread, yet exec still works after it. getCurrentTask gives the
 * running task on a pool thread and null elsewhere. Tasks block on a shared gate object so the
 * counts can be read while they run.
 */
package com.quanerio.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class ThreadPoolTest {

	/**
	 * Polls up to 200 times at 10 ms, about 2 s, then asserts once more.
	 */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(done.getAsBoolean());
	}

	@Test
	void runsOnUpToNThreadsAndQueuesTheRest() throws Exception {
		ThreadPool pool = new ThreadPool(2);
		Object gate = new Object();
		Vector done = new Vector();
		Vector tasks = new Vector();
		Runnable blocked = () -> {
			tasks.addElement(ThreadPool.getCurrentTask());
			synchronized (gate) { try { gate.wait(); } catch (InterruptedException e) { } }
			done.addElement(Thread.currentThread().getName());
		};
		for (int i = 0; i < 3; i++)
			pool.exec(blocked);
		waitFor(() -> tasks.size() == 2);
		assertSame(blocked, tasks.elementAt(0));
		assertEquals(2, pool.getAllocThreadsNum());
		assertEquals(2, pool.getBusyThreadsNum());
		assertEquals(1, pool.getWaitingTasksNum());
		// The test thread is not a pool thread, so it has no current task.
		assertNull(ThreadPool.getCurrentTask());

		// the released threads take the queued task, then sit free
		while (done.size() < 3) {
			// notifyAll is repeated because the queued task reaches gate.wait only after a thread
			// is freed, and a notify sent before that wait would be missed.
			synchronized (gate) { gate.notifyAll(); }
			Thread.sleep(10);
		}
		waitFor(() -> pool.getFreeThreadsNum() == 2);
		assertEquals(0, pool.getBusyThreadsNum());
		assertEquals(0, pool.getWaitingTasksNum());

		// free threads are reused, and a failing task does not end its thread
		pool.exec(() -> { throw new RuntimeException("task failure"); });
		pool.exec(() -> done.addElement("again"));
		waitFor(() -> done.contains("again") && pool.getFreeThreadsNum() == 2);
		assertEquals(2, pool.getAllocThreadsNum());
		pool.stopAll();
	}

	@Test
	void runsNewTasksAfterStopAll() throws Exception {
		// A pool of 0 threads is rejected.
		assertThrows(IllegalArgumentException.class, () -> new ThreadPool(0));
		ThreadPool pool = new ThreadPool(1);
		Vector done = new Vector();
		pool.exec(() -> done.addElement("first"));
		waitFor(() -> pool.getFreeThreadsNum() == 1);
		pool.stopAll();
		assertEquals(0, pool.getAllocThreadsNum());
		pool.exec(() -> done.addElement("second"));
		waitFor(() -> done.contains("second"));
		pool.stopAll();
	}

	@Test
	void countsFreeThreadsWhileExecTakesThem() throws Exception {
		// The feeder runs empty tasks every 10 µs for 300 ms while the test thread checks that the
		// free count never goes above 2.
		ThreadPool pool = new ThreadPool(2);
		long end = System.currentTimeMillis() + 300;
		Thread feeder = new Thread(() -> {
			while (System.currentTimeMillis() < end) {
				pool.exec(() -> { });
				java.util.concurrent.locks.LockSupport.parkNanos(10000);
			}
		});
		feeder.start();
		while (feeder.isAlive())
			assertTrue(pool.getFreeThreadsNum() <= 2);
		pool.stopAll();
	}
}
